/*
 * Extends the performance snapshot with transaction counts, held in a long array indexed by the
 * TYPE_ constants, and derives elapsed time and transaction rates from the inherited start and
 * stop times. Every rate divides the count at index TYPE_TOTAL by the elapsed time and gives zero
 * when no time has elapsed.
 */
package com.welnolio.server;

public class TPCStatisticsInfo extends PerformanceStatisticsInfo
{
    public static final int TYPE_TOTAL = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_FAILED = 2;
    public static final int TYPE_INPUT = 3;
    
    /**
     * Stored by reference from TPCStatisticsUtility, so later increments there show up here
     * without a new read.
     */
    private long[] m_laTPCStatisticsValues;
    
    public TPCStatisticsInfo()
    {
    
    }

    public long getElapsedTime()
    {
        long lElapsedTime = 0;
        long lStartTime = getStartTime();
        if (lStartTime > 0)
        {
            lElapsedTime = getStopTime();
            // For example, start 1000 with stop 0 while running gives the current time minus 1000;
            // after a stop at 6000 it gives 5000.
            if (lElapsedTime <= lStartTime)//call when process is running..
            	lElapsedTime = System.currentTimeMillis();
        }
        else
        	lStartTime = 0;
        	
        lElapsedTime = lElapsedTime - lStartTime;
        return lElapsedTime;
    }
    
    public float getElapsedTimeSecs()
    {
        return (getElapsedTime()/1000.0F); 
    }    
    
    public long getFailedTransactions()
    {
        return getTransactionCount(TYPE_FAILED);
    }
    
    public long getSuccessTransactions()
    {
        return getTransactionCount(TYPE_SUCCESS);
    }

    public long getTotalTransactions()
    {
        return getTransactionCount(TYPE_TOTAL);
    }

    public long getTransactionCount(int iTransactionType)
    {
        // Indexed directly by type, so the array must have been set and the type must lie within
        // its length.
        return m_laTPCStatisticsValues[iTransactionType];
    }
    
    public float getTransactionsPerHour()
    {
        float fVal = 0;
        
        float fSeconds = getElapsedTimeSecs();
        if (fSeconds > 0)
            fVal = getTotalTransactions() / (fSeconds / 3600);
        
        return fVal;
    }

    public float getTransactionsPerMinute()
    {
        float fVal = 0;
        
        float fSeconds = getElapsedTimeSecs();
        if (fSeconds > 0)
            fVal = getTotalTransactions() / (fSeconds / 60);
        
        return fVal;
    }
    
    public float getTransactionsPerSecond()
    {
        float fVal = 0;
        
        float fSeconds = getElapsedTimeSecs();
        if (fSeconds > 0)
            fVal = getTotalTransactions() / fSeconds;
        
        return fVal;
    }    
    
    public void setTransactionStatisticsValues(long[] laTransactionStatisticsValues)
    {
        m_laTPCStatisticsValues = laTransactionStatisticsValues;
    }
    
    public String toString()
    {       
        // Elapsed time and rate are computed at call time, so while sampling runs each call prints
        // different values.
        return (new StringBuffer(super.toString()))
                     .append(", Time Elapsed:").append(getElapsedTime())
                     .append(", TotalTransactions:").append(getTotalTransactions())
                     .append(", SuccessTransactions:").append(getSuccessTransactions())
                     .append(", FaliedTransactions:").append(getFailedTransactions())
                     .append(", TransPerSecond:").append(getTransactionsPerSecond())
                     .toString(); 
    }      
}
