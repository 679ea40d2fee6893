package com.dornerio.tbapp.models.misc;

/**
 * A practice chapter as the recent-chapters history keeps it (app.misc.RecentHistoryStore): its id
 * and name, and the practice course it was loaded for.
 */
public class Chapter {

    public String chapterId;

    public String chapterName;

    public String courseId;
}
