package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes;

import com.dornerio.tbapp.models.viewType.ModuleItemViewType;

/**
 * A section (subject) row of a course list.
 */
public class SectionItemViewType extends ModuleItemViewType {

    private String title = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
