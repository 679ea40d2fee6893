/*
 * Holds a video frame's height and width as Gson reads them from JSON, and compares by both
 * values, so two frames of the same size are equal and hash alike.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The video's frame size as the class entry gives it. Serializable because Entity is.
 */
public class AspectRatio implements Serializable {

    /**
     * Kept at 1 so copies written by Java serialization still read back while the fields stay the
     * same.
     */
    private static final long serialVersionUID = 1L;
    @Expose
    @SerializedName("height")
    private int height;
    @Expose
    @SerializedName("width")
    private int width;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Needs both dimensions to match: 1280x720 equals only another 1280x720, and null or another
     * type gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AspectRatio)) return false;
        AspectRatio that = (AspectRatio) o;
        return height == that.height && width == that.width;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal frames always share a hash.
        return Objects.hash(height, width);
    }
}
