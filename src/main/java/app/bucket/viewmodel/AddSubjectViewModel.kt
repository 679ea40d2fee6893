package app.bucket.viewmodel

import androidx.lifecycle.ViewModel
import app.bucket.data.SectionBucket
import app.bucket.model.BucketSectionsData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the test's buckets by id and the one open in the section sheet; choosing or clearing a
 * subject updates both.
 */
open class AddSubjectViewModel : ViewModel() {

    protected val buckets = LinkedHashMap<String, SectionBucket>()

    private val openBucket = MutableStateFlow<SectionBucket?>(null)
    val bucket: StateFlow<SectionBucket?> = openBucket

    fun loadBucket(bucketId: String) {
        openBucket.value = buckets[bucketId]
    }

    /**
     * section carries its new state; it replaces the entry with the same id in the bucket.
     */
    fun toggleSection(section: BucketSectionsData, bucketId: String) {
        val current = buckets[bucketId] ?: return
        val updated = current.copy(sections = current.sections.map { if (it.id == section.id) section else it })
        buckets[bucketId] = updated
        openBucket.value = updated
    }
}
