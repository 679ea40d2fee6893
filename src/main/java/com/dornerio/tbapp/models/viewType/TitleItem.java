/*
 * Holds a list heading's text, set either as a literal title or as a string resource, plus three
 * flags that are only stored and read back; getTitleString turns the text into what the row shows.
 */
package com.dornerio.tbapp.models.viewType;

import android.content.Context;

/**
 * A heading row of a list: its text is either given as is (title) or as a string resource (titleInt).
 */
public class TitleItem {

    private String title = "";
    /**
     * 0 means no resource: with an empty title, getTitleString then returns "".
     */
    private int titleInt = 0;
    private boolean forSkillCourse;
    private boolean forLiveClass;
    private boolean forJoinLiveClass;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleInt() {
        return titleInt;
    }

    public void setTitleInt(int titleInt) {
        this.titleInt = titleInt;
    }

    public boolean isForSkillCourse() {
        return forSkillCourse;
    }

    public void setForSkillCourse(boolean forSkillCourse) {
        this.forSkillCourse = forSkillCourse;
    }

    public boolean isForLiveClass() {
        return forLiveClass;
    }

    public void setForLiveClass(boolean forLiveClass) {
        this.forLiveClass = forLiveClass;
    }

    public boolean isForJoinLiveClass() {
        return forJoinLiveClass;
    }

    public void setForJoinLiveClass(boolean forJoinLiveClass) {
        this.forJoinLiveClass = forJoinLiveClass;
    }

    /**
     * A non-empty title wins even when titleInt is also set. A null or empty title falls back to
     * the resource, so title "" with titleInt set gives that string, and with titleInt 0 gives "".
     */
    public String getTitleString(Context context) {
        if (title != null && !title.isEmpty()) return title;
        return titleInt != 0 ? context.getString(titleInt) : "";
    }
}
