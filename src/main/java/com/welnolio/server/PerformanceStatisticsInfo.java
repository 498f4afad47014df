/*
 * Holds one set of sampled figures: start and stop times, the sample count, and the current,
 * average and peak memory and CPU values with their percentages. PerformanceStatisticsUtility
 * fills a single instance through the setters each time its statistics are read, so a caller
 * holding a reference sees it change on the next read. TPCStatisticsInfo extends it with
 * transaction counts and rates.
 */
package com.welnolio.server;

/**
 * Snapshot of one sampling run. Times are epoch milliseconds. Memory values come from
 * Runtime.totalMemory in PerformanceStatisticsUtility, and their percentages are of
 * Runtime.maxMemory. CPU percentages are of this process's load over all cores.
 */
public class PerformanceStatisticsInfo
{
    /**
     * Set by the sampler's start call; TPCStatisticsInfo treats a value of zero or less as never
     * started and reports zero elapsed time.
     */
    private long m_lStartTime;
    /**
     * Zero while sampling runs, because start resets it; stop sets it, and TPCStatisticsInfo uses
     * the current time whenever this is not after the start time.
     */
    private long m_lStopTime;
    /**
     * Number of samples taken, copied from the memory tracker; the CPU tracker is updated in the
     * same synchronized call, so both counts move together.
     */
    private long m_lRecordCount;
    private long m_lCurrentMemory;
    /**
     * A running mean kept as a double so fractional averages survive; for example, samples of 100
     * and 101 bytes give 100.5.
     */
    private double m_dAverageMemory;
    private long m_lMaximumMemory;
    private float m_fCurrentMemoryPercentage;
    private float m_fAverageMemoryPercentage;
    private float m_fMaximumMemoryPercentage;
    /**
     * Each CPU sample is rounded to a whole percentage before it is tracked, so the current and
     * maximum CPU values are whole numbers while the average can be fractional.
     */
    private float m_fCurrentCPUPercentage;
    private float m_fAverageCPUPercentage;
    private float m_fMaximumCPUPercentage;
    public PerformanceStatisticsInfo()
    {
    
    }
    
    public float getAverageCPUPercentage(){return m_fAverageCPUPercentage;}
    public double getAverageMemory(){return m_dAverageMemory;}
    public float getAverageMemoryPercentage(){return m_fAverageMemoryPercentage;}
    public float getCurrentCPUPercentage(){return m_fCurrentCPUPercentage;}
    public long getCurrentMemory(){return m_lCurrentMemory;}
    public float getCurrentMemoryPercentage(){return m_fCurrentMemoryPercentage;}
    public float getMaximumCPUPercentage(){return m_fMaximumCPUPercentage;}
    public long getMaximumMemory(){return m_lMaximumMemory;}
    public float getMaximumMemoryPercentage(){return m_fMaximumMemoryPercentage;}
    public long getRecordCount(){return m_lRecordCount;}
    public long getStartTime(){return m_lStartTime;}
    public long getStopTime(){return m_lStopTime;}
    public void setAverageCPUPercentage(float value){m_fAverageCPUPercentage=value;}
    public void setAverageMemory(double value){m_dAverageMemory=value;}
    public void setAverageMemoryPercentage(float value){m_fAverageMemoryPercentage=value;}
    public void setCurrentCPUPercentage(float value){m_fCurrentCPUPercentage=value;}
    public void setCurrentMemory(long value){m_lCurrentMemory=value;}
    public void setCurrentMemoryPercentage(float value){m_fCurrentMemoryPercentage=value;}
    public void setMaximumCPUPercentage(float value){m_fMaximumCPUPercentage=value;}
    public void setMaximumMemory(long value){m_lMaximumMemory=value;}
    public void setMaximumMemoryPercentage(float value){m_fMaximumMemoryPercentage=value;}
    public void setRecordCount(long value){m_lRecordCount=value;}
    public void setStartTime(long value){m_lStartTime=value;}
    public void setStopTime(long value){m_lStopTime=value;}
    
    /**
     * Appends all twelve fields in declaration order as Name:value pairs joined by commas;
     * TPCStatisticsInfo adds its own pairs after this text.
     */
    public String toString()
    {
            return (new StringBuffer())
                     .append("StartTime:")
                     .append(m_lStartTime)
                     .append(", StopTime:")
                     .append(m_lStopTime)
                     .append(", RecordCount:")
                     .append(m_lRecordCount)
                     .append(", CurrentMemory:")
                     .append(m_lCurrentMemory)
                     .append(", AverageMemory:")
                     .append(m_dAverageMemory)
                     .append(", MaximumMemory:")
                     .append(m_lMaximumMemory)
                     .append(", CurrentMemoryPercentage:")
                     .append(m_fCurrentMemoryPercentage)
                     .append(", AverageMemoryPercentage:")
                     .append(m_fAverageMemoryPercentage)
                     .append(", MaximumMemoryPercentage:")
                     .append(m_fMaximumMemoryPercentage)
                     .append(", CurrentCPUPercentage:")
                     .append(m_fCurrentCPUPercentage)
                     .append(", AverageCPUPercentage:")
                     .append(m_fAverageCPUPercentage)
                     .append(", MaximumCPUPercentage:")
                     .append(m_fMaximumCPUPercentage)
                     .toString();
    }
}
