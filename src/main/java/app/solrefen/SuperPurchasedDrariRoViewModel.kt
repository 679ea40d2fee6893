/*
 * Loads a subject's landing page and then its chapters through SyriLinRepository, posting each
 * result as an Event on its own LiveData. A successful landing load writes the repository's
 * current subject id into the request, stores that request and starts the chapter load. A later
 * category click changes the subject id on the stored request and reloads the chapters. reset
 * clears the stored request and the repository's chapter request and category.
 */
package app.solrefen

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.Event
import app.weldafen.CategoryClickListener
import app.obredex.landing2.SyriLinRepository
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class SuperPurchasedDrariRoViewModel(val repo: SyriLinRepository) : ViewModel(),
    CategoryClickListener {
    val chaptersLiveData: MutableLiveData<Event<RequestResult<Any>>> by lazy {
        MutableLiveData()
    }
    /**
     * Stays null until a landing load succeeds or setRequest is called, and category clicks do
     * nothing while it is null.
     */
    private var currentRequest: SuperRequestBundle? = null
    val landingLiveData: MutableLiveData<Event<RequestResult<Any>>> by lazy { MutableLiveData() }
    private var lastPosition: Int = 0

    fun getChapters(request: SuperRequestBundle) {
        viewModelScope.launch {
            try {
                // The last position is read from the repository before each chapter fetch.
                setPosition(repo.getPosition())
                val data =
                    repo.getChapters(
                        request
                    )
                // Unlike the landing load, the chapter load posts no Loading state, only Success
                // or Error.
                chaptersLiveData.value =
                    Event(RequestResult.Success(data))
            } catch (e: Exception) {
                chaptersLiveData.value = Event(RequestResult.Error(e))
            }
        }
    }

    fun getLandingPageData(request: SuperRequestBundle) {
        // The Loading state is set synchronously, so observers see it before the coroutine starts.
        landingLiveData.value =
            Event(RequestResult.Loading("Loading..."))
        viewModelScope.launch {
            try {
                val subjectData = repo.getLandingPage(request)
                landingLiveData.value = Event(RequestResult.Success(subjectData))
                // If there is no subject item, the subject id becomes an empty string.
                val subjectId = repo.getSubjectItem()?.id ?: ""
                request.setSubjectId(subjectId)
                setRequest(request)
                // Starts a separate coroutine, so a chapter failure is posted to chaptersLiveData
                // and does not reach the catch below.
                getChapters(request)
            } catch (e: Exception) {
                landingLiveData.value = Event(RequestResult.Error(e))
            }
        }
    }

    fun reset() {
        currentRequest = null
        repo.setChaptersRequest(null)
        repo.setLandingCategory(null)
    }

    fun setPosition(position: Int) {
        this.lastPosition = position
    }

    fun setRequest(request: SuperRequestBundle) {
        currentRequest = request
    }

    override fun onCategoryClick(item: CategoryItem, position: Int) {
      
        Log.d("onCategoryItemClicked", "Boom ${item.title}")

        // This changes the request object shared with the caller of getLandingPageData, and the
        // changed request is then refetched.
        currentRequest?.setSubjectId(item.id)
        currentRequest?.let {
            getChapters(it)
        }
    }
}
