/*
 * Holds four strings, type, classFrom, classTill and lastEnrollmentDate, exactly as Gson reads
 * them, with no parsing here. It moves them through parcels as a Parcelable.
 */
package com.dornerio.tbapp.models.course.demo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassType implements Parcelable {
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("classFrom")
    private String classFrom;
    @Expose
    @SerializedName("classTill")
    private String classTill;
    @Expose
    @SerializedName("lastEnrollmentDate")
    private String lastEnrollmentDate;


    public ClassType() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassFrom() {
        return classFrom;
    }

    public void setClassFrom(String classFrom) {
        this.classFrom = classFrom;
    }

    public String getClassTill() {
        return classTill;
    }

    public void setClassTill(String classTill) {
        this.classTill = classTill;
    }

    public String getLastEnrollmentDate() {
        return lastEnrollmentDate;
    }

    public void setLastEnrollmentDate(String lastEnrollmentDate) {
        this.lastEnrollmentDate = lastEnrollmentDate;
    }


    /**
     * Writes the four strings in declaration order with writeValue, which keeps nulls. The parcel
     * constructor must read them in the same order. Every value is a String, so a swapped order
     * would not make a cast fail; it would silently place, say, classFrom in classTill.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.type);
        dest.writeValue(this.classFrom);
        dest.writeValue(this.classTill);
        dest.writeValue(this.lastEnrollmentDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel field for field. Each readValue consumes the type tag that writeValue
     * wrote before the string.
     */
    protected ClassType(Parcel in) {
        this.type = (String) in.readValue(String.class.getClassLoader());
        this.classFrom = (String) in.readValue(String.class.getClassLoader());
        this.classTill = (String) in.readValue(String.class.getClassLoader());
        this.lastEnrollmentDate = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Parcelable.Creator<ClassType> CREATOR = new Parcelable.Creator<ClassType>() {

        @Override
        public ClassType createFromParcel(Parcel source) {
            return new ClassType(source);
        }

        @Override
        public ClassType[] newArray(int size) {
            return new ClassType[size];
        }
    };


}
