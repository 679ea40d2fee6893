package app.nps.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nps.model.NpsUiState
import app.nps.model.PostRatingData
import app.nps.resources.NpsFeedbackResources
import app.nps.resources.NpsTextResources
import com.dornerio.tbapp.models.nps.PostNPSFeedbackForm
import com.dornerio.tbapp.repo.repositories.NPSRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The rating survey's state: the score, the follow-up question and suggestions for its band, the
 * comment, and the submission. A score is sent as soon as it is picked; Submit sends it again with
 * the comment and the picked suggestions and opens the thank-you sheet.
 */
class NpsViewModel(
    private val textResources: NpsTextResources,
    private val feedbackResources: NpsFeedbackResources
) : ViewModel() {

    private val repository = NPSRepo()

    private val mutableState = MutableStateFlow(NpsUiState())
    val state: StateFlow<NpsUiState> = mutableState

    val dismissLiveData = MutableLiveData<Boolean>()

    fun setRatingScore(rating: Int) {
        mutableState.update { it.copy(rating = rating) }
    }

    /**
     * A score of 0 or more brings the follow-up question and suggestions of its band; a comment
     * already typed is kept. A negative score only records the survey's kind.
     */
    fun submitRating(rating: Int, npsType: String) {
        mutableState.update {
            it.copy(
                type = npsType,
                rating = rating,
                title = textResources.title(npsType),
                postRating = if (rating < 0) it.postRating else PostRatingData(
                    title = textResources.postRatingTitle(rating),
                    chips = feedbackResources.chips(rating),
                    comment = it.postRating.comment
                )
            )
        }
    }

    /** Picks or unpicks the suggestion with this id. */
    fun selectNpsType(optionId: String) {
        mutableState.update { current ->
            current.copy(
                selectedOptionId = optionId,
                postRating = current.postRating.copy(
                    chips = current.postRating.chips.map {
                        if (it.id == optionId) it.copy(isSelected = !it.isSelected) else it
                    }
                )
            )
        }
    }

    fun setFeedbackText(text: String) {
        mutableState.update { it.copy(postRating = it.postRating.copy(comment = text)) }
    }

    /** "Not Now": the survey is marked dismissed and the sheet closes. */
    fun goToNext(selectedOptionId: String) {
        viewModelScope.launch {
            try {
                repository.dismissNps(mutableState.value.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dismissLiveData.value = true
        }
    }

    /**
     * Sends the score, comment and picked suggestions for the goal. An update (Submit) marks the
     * survey submitted and opens the thank-you sheet once the server has it.
     */
    fun submitFeedback(state: NpsUiState, isUpdate: Boolean = false, goalId: String) {
        val body = PostNPSFeedbackForm(
            collection = state.type,
            docId = goalId,
            rating = state.rating,
            comment = state.postRating.comment,
            mo = state.postRating.chips.filter { it.isSelected }.map { it.id }
        )
        viewModelScope.launch {
            try {
                repository.submitNpsFeedback(body)
                if (isUpdate) {
                    mutableState.update {
                        it.copy(isSubmitted = true, feedbackText = body.comment, shouldShowSheet = true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Back to no score and no picks; the thank-you sheet closes. */
    fun clearSelection() {
        mutableState.update { NpsUiState(type = it.type, title = it.title) }
    }
}
