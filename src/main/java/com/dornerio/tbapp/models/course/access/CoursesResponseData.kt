/*
 * Access flags and enrolment details read from the data object of CourseAccessResponse. Gson fills
 * each annotated field from its SerializedName key.
 */
package com.dornerio.tbapp.models.course.access

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoursesResponseData {

    @SerializedName("access")
    @Expose
    var access: Boolean = false

    @SerializedName("isSkillCourse")
    @Expose
    var isSkillCourse: Boolean = false

    /**
     * It has no SerializedName or Expose, so Gson skips it when set to require Expose.
     */
    var isPremium: Boolean = false

    @SerializedName("enrolledViaEmi")
    @Expose
    var enrolledViaEmi: Boolean = false

    /**
     * Nullable, so null can mean the key was missing rather than false.
     */
    @SerializedName("hasUnEnrolled")
    @Expose
    var hasUnEnrolled: Boolean? = null

    @SerializedName("learningPassAvail")
    @Expose
    var learningPassAvail = false

    @SerializedName("purchaseThroughLearningPass")
    @Expose
    var purchaseThroughLearningPass = false

    /**
     * These strings start empty and keep that value when the key is missing.
     */
    @SerializedName("lastEnrolDate")
    @Expose
    var lastEnrolDate = ""

    @SerializedName("classFrom")
    @Expose
    var classFrom = ""

    @SerializedName("enrolledOn")
    @Expose
    var enrolledOn = ""
}
