/*
 * Pairs a note id with its bookmark flag, which Gson serializes under the short keys nid and isbm.
 */
package com.dornerio.tbapp.models.pelvaZo;

import com.google.gson.annotations.SerializedName;

public class NoteResponse {
    @SerializedName("nid")
    public String notesId;

    @SerializedName("isbm")
    public boolean isBookmarked;

    /**
     * The Boolean argument is unboxed into a primitive, so passing null throws
     * NullPointerException.
     */
    public NoteResponse(String notesId, Boolean bookmarked) {
        this.notesId = notesId;
        this.isBookmarked = bookmarked;
    }

}
