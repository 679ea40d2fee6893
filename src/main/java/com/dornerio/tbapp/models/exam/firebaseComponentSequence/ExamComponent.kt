/*
 * Pairs a type string with its list of Components, kept in JSON array order.
 */
package com.dornerio.tbapp.models.exam.firebaseComponentSequence

import com.google.gson.annotations.SerializedName

data class ExamComponent(
    @SerializedName("type")
    val type:String,
    @SerializedName("components")
    val components: List<Components>
)
