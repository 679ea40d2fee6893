/*
 * Gson model of a lesson's details, filled by reflection from JSON. Each property reads the JSON
 * key in its SerializedName, so renaming a Kotlin property leaves parsing unchanged.
 */
package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.google.gson.annotations.SerializedName

/**
 * JSON "_id" fills id and "instructorDetails" fills instructors. Every property except instructors
 * is nullable, so an absent key leaves null. Keep stops shrinking from removing the class.
 */
@Keep
data class Lesson(
    @SerializedName("accessObject")
    var accessObject: AccessObject?,
    @SerializedName("created")
    var created: Created?,
    @SerializedName("_id")
    var id: String?,
    @SerializedName("modules")
    var modules: ArrayList<Entity>?,
    @SerializedName("properties")
    var properties: Properties?,
    @SerializedName("stage")
    var stage: String?,
    @SerializedName("updated")
    var updated: List<Updated>?,
    @SerializedName("instructorDetails")
    var instructors : ArrayList<Instructor>,
    @SerializedName("reminderFlag")
    var reminderFlag : Boolean?
)
