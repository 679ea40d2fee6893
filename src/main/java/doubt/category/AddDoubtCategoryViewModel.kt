/*
 * Runs two network calls for the add-doubt-category screen: loading the subjects of a product, and
 * patching a doubt with a subject, a title and an optional goal bundle. Each call reports on its
 * own LiveData, first as Loading and then as Success or Error. Observers of one call never see the
 * other's state. Both run in viewModelScope, so pending work is cancelled when the ViewModel is
 * cleared.
 */
package doubt.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.repo.repositories.SubjectRepository
import kotlinx.coroutines.launch

class AddDoubtCategoryViewModel : ViewModel() {
    val doubtRepository: DoubtRepository = DoubtRepository()
    val subjectRepository: SubjectRepository = SubjectRepository()
    val patchDoubtResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val subjectsResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    /**
     * Observers get Loading before the request starts. The repository's response is wrapped
     * unchanged in Success, and any exception it throws becomes Error.
     */
    fun getSubjects(productId: String) {
        viewModelScope.launch {
            subjectsResult.value = RequestResult.Loading("loading...")
            try {
                val response = subjectRepository.getSubjects(productId)
                subjectsResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                subjectsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun patchDoubt(doubtId: String,
                   subjectId: String,
                   detailsTitle: String,
                   doubtPostedGoalObject: DoubtGoalBundle?) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly here and below
            // delivers each state to observers in order.
            patchDoubtResult.value = RequestResult.Loading("Loading")
            try {
                // goal may be null and is passed through as given.
                val result = doubtRepository.patchDoubt(doubtId, subjectId, detailsTitle, doubtPostedGoalObject)
                patchDoubtResult.value = RequestResult.Success(result)
            } catch (ex: Exception) {
                patchDoubtResult.value = RequestResult.Error(ex)
            }
        }
    }
}
