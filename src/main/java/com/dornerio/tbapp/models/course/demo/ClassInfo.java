/*
 * Describes one class offering: id, titles, url, pricing, logo, colour, premium and enrollment
 * flags, a ClassType and a list of ClassSubject entries. Gson maps it from JSON, and components
 * pass it between them as a Parcelable. Every field goes out through writeValue or writeList and
 * comes back through readValue or readList in the same sequence. So both methods must list the
 * fields in identical order, because inserting a field in only one of them shifts every later
 * read. Boxed types are used throughout, so any scalar may be null, and writeValue keeps that null
 * across a parcel.
 */
package com.dornerio.tbapp.models.course.demo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassInfo implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("titles")
    private String titles;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("moduleEmbedDisqus")
    private Boolean moduleEmbedDisqus;
    @Expose
    @SerializedName("availTill")
    private String availTill;
    /**
     * Boxed Integer, so a missing cost stays null rather than becoming 0. The same holds for
     * oldCost.
     */
    @Expose
    @SerializedName("cost")
    private Integer cost;
    @Expose
    @SerializedName("courseLogo")
    private String courseLogo;
    @Expose
    @SerializedName("oldCost")
    private Integer oldCost;
    @Expose
    @SerializedName("canPurchaseThrough")
    private String canPurchaseThrough;
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("isPremium")
    private Boolean isPremium;
    @Expose
    @SerializedName("canEnroll")
    private Boolean canEnroll;
    @Expose
    @SerializedName("classType")
    private com.dornerio.tbapp.models.course.demo.ClassType classType;
    /**
     * Starts as null, and Gson replaces it only when the classSubjects key is present in the JSON.
     */
    @Expose
    @SerializedName("classSubjects")
    private List<ClassSubject> classSubjects = null;

    /**
     * Gson can build instances through this public no-argument constructor. The parcel path uses
     * the protected constructor instead.
     */
    public ClassInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getModuleEmbedDisqus() {
        return moduleEmbedDisqus;
    }

    public void setModuleEmbedDisqus(Boolean moduleEmbedDisqus) {
        this.moduleEmbedDisqus = moduleEmbedDisqus;
    }

    public String getAvailTill() {
        return availTill;
    }

    public void setAvailTill(String availTill) {
        this.availTill = availTill;
    }

    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    public void setCourseLogo(String courseLogo) {
        this.courseLogo = courseLogo;
    }

    public Integer getOldCost() {
        return oldCost;
    }

    public void setOldCost(Integer oldCost) {
        this.oldCost = oldCost;
    }

    public String getCanPurchaseThrough() {
        return canPurchaseThrough;
    }

    public void setCanPurchaseThrough(String canPurchaseThrough) {
        this.canPurchaseThrough = canPurchaseThrough;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * getPremium/setPremium and getIsPremium/setIsPremium read and write the same isPremium field.
     * A change through either pair is seen through the other.
     */
    public Boolean getPremium() {
        return isPremium;
    }

    public void setPremium(Boolean premium) {
        isPremium = premium;
    }

    public Boolean getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(Boolean isPremium) {
        this.isPremium = isPremium;
    }

    public Boolean getCanEnroll() {
        return canEnroll;
    }

    public void setCanEnroll(Boolean canEnroll) {
        this.canEnroll = canEnroll;
    }

    public com.dornerio.tbapp.models.course.demo.ClassType getClassType() {
        return classType;
    }

    public void setClassType(com.dornerio.tbapp.models.course.demo.ClassType classType) {
        this.classType = classType;
    }

    public List<ClassSubject> getClassSubjects() {
        return classSubjects;
    }

    public void setClassSubjects(List<ClassSubject> classSubjects) {
        this.classSubjects = classSubjects;
    }

    /**
     * writeValue tags each value with its type before writing it. That tag is what lets a null
     * Integer or Boolean come back as null, and what readValue uses to pick the reader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(titles);
        dest.writeValue(url);
        dest.writeValue(moduleEmbedDisqus);
        dest.writeValue(availTill);
        dest.writeValue(cost);
        dest.writeValue(courseLogo);
        dest.writeValue(oldCost);
        dest.writeValue(canPurchaseThrough);
        dest.writeValue(color);
        dest.writeValue(isPremium);
        dest.writeValue(canEnroll);
        // classType is a Parcelable, so writeValue writes its class name and then calls its own
        // writeToParcel. readValue later rebuilds it using ClassType's class loader.
        dest.writeValue(classType);
        // A null classSubjects is written as a negative count, and the reader then adds nothing.
        // So after a round trip it is an empty list rather than null.
        dest.writeList(classSubjects);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ClassInfo(Parcel in) {
        // Each cast must match the type written at the same position. For example, reading the
        // moduleEmbedDisqus slot as a String would throw ClassCastException.
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.titles = (String) in.readValue(String.class.getClassLoader());
        this.url = (String) in.readValue(String.class.getClassLoader());
        this.moduleEmbedDisqus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.availTill = (String) in.readValue(String.class.getClassLoader());
        this.cost = (Integer) in.readValue(Integer.class.getClassLoader());
        this.courseLogo = (String) in.readValue(String.class.getClassLoader());
        this.oldCost = (Integer) in.readValue(Integer.class.getClassLoader());
        this.canPurchaseThrough = (String) in.readValue(String.class.getClassLoader());
        this.color = (String) in.readValue(String.class.getClassLoader());
        this.isPremium = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.canEnroll = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.classType = (ClassType) in.readValue(ClassType.class.getClassLoader());
        // readList fills an existing list, so it must not be null
        this.classSubjects = new ArrayList<>();
        in.readList(this.classSubjects, ClassSubject.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR field by name when rebuilding ClassInfo from a parcel,
     * including when it is nested inside another parcelled object.
     */
    public static final Parcelable.Creator<ClassInfo> CREATOR = new Parcelable.Creator<ClassInfo>() {

        @Override
        public ClassInfo createFromParcel(Parcel source) {
            return new ClassInfo(source);
        }

        @Override
        public ClassInfo[] newArray(int size) {
            return new ClassInfo[size];
        }
    };

}
