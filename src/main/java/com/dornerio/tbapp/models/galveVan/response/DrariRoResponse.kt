package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's recent study notes (the subject screen's notes tab). */
@Keep
class DrariRoResponse(
    @SerializedName("notes")
    val notes: ArrayList<Note>? = arrayListOf()
)
