package com.dornerio.tbapp.models.ixbeVex.modulesList

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The student's progress in a class: the ids of the class's modules the student has done. */
@Parcelize
data class ClassProgress(
    val classId: String? = null,
    val doneModuleIds: List<String> = emptyList()
) : Parcelable {

    fun isDone(moduleId: String?): Boolean = moduleId != null && moduleId in doneModuleIds
}
