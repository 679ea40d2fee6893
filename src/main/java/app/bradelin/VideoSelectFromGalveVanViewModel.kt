/*
 * Loads select data through SelectRepository and publishes each stage on the observable result:
 * Loading first, then Success with the returned list or Error carrying the thrown exception.
 */
package app.bradelin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SelectRepository
import kotlinx.coroutines.launch

class VideoSelectFromGalveVanViewModel : ViewModel() {
    val result = MutableLiveData<RequestResult<Any>>()
    private val repository: SelectRepository = SelectRepository()
    private val isLoading = MutableLiveData<Boolean>()

    private fun postSuccess(returnList: List<Any>) {
        result.value = RequestResult.Success(returnList)
    }

    fun fetchSelectData() {
        result.value = RequestResult.Loading(Any())
        viewModelScope.launch {
            try {
                val selectData = repository.getSelectData()
                // If the repository value is not a List, this cast throws, and the catch below
                // reports that as an Error result.
                postSuccess(selectData as List<Any>)
            } catch (exception: Exception) {
                result.value = RequestResult.Error(exception)
            }
        }
    }
}
