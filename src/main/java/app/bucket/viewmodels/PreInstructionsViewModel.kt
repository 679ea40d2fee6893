package app.bucket.viewmodels

import androidx.lifecycle.viewModelScope
import app.bucket.data.SectionBucket
import app.bucket.model.BucketSectionsData
import app.bucket.viewmodel.AddSubjectViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.BucketSection
import repository.SectionRepository

/**
 * The pre-instructions screen: loads the test's buckets and lists one card per bucket with the
 * subjects chosen in it. A failed load is an error (the list is replaced), a failed save a warning.
 */
open class PreInstructionsViewModel(private val sectionRepository: SectionRepository) : AddSubjectViewModel() {

    data class UiState(
        val isLoading: Boolean = false,
        val error: Throwable? = null,
        val warning: Throwable? = null,
        val sections: List<Any>? = null
    )

    protected val state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = state

    private val checkedOptionalBuckets = HashSet<String>()

    fun loadInstructions(testId: String) {
        viewModelScope.launch {
            state.value = UiState(isLoading = true)
            try {
                buckets.clear()
                sectionRepository.getBuckets(testId).forEach { bucket ->
                    buckets[bucket._id] = SectionBucket(
                        bucket._id,
                        bucket.title.orEmpty(),
                        bucket.sections.orEmpty().map { BucketSectionsData(it.id.orEmpty(), it.title.orEmpty(), it.isChosen == true) },
                        bucket.maxAttemptLimit ?: 0,
                        bucket.sectionDuration ?: 0
                    )
                }
                state.value = UiState(sections = bucketCards())
            } catch (e: Exception) {
                state.value = UiState(error = e)
            }
        }
    }

    /** The sheet of bucketId was closed with Add: its choices show on the list. */
    fun selectBucket(bucketId: String) {
        state.value = state.value.copy(sections = bucketCards())
    }

    fun updateOptionalBucket(bucketId: String, checked: Boolean) {
        if (checked) checkedOptionalBuckets.add(bucketId) else checkedOptionalBuckets.remove(bucketId)
        state.value = state.value.copy(sections = bucketCards())
    }

    /** Ids of the chosen subjects of every bucket. */
    protected fun chosenSectionIds(): List<String> =
        buckets.values.flatMap { bucket -> bucket.sections.filter { it.isChecked }.map { it.id } }

    private fun bucketCards(): List<Any> = buckets.values.map { bucket ->
        BucketSection(
            bucket.id,
            bucket.name,
            bucket.sections.filter { it.isChecked },
            false,
            checkedOptionalBuckets.contains(bucket.id),
            bucket.maxSubjects,
            bucket.minutesPerSubject
        )
    }
}
