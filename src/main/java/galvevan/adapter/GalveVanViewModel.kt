package galvevan.adapter

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.search2.SearchRepo
import com.dornerio.tbapp.base_study_module.ui.components.title.StudyLandingScreenTitleListener
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.search.SearchTabType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The study tab search results' view model: a term searches the study lessons and practices
 * (the search repository's individual search of each type); the results list each type found
 * under its title, its first items first, and the "view all" rows of the result sections report
 * the section asked for in full.
 */
class GalveVanViewModel(private val resources: Resources) : ViewModel(), StudyLandingScreenTitleListener {
    /** The position of the section whose "view all" was tapped. */
    val viewMoreClicked = MutableLiveData<Int>()

    /** Loading, then the rows of every section found (an empty list when none), or the error. */
    val searchResults = MutableLiveData<RequestResult<Any>>()

    private val sections = arrayListOf<Pair<LandingScreenTitleWithPosition, List<Any>>>()
    private val disposables = CompositeDisposable()

    override fun onViewMoreClicked(position: Int) {
        viewMoreClicked.value = position
    }

    fun search(term: String) {
        disposables.clear()
        searchResults.value = RequestResult.Loading("")
        // A repository per search: it keeps the pages of its searches and appends the next one.
        val repo = SearchRepo(SEARCH_PAGE, resources)
        val searches = STUDY_TYPES.map { repo.searchByType(term, it, 0, LIMIT, false, false, "") }
        disposables.add(
            Single.zip(searches) { answers -> answers.map { it as List<*> } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onResults(it) }, { searchResults.value = RequestResult.Error(it) })
        )
    }

    private fun onResults(lists: List<List<*>>) {
        sections.clear()
        lists.forEachIndexed { index, items ->
            if (items.isNotEmpty()) {
                val title = LandingScreenTitleWithPosition(resources.getString(TITLES[index]), sections.size, STUDY_TYPES[index])
                sections.add(title to items.filterNotNull())
            }
        }
        searchResults.value = RequestResult.Success(allResults())
    }

    /** Each section's title and its first items. */
    fun allResults(): List<Any> = sections.flatMap { (title, items) -> listOf(title) + items.take(ALL_TAB_ITEMS) }

    /** One section's title and all its items. */
    fun sectionResults(position: Int): List<Any> =
        sections.getOrNull(position)?.let { (title, items) -> listOf(title) + items }.orEmpty()

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        private const val SEARCH_PAGE = "study_page"
        private val STUDY_TYPES = listOf(SearchTabType.STUDY_TAB_LESSON, SearchTabType.STUDY_TAB_PRACTICE)
        private val TITLES = listOf(R.string.lessons_title, R.string.practice_title)
        private const val LIMIT = 20
        private const val ALL_TAB_ITEMS = 3
    }
}
