/*
 * Loads attempted tests from JallaRixRepository and publishes each page as a RequestResult in
 * jallaRixResult. getJallaRix restarts at offset 0, and callNextPage steps the offset by 10 before
 * fetching. Both run on viewModelScope, so pending fetches are cancelled when the view model is
 * cleared.
 */
package app.testseries.live

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jallarix.JallaRixRepository
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

/**
 * Holds the paging offset for the attempted tests list; callNextPage and getJallaRix both
 * update it.
 */
class AttemptedLiveTestViewModel(private val appContext: Context) : ViewModel() {

    val repository = JallaRixRepository(appContext.resources)
    var pageOffset = 0L
    val jallaRixResult = MutableLiveData<RequestResult<Any>>()
    val loading = MutableLiveData<Boolean>()

    fun callNextPage() {
        viewModelScope.launch {
            // The offset moves before the request, for example from 0 to 10, and the catch rolls
            // it back to 0 so a retry asks for the same page.
            pageOffset += 10
            try {
                loading.value = true
                val tests = repository.fetchJallaRix(pageOffset)
                // Each page replaces the previous value, so observers get that page alone, not an
                // accumulated list.
                jallaRixResult.value = RequestResult.Success(tests)
                loading.value = false
            } catch (t: Throwable) {
                pageOffset -= 10
                loading.value = false
                jallaRixResult.value = RequestResult.Error(t)
            }
        }
    }


    /**
     * This path never sets loading, so only next-page fetches toggle the loading flag.
     */
    fun getJallaRix() {
        viewModelScope.launch {
            try {
                pageOffset = 0
                val tests = repository.fetchJallaRix(pageOffset)
                jallaRixResult.value = RequestResult.Success(tests)
            } catch (t: Throwable) {
                jallaRixResult.value = RequestResult.Error(t)
            }
        }
    }
}
