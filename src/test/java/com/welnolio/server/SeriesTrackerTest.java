/*
 * Feeds a series tracker four values and checks its mean, bounds and count, then its percentages
 * before and after a maximum available value is set.
 */
package com.welnolio.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SeriesTrackerTest
{
    @Test
    public void tracksMeanMinMaxAndPercentages()
    {
        SeriesTracker st = new SeriesTracker();
        st.update(8);
        st.update(12);
        st.update(16);
        st.update(4);
        assertEquals(10.0, st.getAverage(), 1e-9);
        assertEquals(4, st.getMinValue());
        assertEquals(16, st.getMaxValue());
        assertEquals(4, st.getRecordCount());
        // No max available value: every percentage is 0.
        assertEquals(0f, st.getMaxValuePercentage(), 0f);
        assertEquals(0f, st.getAveragePercentage(), 0f);
        st.setMaxAvailableValue(40);
        // Against 40, the last value 4 is 10%, the mean (8+12+16+4)/4 = 10 is 25%, the maximum 16
        // is 40% and the minimum 4 is 10%.
        assertEquals(10f, st.getCurrentValuePercentage(), 1e-4f);
        assertEquals(25f, st.getAveragePercentage(), 1e-4f);
        assertEquals(40f, st.getMaxValuePercentage(), 1e-4f);
        assertEquals(10f, st.getMinValuePercentage(), 1e-4f);
    }
}
