/*
 * Loads a landing page and then its chapters through the provider, posting each outcome as a
 * one-shot event on two separate LiveData streams. A successful landing load stores its request
 * bundle, which later category clicks edit and reuse to reload chapters, so clicks do nothing
 * until a landing load has succeeded.
 */
package talbelor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.Event
import app.weldafen.CategoryClickListener
import app.obredex.landing2.PracticeResourceProvider
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RequestResult.Error
import com.dornerio.tbapp.network.RequestResult.Loading
import com.dornerio.tbapp.network.RequestResult.Success
import kotlinx.coroutines.launch

class PracticeViewModel(
        repo: PracticeResourceProvider
) : ViewModel(), CategoryClickListener {

    val repository: PracticeResourceProvider = repo

    private var chapterCount: Int = 0
    /**
     * Null until a landing load succeeds, and again after clear(); category clicks are ignored
     * while it is null.
     */
    private var currentRequest: SuperRequestBundle? = null

    val landingData by lazy {
        MutableLiveData<Event<RequestResult<Any>>>()
    }

    val chaptersData by lazy {
        MutableLiveData<Event<RequestResult<Any>>>()
    }

    /**
     * Edits the stored bundle in place, so the new subject id carries over to every later chapter
     * reload.
     */
    override fun onCategoryClick(item: CategoryItem, position: Int) {
        currentRequest?.apply {
            setSubjectId(item.id)
        }
        currentRequest?.also { loadChapters(it) }
    }

    /**
     * Unlike the landing load, this posts no Loading state first; a failure in either provider
     * call becomes an Error event.
     */
    fun loadChapters(request: SuperRequestBundle) {
        viewModelScope.launch {
            try {
                updateChapterCount(repository.getChapterCount())
                chaptersData.value = Event(Success(repository.fetchChapters(request)))
            } catch (e: Exception) {
                chaptersData.value = Event(Error(e))
            }
        }
    }

    fun loadLandingPage(request: SuperRequestBundle) {
        // Posted synchronously, before the coroutine starts, so observers see Loading at once.
        landingData.value = Event(Loading("Loading..."))
        viewModelScope.launch {
            try {
                landingData.value = Event(Success(repository.fetchLandingPage(request)))
                request.apply {
                    setSubjectId(repository.getSelectedCategory()?.id ?: "")
                }
                // Only reached after the fetch succeeds, so a failed landing load keeps the
                // previously stored request.
                updateCurrentRequest(request)
                // Runs in its own coroutine, so chapter failures reach chaptersData rather than
                // this catch block.
                loadChapters(request)
            } catch (e: Exception) {
                landingData.value = Event(Error(e))
            }
        }
    }

    /**
     * Also drops the stored request, disabling category clicks until the next successful landing
     * load.
     */
    fun clear() {
        currentRequest = null
        repository.setChapterFilter(null)
        repository.setLandingFilter(null)
    }

    fun updateChapterCount(count: Int) {
        chapterCount = count
    }

    fun updateCurrentRequest(request: SuperRequestBundle?) {
        currentRequest = request
    }
}
