package com.dornerio.tbapp.models.viewType;

/**
 * A test module row.
 */
public class TestItemViewType extends ModuleItemViewType {

    private String title = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
