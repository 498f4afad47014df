/*
 * Counts transactions by type and pairs them with a performance sampler whose snapshots are
 * TPCStatisticsInfo objects. Counting starts sampling on first use if start was not called, and
 * each count goes both into its own slot and into the total slot. getTPCStatisticsInfo takes the
 * sampler's snapshot and attaches the live count array, from which the info object computes its
 * rates.
 */
package com.welnolio.server;

public class TPCStatisticsUtility
{
    private PerformanceStatisticsUtility m_psuTPC;
    /**
     * Ten slots indexed by transaction type; only indexes 0 to 3 have named constants, but any
     * index below 10 is accepted.
     */
    private long[] m_laTransactions = new long[10];
    /**
     * Set by start and never cleared, so counts that arrive after stop do not restart sampling.
     */
    private boolean m_bIsStarted = false;
    public static final long DEFAULT_POLL_INTERVAL = 5000;
    
    public TPCStatisticsInfo getTPCStatisticsInfo()
    {
        // The cast holds because the sampler is a TPCPerformanceStatisticsUtility; start or
        // incrementTransactionCount must have run first, or m_psuTPC is null.
        TPCStatisticsInfo tpcinfo =(TPCStatisticsInfo) m_psuTPC.getLastPerformanceStatistics();
        tpcinfo.setTransactionStatisticsValues(m_laTransactions);
        return tpcinfo;
    }
    
    public void incrementTransactionCount(int iTransactionType, long lCount)
    {
        if (iTransactionType < 0 || iTransactionType >= m_laTransactions.length)
        {
            throw new IllegalArgumentException((new StringBuffer())
                                                   .append("Transaction Type ")
                                                   .append(iTransactionType)
                                                   .append(" unknown. Max allowed value for type is ")
                                                   .append(m_laTransactions.length)
                                                   .append(".")
                                                   .toString());
        }
        
        if (m_bIsStarted == false)
            start(DEFAULT_POLL_INTERVAL);

        // Negative counts are added as their magnitude, so -5 adds 5.
        if (lCount < 0)
            lCount = lCount * -1;
            
        m_laTransactions[iTransactionType] += lCount;
        // Every count also goes into slot 0, the total that the rate getters divide by elapsed
        // time.
        m_laTransactions[TPCStatisticsInfo.TYPE_TOTAL] += lCount;
    }

    public static void main(String args[])
    {
        TPCStatisticsUtility util = new TPCStatisticsUtility();
        // Demo: after both rounds success is 15, failed 11 and total 26; stopping after about 11
        // seconds gives roughly 2.4 transactions per second.
        util.start(500);
        util.incrementTransactionCount(TPCStatisticsInfo.TYPE_SUCCESS,10);
        util.incrementTransactionCount(TPCStatisticsInfo.TYPE_FAILED,10);
        
        try
        {
            Thread.sleep(5000);
        }
        catch(Exception ex)
        {}
        
        util.incrementTransactionCount(TPCStatisticsInfo.TYPE_SUCCESS,5);
        util.incrementTransactionCount(TPCStatisticsInfo.TYPE_FAILED,1);
        
        try
        {
            Thread.sleep(6000);
        }
        catch(Exception ex)
        {}

        util.stop();
        
        TPCStatisticsInfo tpci = util.getTPCStatisticsInfo();        
        System.out.println((new StringBuffer())
                               .append("TPC: ")
                               .append(tpci)
                               .toString());  
        
        System.out.println((new StringBuffer())
                               .append("Transactions Per Second: ")
                               .append(tpci.getTransactionsPerSecond())
                               .toString());
    }
    
    public void start()
    {
        start(DEFAULT_POLL_INTERVAL);
    }

    /**
     * Stops and replaces any earlier sampler. Only the sample series and the timing begin anew.
     */
    public void start(long pollInterval)
    {
        if (m_psuTPC != null)
            m_psuTPC.stop();
        m_bIsStarted = true;
        m_psuTPC = new TPCPerformanceStatisticsUtility();
        m_psuTPC.setPollInterval(pollInterval);
        m_psuTPC.start();
    }
    
    public void stop()
    {
        // Stops sampling only; the counts stay and can still grow, and elapsed time is then
        // measured up to this stop.
        m_psuTPC.stop();
    }
    

    private class TPCPerformanceStatisticsUtility extends PerformanceStatisticsUtility
    {
        TPCPerformanceStatisticsUtility()
        {
        }

        /**
         * Supplies the TPCStatisticsInfo subtype that the cast in getTPCStatisticsInfo depends on.
         */
        protected PerformanceStatisticsInfo getNewPerformanceStatisticsInfo()
        {
            return new TPCStatisticsInfo();
        }
    }
}
