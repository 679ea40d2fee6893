/*
 * Gson-serialized request body that ties a list of note entries to an entity, a parent and a
 * lesson.
 */
package com.dornerio.tbapp.models.courseVideo.notes.models

import com.google.gson.annotations.SerializedName

data class PostUserModuleNotesBody(
   @SerializedName("entityId") val entityId:String,
   @SerializedName("sId") val sId:String,
   @SerializedName("note") val note:List<PostNoteList>,
   @SerializedName("parentId") var parentId:String,
   @SerializedName("parentType") var parentType:String,
   @SerializedName("lessonId") var lessonId:String
)
