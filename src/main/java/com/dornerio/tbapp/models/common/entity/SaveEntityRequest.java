/*
 * A Gson request body with four keys, lid, pid, pType and isSaveRequest, filled through setters.
 */
package com.dornerio.tbapp.models.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Saves or unsaves a lesson entity (lid) under its parent (pid, of type pType).
 */
public class SaveEntityRequest {

    /**
     * The strings start as "", so unset ids are sent as empty strings; Gson by default leaves out
     * a field set to null.
     */
    @SerializedName("lid")
    private String lid = "";
    @SerializedName("pid")
    private String pid = "";
    @SerializedName("pType")
    private String pType = "";
    /**
     * The JSON key is isSaveRequest, not the field name; it starts false unless
     * setSaveRequest(true) is called.
     */
    @SerializedName("isSaveRequest")
    private boolean saveRequest;

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPType() {
        return pType;
    }

    public void setPType(String pType) {
        this.pType = pType;
    }

    public boolean isSaveRequest() {
        return saveRequest;
    }

    /**
     * Reads the same field as isSaveRequest.
     */
    public boolean getSaveRequest() {
        return saveRequest;
    }

    public void setSaveRequest(boolean saveRequest) {
        this.saveRequest = saveRequest;
    }

}
