/*
 * Exposes the ITPCStatisticsManager operations by handing each one to a single
 * TPCStatisticsUtility created with the manager, so counts and sampling state live there.
 */
package com.welnolio.server;

public class TPCStatisticsManager implements ITPCStatisticsManager
{
    private TPCStatisticsUtility m_tpcUtil;
    
    /**
     * Constructor
     */
    public TPCStatisticsManager()
    {
        m_tpcUtil = new TPCStatisticsUtility();
    }
    
    /**
     * Returns current statistics information about receiver
     */
    public TPCStatisticsInfo getTPCStatisticsInfo()
    {
        return getTPCUtility().getTPCStatisticsInfo();
    }
    
    /**
     * Return TPCStatisticsUtility associated with the receiver
     */
    private TPCStatisticsUtility getTPCUtility()
    {
        return m_tpcUtil;
    }
    
    /**
     * Increments transaction count..
     */
    public void incrementTransactionCount(int transaction_type,long ltransaction_count)
    {
        // Counts may arrive before any start; the utility then starts sampling itself with the
        // default interval.
        getTPCUtility().incrementTransactionCount(transaction_type, ltransaction_count); 
    }
    
    public void startTPCProcessing()
    {
        // Uses the utility's default of 5000 ms between samples.
        startTPCProcessing(TPCStatisticsUtility.DEFAULT_POLL_INTERVAL);
    }
    
    /**
     * Starts the TPC processing of receiver
     */
    public void startTPCProcessing(long pollInterval)
    {
        getTPCUtility().start(pollInterval);
    }
    
    public void stopTPCProcessing()
    {
        getTPCUtility().stop();
    }
}
