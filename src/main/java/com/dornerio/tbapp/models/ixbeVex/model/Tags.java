package com.dornerio.tbapp.models.ixbeVex.model;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tag on a class entry (its type and the name shown on the card). Serializable because Entity is.
 */
public class Tags implements Serializable {

    private static final long serialVersionUID = 1L;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("name")
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Tags)) return false;
        Tags tags = (Tags) o;
        return Objects.equals(type, tags.type) && Objects.equals(name, tags.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, name);
    }
}
