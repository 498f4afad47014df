/*
 * Keeps running figures for a series of long samples (latest value, count, running mean, maximum
 * and minimum) and expresses them as percentages of a configured ceiling. update adds one sample;
 * refresh clears everything except the ceiling.
 */
package com.welnolio.server;

class SeriesTracker
{
    private long m_lValue;
    private long m_lRecordCount;
    private long m_lMax;
    private long m_lMin;
    /**
     * Used only by the percentage getters; stays zero until setMaxAvailableValue is called.
     */
    private long m_lMaxAvailableValue;
    private double m_dAverage;
    
    public SeriesTracker()
    {
        refresh();
        
    }
    
    public double getAverage()
    {
        return m_dAverage;
    }
    public float getAveragePercentage()
    {
        return getPercentageOfMax(getAverage());
    }
    public long getCurrentValiue()
    {
        return m_lValue;
    }
    public float getCurrentValuePercentage()
    {
        return getPercentageOfMax(getCurrentValiue());
    }
    public long getMaxAvailableValue()
    {
        return m_lMaxAvailableValue;
    }
    public long getMaxValue()
    {
        return m_lMax;
    }
    public float getMaxValuePercentage()
    {
        return getPercentageOfMax(getMaxValue());
    }
    public long getMinValue()
    {
        return m_lMin;
    }
    public float getMinValuePercentage()
    {
        return getPercentageOfMax(getMinValue());
    }

    /**
     * Returns percentage against defined max value..if max value is not defined then return 0..
     */
    private float getPercentageOfMax(double value)
    {
        float perc = 0;
        if (getMaxAvailableValue() > 0)
            perc = (float)(value / getMaxAvailableValue() * 100);
        return perc;
    }
    /**
     * Returns percentage against defined max value..if max value is not defined then return 0..
     */
    private float getPercentageOfMax(long value)
    {
        float perc = 0;
        if (getMaxAvailableValue() > 0)
            perc = (float)((double)value / getMaxAvailableValue() * 100);
        return perc;
    }
    
    public long getRecordCount()
    {
        return m_lRecordCount;
    }
    public void refresh()
    {
        m_lValue = 0;
        m_lRecordCount = 0;
        m_dAverage = 0;
        // Sentinels, so the first update replaces both the maximum and the minimum.
        m_lMax = Long.MIN_VALUE;
        m_lMin = Long.MAX_VALUE;
    }
    public void setMaxAvailableValue(long maxAvailableValue)
    {
        m_lMaxAvailableValue = maxAvailableValue;
    }
    
    public void update(long value)
    {
        m_lValue = value;
        m_lRecordCount++;
        // Incremental mean with no growing sum: samples 10 then 20 give 0+(10-0)/1=10, then
        // 10+(20-10)/2=15.
        m_dAverage = m_dAverage + (value - m_dAverage) / m_lRecordCount;
        m_lMax = (value > m_lMax) ? value : m_lMax;
        m_lMin = (value < m_lMin) ? value : m_lMin;
    }

}
