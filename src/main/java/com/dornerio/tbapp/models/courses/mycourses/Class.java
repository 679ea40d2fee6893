/*
 * Represents one class entry from the my-courses reply, with identity defined by id alone, so
 * lists of entries can be searched or deduplicated through equals and hashCode.
 */
package com.dornerio.tbapp.models.courses.mycourses;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Class {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("addedOn")
    @Expose
    private String addedOn;
    @SerializedName("txnId")
    @Expose
    private String txnId;

    public Class() {
    }

    public String getAddedOn() {
        return addedOn;
    }

    public String getId() {
        return id;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setAddedOn(String addedOn) {
        this.addedOn = addedOn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores addedOn and txnId: two entries with the same id but different txnId
        // count as equal, and two entries whose ids are both null are equal too. The getClass test
        // makes a subclass instance unequal to a plain Class.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Class aClass = (Class) o;
        return Objects.equals(id, aClass.id);
    }

    @Override
    public int hashCode() {
        // Hashes only id, so equal entries always share a hash code.
        return Objects.hash(id);
    }
}
