package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the subject page of the study tab on one subject; startWithSubject sets openedWithSubject.
 */
@Parcelize
data class SubjectPageBundle(
    val subjectId: String,
    val openedWithSubject: Boolean,
    val defaultScreen: String
) : Parcelable
