package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes;

import com.dornerio.tbapp.models.viewType.ModuleItemViewType;

/**
 * A section (subject) row of a course list: its title and, on a course's dashboard, whether the
 * course is self-paced (null where the list doesn't know) and how many of its modules are done.
 */
public class SectionItemViewType extends ModuleItemViewType {

    private String title = "";
    private Boolean selfPaced;
    private int moduleCount;
    private int completedCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getSelfPaced() {
        return selfPaced;
    }

    public void setSelfPaced(Boolean selfPaced) {
        this.selfPaced = selfPaced;
    }

    public int getModuleCount() {
        return moduleCount;
    }

    public void setModuleCount(int moduleCount) {
        this.moduleCount = moduleCount;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

}
