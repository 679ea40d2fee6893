package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the chapter page of the study tab: the chapter (and its subject) whose practice and notes
 * tabs ChapterFragment shows, and the goal they belong to.
 */
@Parcelize
data class ChapterPageBundle(
    val subjectId: String? = null,
    val chapterId: String? = null,
    val examName: String? = null,
    val isSuper: Boolean = false,
    val goalId: String = "",
    val goalTitle: String = "",
    val screen: String = ""
) : Parcelable
