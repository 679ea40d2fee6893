package app.bucket.model

/**
 * One subject (a test section) of a bucket as the section sheet lists it: its id, title and
 * whether it is chosen.
 */
data class BucketSectionsData(
    val id: String,
    val title: String,
    val isChecked: Boolean
)

/** The sheet's rows are the bucket's subjects. */
typealias SectionItem = BucketSectionsData
