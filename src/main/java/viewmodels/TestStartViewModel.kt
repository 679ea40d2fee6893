package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bucket.viewmodels.PreInstructionsViewModel
import kotlinx.coroutines.launch
import repository.QuestionRepository
import repository.SectionRepository

/**
 * The test's start screen: Save & Proceed saves the chosen sections and then raises
 * sectionLoading, which moves the attempt on; the snackbar's action reloads the buckets.
 */
class TestStartViewModel(
    private val questionRepository: QuestionRepository,
    sectionRepository: SectionRepository
) : PreInstructionsViewModel(sectionRepository) {

    val sectionLoading = MutableLiveData<Boolean>()

    fun onPreInstructionsAction(testId: String) {
        viewModelScope.launch {
            try {
                questionRepository.saveSectionChoices(testId, chosenSectionIds())
                sectionLoading.value = true
            } catch (e: Exception) {
                state.value = state.value.copy(warning = e)
            }
        }
    }

    fun onSnackBarAction(testId: String) {
        loadInstructions(testId)
    }
}
