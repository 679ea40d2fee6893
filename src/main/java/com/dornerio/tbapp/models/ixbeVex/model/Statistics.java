/*
 * Wraps a view count read from JSON by Gson, and compares instances by that count alone.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A class entry's statistics: how many times it was viewed. Serializable because Entity is.
 */
public class Statistics implements Serializable {

    /**
     * Kept at 1 so serialized copies still read back.
     */
    private static final long serialVersionUID = 1L;
    @Expose
    @SerializedName("viewCount")
    private long viewCount;

    public long getViewCount() {
        return viewCount;
    }

    /**
     * Equal only when the counts match; null or another type gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Statistics)) return false;
        return viewCount == ((Statistics) o).viewCount;
    }

    @Override
    public int hashCode() {
        // Hashes the single field equals compares.
        return Objects.hash(viewCount);
    }
}
