package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the chapter page of the study tab; no caller reads a field of it yet.
 */
@Parcelize
class ChapterPageBundle : Parcelable
