/*
 * Checks the TPC statistics utility in four ways: counts per type across a started and stopped
 * run, rejection of out-of-range type indexes, a run that the first increment starts, and that no
 * new timer thread is left alive after a second start and a stop. The static helper is shared with
 * the manager test.
 */
package com.welnolio.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.junit.Test;

public class TPCStatisticsUtilityTest
{
    /**
     * Checks the counts and rates that a run reports, whichever way it was started.
     */
    static void assertCounts(TPCStatisticsInfo tpci, long lSuccess, long lFailed)
    {
        assertEquals(lSuccess, tpci.getSuccessTransactions());
        assertEquals(lFailed, tpci.getFailedTransactions());
        assertEquals(lSuccess + lFailed, tpci.getTotalTransactions());
        assertTrue(tpci.getElapsedTime() > 0);
        // The expected rate is derived from total transactions over elapsed seconds, because
        // elapsed time follows the real clock and can't be fixed in advance.
        assertEquals(tpci.getTotalTransactions() / tpci.getElapsedTimeSecs(), tpci.getTransactionsPerSecond(), 1e-3);
    }

    @Test
    public void countsTransactionsByType() throws Exception
    {
        TPCStatisticsUtility util = new TPCStatisticsUtility();
        util.start(20);
        util.incrementTransactionCount(TPCStatisticsInfo.TYPE_SUCCESS, 10);
        util.incrementTransactionCount(TPCStatisticsInfo.TYPE_FAILED, 4);
        Thread.sleep(50);
        // Counts added after the pause still accumulate, so successes reach 10 + 5 = 15.
        util.incrementTransactionCount(TPCStatisticsInfo.TYPE_SUCCESS, 5);
        util.stop();
        assertCounts(util.getTPCStatisticsInfo(), 15, 4);
    }

    @Test
    public void incrementRules()
    {
        TPCStatisticsUtility util = new TPCStatisticsUtility();
        assertThrows(IllegalArgumentException.class, () -> util.incrementTransactionCount(-1, 1));
        // Both -1 and 10 lie outside the accepted type indexes and throw.
        assertThrows(IllegalArgumentException.class, () -> util.incrementTransactionCount(10, 1));
        // The first increment starts sampling, and a negative count adds its magnitude.
        util.incrementTransactionCount(TPCStatisticsInfo.TYPE_INPUT, -3);
        util.stop();
        TPCStatisticsInfo tpci = util.getTPCStatisticsInfo();
        assertTrue(tpci.getStartTime() > 0);
        assertEquals(3, tpci.getTransactionCount(TPCStatisticsInfo.TYPE_INPUT));
        assertEquals(3, tpci.getTotalTransactions());
    }

    @Test
    public void startAgainStopsTheEarlierSampler() throws Exception
    {
        // Threads recorded beforehand are excluded, so only timer threads created during this test
        // are checked.
        Set<Thread> setBefore = Thread.getAllStackTraces().keySet();
        TPCStatisticsUtility util = new TPCStatisticsUtility();
        // This increment starts a first sampler before start(20) starts another; after stop,
        // neither new timer thread may survive.
        util.incrementTransactionCount(TPCStatisticsInfo.TYPE_SUCCESS, 1);
        util.start(20);
        util.stop();
        for (Thread th : Thread.getAllStackTraces().keySet())
        {
            if (th.getName().startsWith("Timer-") && !setBefore.contains(th))
            {
                // Waiting up to 1000 ms gives each new timer thread time to end before it is
                // checked.
                th.join(1000);
                assertFalse(th.getName(), th.isAlive());
            }
        }
    }
}
