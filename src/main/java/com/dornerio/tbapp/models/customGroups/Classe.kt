/*
 * Gson model tying a class id to the Course read from the JSON "class" key; only groupTitle is
 * mutable.
 */
package com.dornerio.tbapp.models.customGroups

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.coursesCategory.Course

data class Classe(
    @SerializedName("classId")
    val classId: String,
    @SerializedName("class")
    val course: Course,
    var groupTitle: String =""
)
