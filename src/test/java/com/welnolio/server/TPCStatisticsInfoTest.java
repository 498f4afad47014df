/*
 * Checks how the TPC statistics info derives elapsed time from its start and stop times, and
 * transaction rates from its counts.
 */
package com.welnolio.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TPCStatisticsInfoTest
{
    @Test
    public void elapsedTime()
    {
        TPCStatisticsInfo tpci = new TPCStatisticsInfo();
        tpci.setStopTime(5000);
        // With no start time set, elapsed time is 0 even though a stop time is set.
        assertEquals(0, tpci.getElapsedTime());
        tpci.setStartTime(1000);
        assertEquals(4000, tpci.getElapsedTime());
        // Still running: stop is 0, so the time runs to now.
        long lStart = System.currentTimeMillis() - 5000;
        tpci.setStartTime(lStart);
        tpci.setStopTime(0);
        assertTrue(tpci.getElapsedTime() >= 5000);
    }

    @Test
    public void rates()
    {
        TPCStatisticsInfo tpci = new TPCStatisticsInfo();
        tpci.setTransactionStatisticsValues(new long[] {300, 300, 0});
        // Before any start or stop time is set, each rate is 0.
        assertEquals(0f, tpci.getTransactionsPerSecond(), 0f);
        assertEquals(0f, tpci.getTransactionsPerMinute(), 0f);
        assertEquals(0f, tpci.getTransactionsPerHour(), 0f);
        tpci.setStartTime(1000);
        tpci.setStopTime(121000);
        // The run spans 121000 - 1000 = 120000 ms, or 120 s, so 300 transactions give 2.5 per
        // second, 150 per minute and 9000 per hour.
        assertEquals(2.5f, tpci.getTransactionsPerSecond(), 1e-3f);
        assertEquals(150f, tpci.getTransactionsPerMinute(), 1e-2f);
        assertEquals(9000f, tpci.getTransactionsPerHour(), 1e-1f);
    }
}
