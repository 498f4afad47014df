/*
 * Drives a run through the manager interface, recording 7 successful and 2 failed transactions,
 * and verifies them with the shared helper.
 */
package com.welnolio.server;

import org.junit.Test;

public class TPCStatisticsManagerTest
{
    @Test
    public void countsThroughTheInterface() throws Exception
    {
        ITPCStatisticsManager manager = new TPCStatisticsManager();
        manager.startTPCProcessing(20);
        manager.incrementTransactionCount(ITPCStatisticsManager.TRANSACTION_TYPE_SUCCESS, 7);
        manager.incrementTransactionCount(ITPCStatisticsManager.TRANSACTION_TYPE_FAILED, 2);
        // The pause gives the run the positive elapsed time the helper asserts.
        Thread.sleep(50);
        manager.stopTPCProcessing();
        TPCStatisticsUtilityTest.assertCounts(manager.getTPCStatisticsInfo(), 7, 2);
    }
}
