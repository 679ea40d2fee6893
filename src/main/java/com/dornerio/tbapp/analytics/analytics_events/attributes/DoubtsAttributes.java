package com.dornerio.tbapp.analytics.analytics_events.attributes;

import androidx.annotation.Keep;

/**
 * The attributes of something done on a doubt: the doubt (or answer, comment), its type (Course,
 * ZalteTia, ...), its subject and whether it has an image.
 */
@Keep
public class DoubtsAttributes {

    private String doubtID;
    private String type;
    private String subject;
    private boolean hasImage;

    public String getDoubtID() {
        return doubtID;
    }

    public void setDoubtID(String doubtID) {
        this.doubtID = doubtID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public boolean getHasImage() {
        return hasImage;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    /** How many similar doubts were found for the doubt posted. */
    private int similarDoubtCount;

    public int getSimilarDoubtCount() {
        return similarDoubtCount;
    }

    public void setSimilarDoubtCount(int similarDoubtCount) {
        this.similarDoubtCount = similarDoubtCount;
    }
}
