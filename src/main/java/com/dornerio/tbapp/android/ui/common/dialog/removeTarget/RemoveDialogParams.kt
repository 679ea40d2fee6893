package com.dornerio.tbapp.android.ui.common.dialog.removeTarget

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the remove dialog removes: an exam target (by id) or a note's screenshot (by note id and
 * image), with the target's name and type and where the removal started, for the event.
 */
@Parcelize
data class RemoveDialogParams(
    val isExamTarget: Boolean = false,
    val isNoteTarget: Boolean = false,
    val targetId: String = "",
    val noteId: Int = 0,
    val imageUrl: String = "",
    val targetName: String = "",
    val targetType: String = "",
    val screen: String = "",
    val source: String = ""
) : Parcelable
