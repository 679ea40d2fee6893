/*
 * Describes progress on one course. Gson maps the _id key to id, fills count and totalCount, and
 * nests the last module and section touched as a LastActivity.
 */
package com.dornerio.tbapp.models.courses.mycourses.progress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseProgress {


    @SerializedName("lastActivity")
    private LastActivity lastActivity;

    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("count")
    @Expose
    private Integer count;

    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;

    public Integer getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public LastActivity getLastActivity() {
        return lastActivity;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastActivity(LastActivity lastActivity) {
        this.lastActivity = lastActivity;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
