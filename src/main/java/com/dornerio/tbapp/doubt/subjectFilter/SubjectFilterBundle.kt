package com.dornerio.tbapp.doubt.subjectFilter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the subject filter sheet of a doubt list loads: the product (courseName) and the subject
 * already picked (courseId), handed on as the view model's productId and selected filter.
 */
@Parcelize
data class SubjectFilterBundle(
    val courseName: String,
    val courseId: String
) : Parcelable
