/*
 * Runs a background sampler: start resets the times, creates a fresh snapshot object and two
 * series trackers, and schedules a timer task that calls refreshPerformanceParams at once and then
 * after each poll interval. Each sample adds the JVM's current total memory to one tracker and the
 * rounded process CPU percentage to the other. getLastPerformanceStatistics copies the trackers'
 * figures into the snapshot under the same lock that sampling holds, so a read never sees half of
 * an update.
 */
package com.welnolio.server;

import java.lang.management.ManagementFactory;
import java.util.Timer;
import java.util.TimerTask;

import com.sun.management.OperatingSystemMXBean;

/**
 * Samples JVM memory and this process's CPU load on a daemon Timer at the poll interval. start()
 * must run before the getters or stop(); otherwise the trackers and the timer are null.
 */
public class PerformanceStatisticsUtility
{
    /**
     * Created once per start by the overridable factory and returned by every read, so all reads
     * between two starts share this one object.
     */
    private PerformanceStatisticsInfo m_psiCurrent;
    /**
     * Milliseconds between samples; a change takes effect only at the next start, when the timer
     * is scheduled.
     */
    private long m_lPollInterval = 5000L;
    private long m_lStartTime;
    private long m_lStopTime;
    private SeriesTracker m_stMemory;
    private SeriesTracker m_stCPU;
    private Timer m_tmrPoll;
    
    
    public PerformanceStatisticsUtility()
    {
    }
    
    /**
     * Returns last Performance parameters (Memory, CPU) that measured since process has started..
     */
    public synchronized PerformanceStatisticsInfo getLastPerformanceStatistics()
    {
        m_psiCurrent.setAverageCPUPercentage(m_stCPU.getAveragePercentage());
        m_psiCurrent.setCurrentCPUPercentage(m_stCPU.getCurrentValuePercentage());
        m_psiCurrent.setMaximumCPUPercentage(m_stCPU.getMaxValuePercentage());
        m_psiCurrent.setAverageMemory(m_stMemory.getAverage());
        m_psiCurrent.setAverageMemoryPercentage(m_stMemory.getAveragePercentage());
        m_psiCurrent.setCurrentMemory(m_stMemory.getCurrentValiue());
        m_psiCurrent.setCurrentMemoryPercentage(m_stMemory.getCurrentValuePercentage());
        m_psiCurrent.setMaximumMemory(m_stMemory.getMaxValue());
        m_psiCurrent.setMaximumMemoryPercentage(m_stMemory.getMaxValuePercentage());
        // The record count is taken from the memory series only, as both series gain one sample
        // per refresh.
        m_psiCurrent.setRecordCount(m_stMemory.getRecordCount());
        m_psiCurrent.setStartTime(m_lStartTime);
        m_psiCurrent.setStopTime(m_lStopTime);
        return m_psiCurrent;
    }
    
    /**
     * Subclasses override this to supply a subtype; TPCStatisticsUtility relies on it to get a
     * TPCStatisticsInfo back from getLastPerformanceStatistics.
     */
    protected PerformanceStatisticsInfo getNewPerformanceStatisticsInfo()
    {
        return new PerformanceStatisticsInfo();
    }
    
    public long getPollInterval()
    {
        return m_lPollInterval;
    }
    
    private void initVars()
    {
        m_stMemory = new SeriesTracker();
        m_stCPU = new SeriesTracker();
        // CPU percentages are measured against 100, memory percentages against the maximum heap.
        m_stCPU.setMaxAvailableValue(100);
        m_stMemory.setMaxAvailableValue(Runtime.getRuntime().maxMemory());
    }
    
    /**
     * Demo: samples every 500 ms for five seconds, giving about ten samples, then prints the
     * snapshot.
     */
    public static void main(String args[])
    {
        PerformanceStatisticsUtility util = new PerformanceStatisticsUtility();
        util.setPollInterval(500);
        util.start();
        try
        {
            Thread.sleep(5000);
        }
        catch(Exception ex)
        {}
        util.stop();
        PerformanceStatisticsInfo psi = util.getLastPerformanceStatistics();
        System.out.println((new StringBuffer())
                               .append("PerfStatistics: ")
                               .append(psi)
                               .toString());
    }
    
    /**
     * Runs on the timer thread; synchronized with getLastPerformanceStatistics so both trackers
     * are written and read under one lock.
     */
    protected synchronized void refreshPerformanceParams()
    {
        long lCurrent = Runtime.getRuntime().totalMemory();
        m_stMemory.update(lCurrent);
        // Process CPU load over all cores, 0 to 1, kept as a whole percentage.
        OperatingSystemMXBean osBean = (OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
        // For example, a load of 0.237 becomes Math.round(23.7), that is 24.
        m_stCPU.update(Math.round(osBean.getProcessCpuLoad() * 100));
    }
    
    public void setPollInterval(long pollInterval)
    {
        m_lPollInterval = pollInterval;
    }
    
    public void start()
    {
        m_lStartTime = System.currentTimeMillis();
        m_lStopTime = 0;
        m_psiCurrent = getNewPerformanceStatisticsInfo();
        initVars();
        PerformanceTask perfTask = new PerformanceTask(this);
        // A daemon timer thread, so it does not keep the JVM alive; schedule with delay 0 takes
        // the first sample at once and then waits the poll interval after each run.
        m_tmrPoll = new Timer(true);
        m_tmrPoll.schedule(perfTask, 0, getPollInterval());
    }
    
    public void stop()
    {
        // Cancelling ends future samples, but the trackers keep their figures, so
        // getLastPerformanceStatistics still reports the last values together with this stop time.
        m_tmrPoll.cancel();
        m_lStopTime = System.currentTimeMillis();
    }
    
    private static class PerformanceTask extends TimerTask
    {
        private final PerformanceStatisticsUtility performanceUtility;
        public PerformanceTask(PerformanceStatisticsUtility performanceUtility)
        {
            this.performanceUtility=performanceUtility;
        }
        // Implements Timer's TimerTask::run
        public void run()
        {
            performanceUtility.refreshPerformanceParams();
        }
    }
}
