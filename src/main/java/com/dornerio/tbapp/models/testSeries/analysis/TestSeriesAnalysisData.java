package com.dornerio.tbapp.models.testSeries.analysis;

import androidx.annotation.Keep;

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse;

import java.util.ArrayList;

/**
 * The analysis page of a test series: the series it was built from and the rows to show
 * (headings, the performance summary, attempt prompts, the suggested test, the super pitch).
 */
@Keep
public class TestSeriesAnalysisData {
    private TestSeriesResponse testSeriesData;
    private ArrayList<Object> testSeriesAnalysisItemList = new ArrayList<>();

    public TestSeriesResponse getTestSeriesData() {
        return testSeriesData;
    }

    public void setTestSeriesData(TestSeriesResponse testSeriesData) {
        this.testSeriesData = testSeriesData;
    }

    public ArrayList<Object> getTestSeriesAnalysisItemList() {
        return testSeriesAnalysisItemList;
    }

    public void setTestSeriesAnalysisItemList(ArrayList<Object> testSeriesAnalysisItemList) {
        this.testSeriesAnalysisItemList = testSeriesAnalysisItemList;
    }
}
