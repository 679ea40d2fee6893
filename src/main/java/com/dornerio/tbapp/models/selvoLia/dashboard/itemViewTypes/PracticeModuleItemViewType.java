package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes;

import com.dornerio.tbapp.models.viewType.ModuleItemViewType;

/**
 * A practice module row.
 */
public class PracticeModuleItemViewType extends ModuleItemViewType {

    private String title = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
