/*
 * Records the most recent activity point, moduleId, sectionId and activityDate, as strings copied
 * from JSON by Gson with no parsing or validation.
 */
package com.dornerio.tbapp.models.courses.mycourses.progress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastActivity {

    @SerializedName("moduleId")
    @Expose
    private String moduleId;
    @SerializedName("sectionId")
    @Expose
    private String sectionId;
    /**
     * Stays a raw string, so any date comparison or formatting must parse it in the caller.
     */
    @SerializedName("activityDate")
    @Expose
    private String activityDate;

    public String getActivityDate() {
        return activityDate;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

}
