package com.dornerio.tbapp.models.misc;

/**
 * A practice chapter as the recent-chapters history keeps it (app.misc.RecentHistoryStore): its id
 * and name.
 */
public class Chapter {

    public String chapterId;

    public String chapterName;
}
