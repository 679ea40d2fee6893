package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import unnamed.ak

/**
 * subjects defaults to an empty list yet may still be null.
 */
@Keep
data class SubjectsResponse(
    @ak.f("subjects")
    val subjects: ArrayList<Subject>? = arrayListOf()
)
