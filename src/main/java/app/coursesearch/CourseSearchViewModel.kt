/*
 * Runs course searches through the repository and spreads the results over one LiveData per
 * content category, plus loading, empty and combined all-results streams for the screen to
 * observe. searchCourses posts Loading, then hands each returned tab key and module list to
 * routeSearchResult, which picks the matching LiveData. updateModuleDownloadState works only once
 * allResults holds a Success. It sends that list to the repository on an RxJava IO thread, then
 * rewrites allResults on the main thread and re-splits the list into the live class, doubt class,
 * video and multilang video streams.
 */
package app.coursesearch

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basecourse.ui.LessonModuleClickListener
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.course.search.CourseSearchRequest
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ModuleDownloadRepository
import com.dornerio.tbapp.repo.repositories.ResourceProvider
import com.dornerio.tbapp.resource_module.R
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class CourseSearchViewModel(
    private val application: Application,
    private val repo: ResourceProvider
) : ViewModel(),
    LessonModuleClickListener {
    // Properties used to interact with the data.
    var hasMore: Boolean = false
    var searchQuery: String = ""
    private val moduleHelper = ModuleDownloadRepository(application.resources)
    val emptyState = MutableLiveData<Boolean>()
    val quizResults = MutableLiveData<RequestResult<Any>>()
    val notesResults = MutableLiveData<RequestResult<Any>>()
    val testResults = MutableLiveData<RequestResult<Any>>()
    val liveClassResults = MutableLiveData<RequestResult<Any>>()
    val doubtClassResults = MutableLiveData<RequestResult<Any>>()
    val videoResults = MutableLiveData<RequestResult<Any>>()
    val practiceResults = MutableLiveData<RequestResult<Any>>()
    val lessonResults = MutableLiveData<RequestResult<Any>>()
    val multilangVideoResults = MutableLiveData<RequestResult<Any>>()
    val loadingState = MutableLiveData<RequestResult<Any>>()
    val allResults = MutableLiveData<RequestResult<Any>>()
    val emptyFlag = MutableLiveData<Boolean>()

    /**
     * Holds the download-state subscriptions so onCleared can cancel them; lazy, so it is created
     * on first use.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }
    /**
     * Regroups a combined list by each item's type string; items that are not ModuleItemViewType,
     * or whose type is none of these four, are dropped. For example, two videos and one live class
     * give liveClassResults a one-item list and videoResults a two-item list, while the doubt and
     * multilang streams keep their earlier values.
     */
    private fun splitModulesByType(searchModuleListViewType: ModuleListViewType) {
        val mutableLiveClassSet = ArrayList<Any>()
        val mutableDoubtClassSet = ArrayList<Any>()
        val mutableVideoSet = ArrayList<Any>()
        val mutableMultiLangSet = ArrayList<Any>()
        searchModuleListViewType.getModuleList().forEach {
            if (it is ModuleItemViewType) {
                when (it.getType()) {
                    ("Live Class") -> mutableLiveClassSet.add(it)
                    ("Doubt Class") -> mutableDoubtClassSet.add(it)
                    ("Video") -> mutableVideoSet.add(it)
                    ("Multilang Video") -> mutableMultiLangSet.add(it)
                }
            }
        }

        // Each non-empty group gets its own ModuleListViewType, so the LiveData values never share
        // one list; empty groups emit nothing.
        var tmpModuleListVt = ModuleListViewType()
        if (mutableLiveClassSet.isNotEmpty()) {
            tmpModuleListVt.setModuleList(mutableLiveClassSet)
            liveClassResults.value = RequestResult.Success(tmpModuleListVt)
        }

        if (mutableDoubtClassSet.isNotEmpty()) {
            tmpModuleListVt = ModuleListViewType().apply { setModuleList(mutableDoubtClassSet) }
            doubtClassResults.value = RequestResult.Success(tmpModuleListVt)
        }

        if (mutableVideoSet.isNotEmpty()) {
            tmpModuleListVt = ModuleListViewType().apply { setModuleList(mutableVideoSet) }
            videoResults.value = RequestResult.Success(tmpModuleListVt)
        }

        if (mutableMultiLangSet.isNotEmpty()) {
            tmpModuleListVt = ModuleListViewType().apply { setModuleList(mutableMultiLangSet) }
            multilangVideoResults.value = RequestResult.Success(tmpModuleListVt)
        }
    }

    /**
     * Picks the LiveData for one search tab by its key, which is either the localized all-results
     * tab title or a literal category name. Unmatched keys are ignored, and an empty category list
     * emits nothing, so that stream keeps what it held before.
     */
    private fun routeSearchResult(item: Pair<String, ModuleListViewType>) {
        when (item.first) {
            application.getString(R.string.all_results_search_tab_title) -> {
                // An empty combined list raises emptyFlag and returns before loadingState or
                // allResults change.
                if (item.second.getModuleList().isEmpty()) {
                    emptyFlag.value = true
                    return
                }
                // Replaces the Loading value that searchCourses posted, since loadingState is the
                // stream it set to Loading.
                loadingState.value = RequestResult.Success(item.second)
                allResults.value = RequestResult.Success(item.second)
            }
            ("Quiz") -> {
                if (item.second.getModuleList().isNotEmpty()) {
                    quizResults.value = RequestResult.Success(item.second)
                }
            }
            ("Notes") -> {
                if (item.second.getModuleList().isNotEmpty()) {
                    notesResults.value = RequestResult.Success(item.second)
                }
            }
            ("Test") -> {
                if (item.second.getModuleList().isNotEmpty()) {
                    testResults.value = RequestResult.Success(item.second)
                }
            }
            ("Live Class") -> {
                if (item.second.getModuleList().isNotEmpty()) {
                    liveClassResults.value = RequestResult.Success(item.second)
                }
            }
            ("Doubt Class") -> {
                if (item.second.getModuleList().isNotEmpty()) {
                    doubtClassResults.value = RequestResult.Success(item.second)
                }
            }
            ("Video") -> {
                if (item.second.getModuleList().isNotEmpty()) {
                    videoResults.value = RequestResult.Success(item.second)
                }
            }
            ("Practice") -> {
                if (item.second.getModuleList().isNotEmpty()) {
                    practiceResults.value = RequestResult.Success(item.second)
                }
            }
            ("Lesson") -> {
                if (item.second.getModuleList().isNotEmpty()) {
                    lessonResults.value = RequestResult.Success(item.second)
                }
            }
            ("Multilang Video") -> {
                if (item.second.getModuleList().isNotEmpty()) {
                    multilangVideoResults.value = RequestResult.Success(item.second)
                }
            }
        }
    }
    /**
     * Posts Loading before the repository call so the screen can show progress; an exception from
     * the call or from routing becomes an Error on loadingState. An empty response raises
     * emptyFlag and skips both routing and the hasMore update.
     */
    fun searchCourses(request: CourseSearchRequest) {
        viewModelScope.launch {
            loadingState.value = RequestResult.Loading("")
            try {
                val moduleResponseMap = repo.searchModules(request)
                if (moduleResponseMap.isEmpty()) {
                    // Emit no results view here
                    emptyFlag.value = true
                    return@launch
                }
                moduleResponseMap.forEach {
                    routeSearchResult(it)
                }
                hasMore = repo.hasMoreResults()
            } catch (e: Exception) {
                loadingState.value = RequestResult.Error(e)
            }
        }
    }

    val nextActivityData = MutableLiveData<CurrentActivityData>()

    /**
     * Loads the next activity for a course; failures are only printed, leaving nextActivityData
     * unchanged.
     */
    fun getNextActivity(courseId: String) {
        viewModelScope.launch {
            try {
                val resultData = moduleHelper.getNextActivityData(courseId)
                nextActivityData.value = resultData
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on the main thread with the repository's updated list and writes it into the object
     * already held by allResults. It then re-posts that object so observers fire and re-splits it;
     * the quiz, notes, test, practice and lesson streams are not refreshed here.
     */
    private fun onGetUpdatedModuleListSuccess(o: Any) {
        if (allResults.value is RequestResult.Success) {
            val updatedView = (allResults.value as RequestResult.Success<*>).data as ModuleListViewType
            updatedView.setModuleList(o as ArrayList<Any>)
            allResults.value = RequestResult.Success(updatedView)
            splitModulesByType(updatedView)
        }
    }

    /**
     * Kotlin chooses this overload for the subscription's error callback because its argument is a
     * Throwable.
     */
    private fun onGetUpdatedModuleListSuccess(e: Throwable) {
        allResults.value = RequestResult.Error(e)
    }

    /**
     * Clearing disposables stops a pending download-state update from writing to LiveData after
     * the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        searchQuery = ""
        repo.clear()
        disposables.clear()
    }

    val lessonSubModuleClickedMLD = MutableLiveData<LessonSubModuleClickedBundle>()
    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {
        lessonSubModuleClickedMLD.value = lessonSubModuleClickedBundle
    }

    /**
     * Does nothing unless allResults holds a Success, so it must follow a search that returned a
     * non-empty combined list.
     */
    fun updateModuleDownloadState() {

        var moduleList: ArrayList<Any>? = null
        if (allResults.value is RequestResult.Success) {
            moduleList =
                ((allResults.value as RequestResult.Success<*>).data as ModuleListViewType)
                    .getModuleList()
        }
        moduleList?.let {
            // The repository work runs on the IO scheduler, and results come back on the main
            // thread because both callbacks set LiveData values directly.
            val disposable = repo.updateModuleDownloadState(it)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    onGetUpdatedModuleListSuccess(it)
                }, {
                    onGetUpdatedModuleListSuccess(it)
                })
            this.disposables.add(disposable)
        }
    }
}
