package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a subject page's lessons, practice and notes tabs are opened with ("pageBundle"). */
@Parcelize
data class SubjectLessonsBundle(
    val subjectId: String? = null,
    val examName: String? = null,
    val singleScreen: Int? = null
) : Parcelable
