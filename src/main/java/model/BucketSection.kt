package model

import app.bucket.model.BucketSectionsData

/**
 * One bucket card of the pre-instructions list: name is the bucket's id (handed back on a tap),
 * title its label, subjects the sections chosen in it so far.
 */
data class BucketSection(
    val name: String,
    val title: String?,
    val subjects: List<BucketSectionsData?>,
    val isOptional: Boolean,
    val isChecked: Boolean,
    val maxSubjects: Int,
    val minutesPerSubject: Int
)
