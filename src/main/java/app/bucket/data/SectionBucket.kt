package app.bucket.data

import app.bucket.model.BucketSectionsData

/**
 * A bucket of subjects open in the section sheet: at most maxSubjects of its sections can be
 * chosen, each taking minutesPerSubject minutes of the test.
 */
data class SectionBucket(
    val id: String,
    val name: String,
    val sections: List<BucketSectionsData>,
    val maxSubjects: Int,
    val minutesPerSubject: Int
) {
    val selectedCount: Int
        get() = sections.count { it.isChecked }
}
