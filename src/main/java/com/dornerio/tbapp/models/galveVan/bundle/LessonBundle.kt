package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the lessons list of the study tab; no field narrows it yet.
 */
@Parcelize
class LessonBundle : Parcelable
