/*
 * Runs a performance sampler for about 300 ms of busy computation. It then checks the last
 * statistics the sampler reports: at least one record, positive memory figures, a stop time later
 * than the start time, and CPU and memory percentages above 0 and no higher than 100.
 */
package com.welnolio.server;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PerformanceStatisticsUtilityTest
{
    @Test
    public void samplesMemoryAndCPUUntilStopped() throws Exception
    {
        PerformanceStatisticsUtility util = new PerformanceStatisticsUtility();
        util.setPollInterval(20);
        util.start();
        // Keep a core busy so that the CPU samples have load to measure.
        long lEnd = System.currentTimeMillis() + 300;
        double dSink = 0;
        while (System.currentTimeMillis() < lEnd)
            dSink += Math.sqrt(dSink + 1);
        util.stop();
        PerformanceStatisticsInfo psi = util.getLastPerformanceStatistics();
        // Asserting on the sum puts the busy loop's result to use.
        assertTrue(dSink > 0);
        assertTrue(psi.getRecordCount() > 0);
        assertTrue(psi.getCurrentMemory() > 0);
        assertTrue(psi.getMaximumMemory() > 0);
        assertTrue(psi.getStartTime() > 0);
        assertTrue(psi.getStopTime() > psi.getStartTime());
        assertTrue(psi.getMaximumCPUPercentage() > 0 && psi.getMaximumCPUPercentage() <= 100);
        assertTrue(psi.getCurrentMemoryPercentage() > 0 && psi.getCurrentMemoryPercentage() <= 100);
    }
}
