package com.welnolio.server;

public interface ITPCStatisticsManager
{
    /**
     * Type codes equal the array indexes in TPCStatisticsInfo; index 0 holds the running total.
     */
    int TRANSACTION_TYPE_SUCCESS = TPCStatisticsInfo.TYPE_SUCCESS;
    int TRANSACTION_TYPE_FAILED = TPCStatisticsInfo.TYPE_FAILED;
    /**
     * Return current state of TPCStatisticsInfo represeting tps values, elapsed time etc..
     */
    TPCStatisticsInfo getTPCStatisticsInfo();
    void incrementTransactionCount(int transaction_type,long ltransaction_count);
    void startTPCProcessing();
    void startTPCProcessing(long pollInterval);
    void stopTPCProcessing();
}
