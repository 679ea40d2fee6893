/*
 * Groups four nested course-info sections that Gson reads from JSON, each a separate model under
 * its own key. The getters and setters pass references through unchanged. A section whose key is
 * missing stays null, so a chain such as getClassFeature().getFeatures() needs a null check at
 * each level.
 */
package com.dornerio.tbapp.models.courses.allcourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassInfo {

    @SerializedName("subjectWiseSyllabus")
    @Expose
    private SubjectWiseSyllabus subjectWiseSyllabus;
    @SerializedName("whyTakeThisCourse")
    @Expose
    private WhyTakeThisCourse whyTakeThisCourse;
    @SerializedName("preRequisites")
    @Expose
    private PreRequisites preRequisites;
    /**
     * The key classFeature maps to a single ClassFeature object, not a list.
     */
    @SerializedName("classFeature")
    @Expose
    private ClassFeature classFeature;

    public ClassFeature getClassFeature() {
        return classFeature;
    }

    public PreRequisites getPreRequisites() {
        return preRequisites;
    }

    public SubjectWiseSyllabus getSubjectWiseSyllabus() {
        return subjectWiseSyllabus;
    }

    public WhyTakeThisCourse getWhyTakeThisCourse() {
        return whyTakeThisCourse;
    }

    public void setClassFeature(ClassFeature classFeature) {
        this.classFeature = classFeature;
    }

    public void setPreRequisites(PreRequisites preRequisites) {
        this.preRequisites = preRequisites;
    }

    public void setSubjectWiseSyllabus(SubjectWiseSyllabus subjectWiseSyllabus) {
        this.subjectWiseSyllabus = subjectWiseSyllabus;
    }

    public void setWhyTakeThisCourse(WhyTakeThisCourse whyTakeThisCourse) {
        this.whyTakeThisCourse = whyTakeThisCourse;
    }
}
