/*
 * Holds state shared by several fragments and runs their network calls through one CalteBexRepo.
 * Fragments are swapped by posting to fragmentLiveData and fragmentNameLiveData through
 * showFragment, which also counts the non-empty screens shown. createDraftDoubt,
 * fetchDoubtAndCalteBex and submitFeedback each post Loading, then Success or Error, to their own
 * LiveData from viewModelScope. submitFeedback relies on updateDoubtId and updateDoubtTypeAndId
 * having run, and its successes feed isSimilarDoubtAdded.
 */
package app.doubt

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.calteBex.TypeAndId
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CalteBexRepo
import kotlinx.coroutines.launch

class SimilarDoubtSharedViewModel : ViewModel() {

    /**
     * Only updateDoubtId writes this; submitFeedback sends it as the parent id of the review.
     */
    var doubtId: String = ""
        private set
    var exitReason = ""
    var feedbackText = ""
    var sourceTag = ""
    var isReviewSubmitted: Boolean = false

    fun updateDoubtId(doubtID: String) {
        doubtId = doubtID
    }

    /**
     * fragmentNameLiveData is cleared, so after a reset the last shown name can be shown again.
     */
    fun reset() {
        // doubtId, sourceTag, doubtTypeAndId and similarDoubtIds are left as they are, so added
        // ids survive a reset.
        fragmentNameLiveData.value = ""
        isReviewSubmitted = false
        fragmentCount = 0
        feedbackText = ""
        exitReason = ""
    }

    /**
     * feedbackCount and similarDoubtCount are getters, so each read asks this repository again.
     */
    private var doubtRepository = CalteBexRepo()
    val feedbackCount get() = doubtRepository.getQuestionCount()

    val fragmentLiveData = MutableLiveData<Fragment?>()

    val exitLiveData = MutableLiveData<Boolean>()

    // Only counts non-empty names with a fragment; an empty name always re-posts.
    fun showFragment(frag: Fragment?, name: String) {
        // Showing "A" then "A" again is ignored; "A" then "B" posts both and raises fragmentCount
        // from 1 to 2.
        if (fragmentNameLiveData.value != name || name == "") {
            if (name.isNotEmpty() && frag != null) {
                fragmentCount += 1
            }
            fragmentNameLiveData.value = name
            fragmentLiveData.value = frag
        }
    }

    /**
     * Raised only by showFragment and set back to 0 only by reset.
     */
    var fragmentCount: Int = 0
        private set

    fun exit(skip: Boolean) {
        // exitReason becomes "exit" whether or not skip is true; observers get skip itself.
        exitReason = "exit"
        exitLiveData.value = skip
    }

    val fragmentNameLiveData = MutableLiveData("")
    private val flagLiveData = MutableLiveData(false)

    val calteBexLiveData = MutableLiveData<List<Any>>()

    val draftResultLiveData = MutableLiveData<RequestResult<Any>>()

    fun createDraftDoubt(postDoubtBody: PostDoubtBody) {
        // Loading is set before the coroutine starts so observers see it at once; viewModelScope
        // runs on the main thread, which lets the later value writes use value instead of
        // postValue.
        draftResultLiveData.value = RequestResult.Loading("Posting")
        viewModelScope.launch {
            try {
                val doubtResponse = doubtRepository.createDraftDoubt(postDoubtBody)
                draftResultLiveData.value = RequestResult.Success(doubtResponse.data)
            } catch (e: Exception) {
                draftResultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * One shared mutable instance; selectedDoubt returns this same object, so updateDoubtTypeAndId
     * changes are seen through both.
     */
    val doubtTypeAndId = TypeAndId()
    /** The similar doubt the student is looking at (its type and id). */
    val selectedDoubt: TypeAndId get() = doubtTypeAndId
    val calteBexResultLiveData = MutableLiveData<RequestResult<Any>>()

    fun updateDoubtTypeAndId(type: String, id: String) {
        doubtTypeAndId.id = id
        doubtTypeAndId.type = type
    }

    fun fetchDoubtAndCalteBex(classification: String?, doubtId: String) {
        calteBexResultLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val doubtResponse = doubtRepository.getDoubtAndCalteBex(classification, doubtId)
                calteBexResultLiveData.value = RequestResult.Success(doubtResponse)
            } catch (e: Exception) {
                calteBexResultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    val similarDoubtIds = ArrayList<String>()
    /**
     * True when the current id matches an id recorded by a successful submitFeedback.
     */
    val isSimilarDoubtAdded: Boolean
        get() = similarDoubtIds.contains(doubtTypeAndId.id)
    val similarDoubtCount: Int get() = doubtRepository.getDoubtCount()

    val feedbackResultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    fun submitFeedback(feedback: String) {
        feedbackResultLiveData.value = RequestResult.Loading("")
        // The id is read before the coroutine starts, and that same value is both sent to the
        // repository and recorded on success.
        val reviewedId = doubtTypeAndId.id
        viewModelScope.launch {
            try {
                // This uses the doubtId property, not the one passed to
                // fetchDoubtAndCalteBex, so updateDoubtId must run first.
                val feedbackResponse = doubtRepository.postReview(
                    doubtId,
                    doubtTypeAndId.type,
                    reviewedId,
                    feedback
                )
                // A null success counts as a failure, since only an exact true posts Success.
                if (feedbackResponse.success == true) {
                    feedbackResultLiveData.value = RequestResult.Success(feedbackResponse)
                    isReviewSubmitted = true
                    // Records the id doubtTypeAndId held when the review was submitted. Repeated
                    // successes add duplicates.
                    similarDoubtIds.add(reviewedId)
                } else {
                    feedbackResultLiveData.value =
                        RequestResult.Error(Exception("Review not submitted"))
                }
            } catch (e: Exception) {
                feedbackResultLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
