/*
 * Holds a course's class type, its from, till and last enrollment date strings, and an optional
 * duration. Gson reads these from JSON, and the class passes them between components as a
 * Parcelable. writeToParcel and the Parcel constructor use the same order: four strings, then a
 * presence byte, then the duration as a long only when that byte is 1.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassType implements Parcelable {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("classFrom")
    @Expose
    private String classFrom;
    @SerializedName("classTill")
    @Expose
    private String classTill;
    @SerializedName("lastEnrollmentDate")
    @Expose
    private String lastEnrollmentDate;
    /**
     * Boxed so an absent duration can be told apart from zero; the parcel keeps that difference
     * with a presence byte.
     */
    @SerializedName("courseDuration")
    @Expose
    Long courseDuration;
    public String startsInDays;

    protected ClassType(Parcel in) {
        type = in.readString();
        classFrom = in.readString();
        classTill = in.readString();
        lastEnrollmentDate = in.readString();
        // A 0 byte means the writer had null and no long follows. Any other byte means a long
        // follows, and skipping it would misalign every later read.
        if (in.readByte() == 0) {
            courseDuration = null;
        } else {
            courseDuration = in.readLong();
        }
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
    public Long getCourseDuration() {
        return courseDuration;
    }

    public void setCourseDuration(Long courseDuration) {
        this.courseDuration = courseDuration;
    }

    public static final Creator<ClassType> CREATOR = new Creator<ClassType>() {
        @Override
        public ClassType createFromParcel(Parcel in) {
            return new ClassType(in);
        }

        @Override
        public ClassType[] newArray(int size) {
            return new ClassType[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(classFrom);
        dest.writeString(classTill);
        dest.writeString(lastEnrollmentDate);
        // Passing a null Long to writeLong would throw while unboxing, hence the presence byte.
        // For example, null writes just 0, while 90 writes 1 and then 90.
        if (courseDuration == null) {
            dest.writeByte((byte)0);
        }else{
            dest.writeByte((byte)1);
            dest.writeLong(courseDuration);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
