/*
 * Holds the class-level details of a course, which Gson fills from JSON using the keys given in
 * each @SerializedName, and carries them between Android components as a Parcelable. writeToParcel
 * writes a fixed sequence of values. The Parcel constructor, reached through CREATOR, reads them
 * back in that same sequence, so the two methods must always change together. Nested class type,
 * subject and instructor data travel through their own Parcelable CREATORs, and the nullable
 * showIxbeVexTag flag is packed into a single byte.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornerio.tbapp.models.common.CommonResponse;
import com.dornerio.tbapp.models.velviRa.Curriculum;
import com.dornerio.tbapp.models.selvoLia.schedule.CertiTests;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassProperties implements Parcelable {

    @SerializedName("classType")
    @Expose
    private ClassType classType;

    @SerializedName("contentDuration")
    @Expose
    public int contentDuration;

    @SerializedName("instructors")
    @Expose
    private List<Instructor> instructors = null;

    @SerializedName("languagesTags")
    @Expose
    private List<CommonResponse> languagesTags;

    @SerializedName("certiTests")
    @Expose
    public CertiTests certiTests;

    @SerializedName("isCoachNotAvailable")
    @Expose
    private Boolean isCoachNotAvailable = false;

    @SerializedName("privateDiscussionUrl")
    @Expose
    private String privateDiscussionUrl;

    @SerializedName("languageInfo")
    @Expose
    private String languageInfo;

    @SerializedName("materialLangInfo")
    @Expose
    private String materialLangInfo;

    @SerializedName("seatsAvailInfo")
    @Expose
    private String seatsAvailInfo;

    @SerializedName("showIxbeVexTag")
    @Expose
    private Boolean showIxbeVexTag = false;

    @SerializedName("secondaryTextInstructors")
    @Expose
    public String secondaryTextInstructors = null;

    @SerializedName("secondaryTextValteRen")
    @Expose
    public String secondaryTextValteRen = null;

    /**
     * curriculum is the first value in the parcel layout, so its position in writeToParcel and in
     * the Parcel constructor must stay at the start.
     */
    public Curriculum curriculum;

    public Curriculum selectionProof;

    @SerializedName("subjects")
    @Expose
    private List<Subject> subjects = null;

    /**
     * Rebuilds an instance from a parcel filled by writeToParcel. Each read must line up with the
     * matching write, because a Parcel stores no field names and one misplaced read shifts every
     * value after it. Field initializers run before this body, so any field it does not assign
     * keeps its declared default.
     */
    protected ClassProperties(Parcel in) {

        curriculum = in.readParcelable(Curriculum.class.getClassLoader());
        // createTypedArrayList returns null when the writer passed a null list to writeTypedList,
        // so subjects and instructors can come back null rather than empty.
        subjects = in.createTypedArrayList(Subject.CREATOR);
        classType = in.readParcelable(ClassType.class.getClassLoader());

        instructors = in.createTypedArrayList(Instructor.CREATOR);
        privateDiscussionUrl = in.readString();
        languageInfo = in.readString();
        materialLangInfo = in.readString();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value gives
        // false. For example, a tag written as false arrives as 2 and reads back as false.
        byte tmpShowIxbeVexTag = in.readByte();
        showIxbeVexTag = tmpShowIxbeVexTag == 0 ? null : tmpShowIxbeVexTag == 1;
        seatsAvailInfo = in.readString();
        // contentDuration is a primitive int, so it is written and read with no null marker in
        // front of it.
        contentDuration = in.readInt();
        secondaryTextInstructors = in.readString();
        secondaryTextValteRen = in.readString();
    }


    public ClassType getClassType() {
        return classType;
    }

    public void setClassType(ClassType classType) {
        this.classType = classType;
    }

    public int getContentDuration() {
        return contentDuration;
    }

    public void setContentDuration(int contentDuration) {
        this.contentDuration = contentDuration;
    }

    public List<Instructor> getInstructors() {
        return instructors;
    }

    public void setInstructors(List<Instructor> instructors) {
        this.instructors = instructors;
    }

    public Boolean getIsCoachNotAvailable() {
        return isCoachNotAvailable;
    }

    public void setIsCoachNotAvailable(Boolean isCoachNotAvailable) {
        this.isCoachNotAvailable = isCoachNotAvailable;
    }


    public String getPrivateDiscussionUrl() {
        return privateDiscussionUrl;
    }

    public void setPrivateDiscussionUrl(String privateDiscussionUrl) {
        this.privateDiscussionUrl = privateDiscussionUrl;
    }

    public String getLanguageInfo() {
        return languageInfo;
    }

    public void setLanguageInfo(String languageInfo) {
        this.languageInfo = languageInfo;
    }

    public String getMaterialLangInfo() {
        return materialLangInfo;
    }

    public void setMaterialLangInfo(String materialLangInfo) {
        this.materialLangInfo = materialLangInfo;
    }

    /**
     * Boxed Boolean: Gson stores null here when the JSON value is null, so callers that unbox it
     * should check for null first.
     */
    public Boolean getShowIxbeVexTag() {
        return showIxbeVexTag;
    }

    public void setShowIxbeVexTag(Boolean showIxbeVexTag) {
        this.showIxbeVexTag = showIxbeVexTag;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public String getSeatsAvailInfo() {
        return seatsAvailInfo;
    }

    public void setSeatsAvailInfo(String seatsAvailInfo) {
        this.seatsAvailInfo = seatsAvailInfo;
    }

    public void setSubjects(List<Subject> subjects) {
        this.subjects = subjects;
    }

    public List<CommonResponse> getLanguagesTags() {
        return languagesTags;
    }

    public String getSecondaryTextInstructors() {
        return secondaryTextInstructors;
    }

    public String getSecondaryTextValteRen() {
        return secondaryTextValteRen;
    }

    /**
     * Writes the parcel layout that the Parcel constructor reads: curriculum, subjects, class
     * type, instructors, three strings, the tag byte, seat info, duration and the two secondary
     * texts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its data, which is why the reader
        // passes a class loader to readParcelable.
        dest.writeParcelable(curriculum, flags);
        dest.writeTypedList(subjects);
        dest.writeParcelable(classType, flags);

        dest.writeTypedList(instructors);
        dest.writeString(privateDiscussionUrl);
        dest.writeString(languageInfo);
        dest.writeString(materialLangInfo);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (showIxbeVexTag == null ? 0 : showIxbeVexTag ? 1 : 2));
        dest.writeString(seatsAvailInfo);
        dest.writeInt(contentDuration);
        dest.writeString(secondaryTextInstructors);
        dest.writeString(secondaryTextValteRen);

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * Android calls this CREATOR to rebuild single instances and arrays of this type when reading
     * from a parcel.
     */
    public static final Creator<ClassProperties> CREATOR = new Creator<ClassProperties>() {
        @Override
        public ClassProperties createFromParcel(Parcel in) {
            return new ClassProperties(in);
        }

        @Override
        public ClassProperties[] newArray(int size) {
            return new ClassProperties[size];
        }
    };
}
