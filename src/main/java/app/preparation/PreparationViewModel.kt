/*
 * Loads an exam's preparation list from PreparationRepo and publishes it as RequestResult states
 * through result. It keeps a mutable copy that replaceItemsOfType edits, swapping a view-all entry
 * for the repository's videos or articles, before publishing it again.
 */
package app.preparation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class PreparationViewModel: ViewModel() {

    val repository = PreparationRepo()

    private var preparationList: MutableList<Any>? = null

    private val resultLiveData = MutableLiveData<RequestResult<List<Any>?>>()
    val result: LiveData<RequestResult<List<Any>?>>
        get() = resultLiveData

    fun loadPreparationList(examId: String) {
        // Posted before the coroutine starts, so observers see Loading at once.
        resultLiveData.value = RequestResult.Loading(null)
        viewModelScope.launch {
            resultLiveData.value = try {
                val list = repository.getPreparationList(examId)
                // A null or empty list becomes an error, and the earlier copy is kept.
                if(!list.isNullOrEmpty()){
                    preparationList = list.toMutableList()
                    RequestResult.Success(list)
                }
                else RequestResult.Error(Exception("No data"))
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }

    // Replaces the "view all" entry of the given type with the items loaded for that type
    fun replaceItemsOfType(type: Int){
        val item = preparationList?.firstOrNull {  it is ViewAllModel && it.type == type }
        val index = preparationList?.indexOf(item)
        // Type 0 takes the videos; any other type takes the articles.
        val replacements = if (type == 0) repository.videos else repository.articles
        if(index != -1){
            // The first replacement overwrites the view-all entry and the rest go after it: an
            // entry at 3 with three videos puts them at 3, 4 and 5.
            replacements?.forEachIndexed { i, replacement ->
                if (i == 0) preparationList?.set(index!!, replacement)
                else preparationList?.add(index!! + i, replacement)
            }
            resultLiveData.value = RequestResult.Success(preparationList)
        }
    }

}
