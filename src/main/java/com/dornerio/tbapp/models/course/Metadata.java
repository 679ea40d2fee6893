/*
 * Holds the availableFrom and completeBy strings and a nested ModuleCount, which Gson fills from
 * the metadata object of an Item. It is a plain data holder with no Parcelable support, so it does
 * not travel with Item through a Parcel.
 */
package com.dornerio.tbapp.models.course;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Metadata {
    @SerializedName("availableFrom")
    @Expose
    private String availableFrom;
    @SerializedName("completeBy")
    @Expose
    private String completeBy;
    @SerializedName("moduleCount")
    @Expose
    private ModuleCount moduleCount;

    public String getAvailableFrom() {
        return availableFrom;
    }

    public String getCompleteBy() {
        return completeBy;
    }

    public ModuleCount getModuleCount() {
        return moduleCount;
    }

    public void setAvailableFrom(String availableFrom) {
        this.availableFrom = availableFrom;
    }

    public void setCompleteBy(String completeBy) {
        this.completeBy = completeBy;
    }

    public void setModuleCount(ModuleCount moduleCount) {
        this.moduleCount = moduleCount;
    }
}
