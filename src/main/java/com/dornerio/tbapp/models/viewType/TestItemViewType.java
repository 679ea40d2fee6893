package com.dornerio.tbapp.models.viewType;

import android.content.Context;

/**
 * A test module row.
 */
public class TestItemViewType extends ModuleItemViewType {

    private String title = "";

    public String getTitle() {
        return title;
    }

    /** The title as the module rows show it. */
    public String getTitle(Context context) {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
