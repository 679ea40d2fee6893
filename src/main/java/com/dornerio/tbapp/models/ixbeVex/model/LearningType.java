/*
 * Holds a learning type's id and name as Gson reads them, and compares by both fields, so entries
 * with the same type are equal.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The kind of learning a class entry is (its id and name). Serializable because Entity is.
 */
public class LearningType implements Serializable {

    /**
     * Kept at 1 so objects written by Java serialization still read back while the fields are
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LearningType)) return false;
        LearningType that = (LearningType) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
