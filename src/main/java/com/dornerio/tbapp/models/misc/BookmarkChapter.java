package com.dornerio.tbapp.models.misc;

/** A chapter a saved question belongs to: its id, its name and the exam it is in. */
public class BookmarkChapter {
    public String chapterId;
    public String chapterName;
    public String exam;
}
