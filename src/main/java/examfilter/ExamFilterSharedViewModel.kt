package examfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The live tests' exam filter, shared through the activity: the categories the list last loaded,
 * and the categories the student applied in the filter (the list reloads for them).
 */
class ExamFilterSharedViewModel : ViewModel() {

    var categories: List<Any> = emptyList()
        private set

    val selectedExams = MutableLiveData<List<Any>>()

    fun setCategories(categories: List<Any>) {
        this.categories = categories
    }
}
