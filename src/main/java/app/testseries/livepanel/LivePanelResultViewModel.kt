/*
 * Holds a repository and a result LiveData; nothing in this class writes to result, so callers set
 * and observe it.
 */
package app.testseries.livepanel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.network.RequestResult
import livepanel.LivePanelRepository

class LivePanelResultViewModel(
    private val livePanelRepo: LivePanelRepository,
) : ViewModel() {
    val result: MutableLiveData<RequestResult<Any>> = MutableLiveData<RequestResult<Any>>()
}
