/*
 * Gson-serialized note entry that pairs a type string and a value string with an archived flag.
 */
package com.dornerio.tbapp.models.courseVideo.notes.models

import com.google.gson.annotations.SerializedName

data class PostNoteList(
    @SerializedName("type") var type:String,
    @SerializedName("value") var value:String,
    @SerializedName("isArchived") var isArchived:Boolean
)
