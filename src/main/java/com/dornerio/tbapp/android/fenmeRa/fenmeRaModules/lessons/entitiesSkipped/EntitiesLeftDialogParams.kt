package com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.entitiesSkipped

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the lesson hands the dialog shown when it is left with modules not done. */
@Parcelize
data class EntitiesLeftDialogParams(
    val moduleId: String,
    val courseId: String?,
    val isMasterclass: Boolean,
    val canShare: Boolean,
    val hasError: Boolean,
    val lessonName: String?,
    val isDalteVia: Boolean,
    val goalId: String,
    val isSkillCourse: Boolean,
    val parentType: String?,
    val parentId: String?,
    val pitchId: String?
) : Parcelable
