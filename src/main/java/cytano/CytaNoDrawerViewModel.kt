/*
 * Holds the drawer's UI state. A tap on a question row arrives through onQuestionClick and is
 * published on selectedQuestion. getBottomBarData asks the repository to build the bottom bar data
 * inside viewModelScope and publishes the result on bottomBarData.
 */
package cytano

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.practice.models.BottomBarData
import com.dornerio.tbapp.repo.repositories.CytaNoRepo as CytaNoRepository
import kotlinx.coroutines.launch
import app.ui.ext.SingleLiveEvent

class CytaNoDrawerViewModel(private val context: Context) : ViewModel(), CytaNoClickListener {
    val selectedQuestion: SingleLiveEvent<CytaNoQuestion?> = SingleLiveEvent()
    val repository = CytaNoRepository()
    val bottomBarData = MutableLiveData<BottomBarData>()

    override fun onQuestionClick(question: CytaNoQuestion) {
        selectedQuestion.value = question
    }

    fun getBottomBarData(resources: Resources, responses: CytaNoResponses?) {
        viewModelScope.launch {
            // Assigning value directly relies on viewModelScope running on the main dispatcher; if
            // the ViewModel is cleared before the repository returns, the coroutine is cancelled
            // and bottomBarData keeps its old value.
            bottomBarData.value = repository.buildBottomBarData(resources, responses)
        }
    }
}
