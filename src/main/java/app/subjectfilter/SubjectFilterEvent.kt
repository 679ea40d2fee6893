/*
 * Carries a string key and an untyped value over EventBus; APPLY_FILTER keys a picked subject.
 */
package app.subjectfilter

class SubjectFilterEvent(
    val key: String,
    val value: Any?
) {
    companion object {
        const val APPLY_FILTER = "apply_filter"
    }
}
