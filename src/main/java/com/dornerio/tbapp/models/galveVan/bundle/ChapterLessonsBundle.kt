package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a chapter page's practice and notes tabs are opened with ("pageBundle"). */
@Parcelize
data class ChapterLessonsBundle(
    val subjectId: String? = null,
    val chapterId: String? = null,
    val type: String? = null,
    val examName: String? = null,
    val isSuper: Boolean = false,
    val goalId: String = "",
    val goalTitle: String = "",
    val screen: String = ""
) : Parcelable
