/*
 * Maps a registration response whose success, message and curTime come from the JSON. Four entity
 * fields ride along, set through their setters or by name-based mapping. Unlike the other response
 * class, it is not Parcelable.
 */
package com.dornerio.tbapp.models.course.demo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DemoRegisteredResponse {

    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("curTime")
    private String curTime;

    /**
     * These four fields carry no Expose or SerializedName annotation. A Gson built with
     * excludeFieldsWithoutExposeAnnotation skips them. Otherwise they match JSON keys by field
     * name, so ProductId only matches a key spelled with a capital P.
     */
    private String entityType;
    private String entityId;
    private String entityName;
    private String ProductId;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }
}
