/*
 * Adds to ModuleItemViewType what an assignment row shows: its title, name, total marks, whether
 * it is major and a deadline flag. All are filled in through setters after construction.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes;

import android.content.Context;
import com.dornerio.tbapp.models.viewType.ModuleItemViewType;

/**
 * An assignment module row.
 */
public class AssignmentModuleViewType extends ModuleItemViewType {

    /**
     * Starts empty, so getTitle returns null only after setTitle(null).
     */
    private String title = "";
    private boolean major;
    /**
     * Kept as text as given, not parsed into a number.
     */
    private String totalMarks;
    private String name;
    private boolean deadline;

    public String getTitle() {
        return title;
    }

    /** The title as the module rows show it. */
    public String getTitle(Context context) {
        // The context is not read; this returns the same title as getTitle().
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getMajor() {
        return major;
    }

    public void setMajor(boolean major) {
        this.major = major;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(String totalMarks) {
        this.totalMarks = totalMarks;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Whether the deadline has passed. */
    public boolean getDeadline() {
        return deadline;
    }

    public void setDeadline(boolean deadline) {
        this.deadline = deadline;
    }
}
