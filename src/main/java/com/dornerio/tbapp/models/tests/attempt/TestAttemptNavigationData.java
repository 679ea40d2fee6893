package com.dornerio.tbapp.models.tests.attempt;

import java.util.ArrayList;
import java.util.List;

/**
 * What the test navigator shows: the sections as grid and as list, whether it can be used, and
 * whether the test has instructions to show.
 */
public class TestAttemptNavigationData {
    private List<Object> gridView = new ArrayList<>();
    private List<Object> listView = new ArrayList<>();
    private boolean enabled = true;
    private boolean hasTestInstructions;

    public List<Object> getGridView() { return gridView; }
    public void setGridView(List<Object> gridView) { this.gridView = gridView; }
    public List<Object> getListView() { return listView; }
    public void setListView(List<Object> listView) { this.listView = listView; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean getHasTestInstructions() { return hasTestInstructions; }
    public void setHasTestInstructions(boolean hasTestInstructions) { this.hasTestInstructions = hasTestInstructions; }
}
