package com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.selmeViaDialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The "questions left" dialog's arguments: the module (courseId), its type ("Test", "Quiz",
 * "Practice") and how many questions are left.
 */
@Parcelize
data class SelmeViaDialogFragmentParams(
    val courseId: String?,
    val moduleType: String?,
    val selmeViaCount: String?
) : Parcelable
