/*
 * Maps a course's properties block from JSON through Gson. It is mostly strings, lists and a
 * nested ClassType, read through getters. List and object fields stay null when their keys are
 * absent, while showIxbeVexTag starts as false.
 */
package com.dornerio.tbapp.models.courses.allcourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornerio.tbapp.models.common.CommonResponse;
import com.dornerio.tbapp.models.course.Instructor;
import com.dornerio.tbapp.models.course.Subject;

import java.util.List;

public class ClassProperties {

    @SerializedName("languageInfo")
    @Expose
    private String languageInfo;
    /**
     * Has a getter but no setter in this class, so its value comes only from deserialization. The
     * getter returns the list itself, so changes made through it alter this object.
     */
    @SerializedName("languagesTags")
    @Expose
    private List<CommonResponse> languagesTags ;
    /**
     * A nested object holding enrollment and schedule strings along with a duration.
     */
    @SerializedName("classType")
    @Expose
    private ClassType classType;
    @SerializedName("seatsAvailInfo")
    @Expose
    private String seatsAvailInfo;
    /**
     * The explicit null equals the default. An absent key leaves subjects, and likewise
     * instructors, null rather than empty.
     */
    @SerializedName("subjects")
    @Expose
    private List<Subject> subjects = null;
    @SerializedName("privateDiscussionUrl")
    @Expose
    private String privateDiscussionUrl;
    @SerializedName("instructors")
    @Expose
    private List<Instructor> instructors = null;
    /**
     * Defaults to false, so the tag is off unless set. Because it is boxed,
     * setShowIxbeVexTag(null) stores null, and unboxing that throws.
     */
    @SerializedName("showIxbeVexTag")
    @Expose
    private Boolean showIxbeVexTag = false;

    public ClassType getClassType() {
        return classType;
    }

    public List<Instructor> getInstructors() {
        return instructors;
    }

    public String getLanguageInfo() {
        return languageInfo;
    }

    public List<CommonResponse> getLanguagesTags() {
        return languagesTags;
    }

    public String getPrivateDiscussionUrl() {
        return privateDiscussionUrl;
    }

    public String getSeatsAvailInfo() {
        return seatsAvailInfo;
    }

    public Boolean getShowIxbeVexTag() {
        return showIxbeVexTag;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public void setClassType(ClassType classType) {
        this.classType = classType;
    }

    public void setInstructors(List<Instructor> instructors) {
        this.instructors = instructors;
    }

    public void setLanguageInfo(String languageInfo) {
        this.languageInfo = languageInfo;
    }

    public void setPrivateDiscussionUrl(String privateDiscussionUrl) {
        this.privateDiscussionUrl = privateDiscussionUrl;
    }

    public void setSeatsAvailInfo(String seatsAvailInfo) {
        this.seatsAvailInfo = seatsAvailInfo;
    }

    public void setShowIxbeVexTag(Boolean showIxbeVexTag) {
        this.showIxbeVexTag = showIxbeVexTag;
    }

    public void setSubjects(List<Subject> subjects) {
        this.subjects = subjects;
    }
}
