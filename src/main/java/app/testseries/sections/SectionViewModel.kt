/*
 * Holds the state behind a test-series section screen: a cache of fetched test pages keyed by
 * sub-section id and page key, a per-sub-section flag for whether more tests may follow, and the
 * current section and selected sub-section. Load methods run in viewModelScope and fetch through
 * SectionRepository. They store each response in the cache, then flatten that sub-section's cached
 * pages in page order, publish them on itemsLiveData and also keep them as displayItems.
 * Sub-section clicks read displayItems, change selection flags and trigger page loads, which need
 * setSection to have been called first so a current section exists. Starting a live test uses an
 * RxJava call whose subscription is released in onCleared, and unlock clicks send an analytics
 * event built from the test series posted by onTestSeriesLoaded.
 */
package app.testseries.sections

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesExploreActivityEventAttributes
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.bundles.SectionBundle
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SectionPageResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.RequestResult
import events.TestSeriesExploreActivityEvent as TestSeriesExploreEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.testseries3.SectionRepository
import belvibex.SectionsState
import testseries.sections.SectionActions

/**
 * Takes the bundle that loadSubsectionPages passes into every page fetch, and the repository used
 * for all network calls and for the subscription check.
 */
class SectionViewModel(private val sectionBundle: SectionBundle,
	val sectionRepo: SectionRepository) : ViewModel(), SectionActions {

	/**
	 * Per-screen cache: sectionsPagesHashMap maps a sub-section id to a map from keys such as
	 * page0 and page1 to that page's items, and subSectionTestsAvailableHashMap maps a sub-section
	 * id to its more-tests flag.
	 */
	private val pageStateCache = SectionsState().apply {
		sectionsPagesHashMap = HashMap()
		subSectionTestsAvailableHashMap = HashMap()
		submittedTests = HashMap()
		sectionEnabledHashMap = HashMap()
		sectionCompletedHashMap = HashMap()
	}

	/**
	 * Compared with the response's selected sub-section in loadPage0Response to decide whether
	 * that response is still the one to show.
	 */
	var selectedSubsection: Subsection? = null
		private set

	private var currentSection: Section? = null
	val sectionItemsLiveData = MutableLiveData<ArrayList<Any>>()
	/**
	 * The list last published by postDisplayItems; onSubsectionClicked searches it for the first
	 * Section to update selection flags.
	 */
	private var displayItems: ArrayList<Any> = ArrayList()

	/**
	 * Points at the cache's flag map, so updateHasMoreFlag and isSubsectionEnabled read and write
	 * the same entries.
	 */
	private val subSectionTestsAvailableHashMap: HashMap<String, Boolean>
		get() = pageStateCache.subSectionTestsAvailableHashMap


	/**
	 * Fetches a further page with no Loading, Success or Error states. The flag is updated before
	 * the page is cached. Unlike loadPage0Response, it publishes the flattened list without
	 * comparing against selectedSubsection.
	 */
	fun loadMorePage(
		sectionBundle: SectionBundle, section: Section,
		subsection: Subsection, page: Int, pageSize: Int,
		offset: Int, limit: Int
	) {
		viewModelScope.launch {
			try {
				val response = sectionRepo.fetchPageResponse(
					sectionBundle, section, subsection,
					page, pageSize, offset, limit
				)
				val subsectionLocal = subsection
				val responseLocal = response
				updateHasMoreFlag(
					subsectionLocal, responseLocal
				)

				cachePageItems(
					subsectionLocal, responseLocal
				)

				val combined = flattenCachedPages(subsectionLocal)
				postDisplayItems(combined)
			} catch (e: Throwable) {
				// failures while loading more items are ignored
			}
		}
	}

	private fun updateHasMoreFlag(
		subsection: Subsection,
		response: SectionPageResponse
	) {
		val subsectionIdLocal = subsection.id
		val fetchedCount = response.tests.size
		// A full page of 20 tests sets the flag to true and a shorter one to false: 20 gives true
		// and 15 gives false, while an empty list gives 0 % 20 == 0, which is true.
		subSectionTestsAvailableHashMap[subsectionIdLocal] = fetchedCount % 20 == 0
	}

	/**
	 * Stores the response's items under its page key only when the sub-section has no entry for
	 * that page or the entry is empty, so a page already holding items is kept, not overwritten. A
	 * sub-section seen for the first time gets a new page map holding this one page.
	 */
	private fun cachePageItems(
		subsection: Subsection,
		response: SectionPageResponse
	) {
		val pageNumber = response.pageNumber
		val pageItems = response.pageItems
		val pageKey = "page${pageNumber}"
		val subsectionId = subsection.id
		val pagesMap = pageStateCache.sectionsPagesHashMap
		if (pagesMap[subsectionId] != null) {
			val pageData = pagesMap[subsectionId]!![pageKey]
			if (pageData == null || pageData.isEmpty()) {
				pagesMap[subsectionId]!![pageKey] = pageItems
			}
		} else {
			val pages = HashMap<String, ArrayList<Any>>()
			pages[pageKey] = pageItems
			pagesMap[subsectionId] = pages
		}
	}

	/**
	 * Concatenates pages by looking up page0 to page(n-1), where n is the number of cached keys,
	 * so order follows page number. If page0 and page2 are cached, n is 2, so only page0 and page1
	 * are looked up and page2's items are left out. An uncached sub-section yields an empty list.
	 */
	private fun flattenCachedPages(subsection: Subsection): ArrayList<Any> {
		val cachedPages = pageStateCache.sectionsPagesHashMap[subsection.id]
		val combined = ArrayList<Any>()
		if (cachedPages != null && cachedPages.size > 0) {
			for (p in 0 until cachedPages.size) {
				val pageKey = "page${p}"
				val dataForPage = cachedPages[pageKey]
				dataForPage?.let { combined.addAll(it) }
			}
		}
		return combined
	}

	/**
	 * Posts Loading, fetches, caches the page and updates the more-tests flag. It publishes items
	 * and Success only if the response's selected sub-section equals selectedSubsection; otherwise
	 * the page stays cached and page0ResponseLiveData keeps the Loading value. An exception posts
	 * Error.
	 */
	fun loadPage0Response(
		sectionBundle: SectionBundle, section: Section,
		subsection: Subsection, page: Int, pageSize: Int, limit: Int
	) {
		viewModelScope.launch {
			try {
				page0ResponseLiveData.value = RequestResult.Loading(Unit)
				val response = sectionRepo.fetchPage0Response(
					sectionBundle, section,
					subsection, page, pageSize, limit
				)
				val subsectionLocal = subsection
				val responseLocal = response
				cachePageItems(
					subsectionLocal, responseLocal
				)
				updateHasMoreFlag(
					subsectionLocal, responseLocal
				)
				if (response.selectedSubSection == selectedSubsection) {
					val combined = flattenCachedPages(subsectionLocal)
					postDisplayItems(combined)
					val successResponse =
						RequestResult.Success<Any>(response)
					page0ResponseLiveData.value = successResponse
				}
			} catch (e: Exception) {
				e.printStackTrace()
				page0ResponseLiveData.value = RequestResult.Error(e)
			}
		}
	}

	/**
	 * Returns the same LiveData object as sectionItemsLiveData.
	 */
	val sectionItemsLiveDataGetter: MutableLiveData<ArrayList<Any>>
		get() = sectionItemsLiveData
	/**
	 * Receives the flattened page list of each completed load, whereas sectionItemsLiveData
	 * receives the list whose selection flags onSubsectionClicked changed.
	 */
	val itemsLiveData = MutableLiveData<ArrayList<Any>>()
	val page0ResponseLiveData = MutableLiveData<RequestResult<Any>>()
	val pageResponseLiveData = MutableLiveData<RequestResult<Any>>()
	val testStartLiveData = MutableLiveData<Boolean>()
	private val testSeriesLiveData = MutableLiveData<TestSeries?>()
	private val disposables = CompositeDisposable()

	/**
	 * Returns the number of page keys cached for the sub-section, or -1 when it has no page map;
	 * cachePageItems always creates a map with one key, so 0 does not arise from the shown code.
	 */
	fun getCachedPageCount(subsection: Subsection): Int {
		val pagesMap = pageStateCache.sectionsPagesHashMap
		val subsectionId = subsection.id
		if (pagesMap == null) {
			return -1
		}
		val pages = pagesMap[subsectionId]
		return pages?.size ?: -1
	}

	/**
	 * Loads a page of the sub-section and refreshes the displayed items
	 */
	fun loadPageResponse(
		sectionBundle: SectionBundle,
		section: Section,
		subsection: Subsection,
		page: Int,
		pageSize: Int,
		offset: Int,
		limit: Int
	) {
		viewModelScope.launch {
			try {
				pageResponseLiveData.value = RequestResult.Loading(Unit)
				val response = sectionRepo.fetchPageResponse(
					sectionBundle, section, subsection, page, pageSize,
					offset, limit
				)
				// Success is posted before the cache is touched, so pageResponseLiveData observers
				// see the raw response before itemsLiveData gets the flattened list.
				val successResponse = RequestResult.Success<Any>(response)
				pageResponseLiveData.value = successResponse
				cachePageResponse(
					subsection,
					response
				)
				val combined = flattenCachedPages(subsection)
				postDisplayItems(combined)
			} catch (e: Exception) {
				e.printStackTrace()
				pageResponseLiveData.value = RequestResult.Error(e)
			}
		}
	}

	/**
	 * Replaces a page that is already cached with a non-empty item list
	 */
	private fun cachePageResponse(
		subsection: Subsection,
		response: SectionPageResponse
	) {
		val pagesMap =
			pageStateCache.sectionsPagesHashMap[subsection.id]
		if (pagesMap != null) {
			val nextPageNumber = response.pageNumber
			val nextPage = "page$nextPageNumber"
			// Only an already cached page holding items is replaced; a missing or empty page, or
			// an unknown sub-section, is left as it is, so this never adds a page to the cache.
			if (!pagesMap[nextPage].isNullOrEmpty()) {
				pagesMap[nextPage] = response.pageItems
			}
		}
	}

	/**
	 * Marks the clicked sub-section as selected in the first section of the
	 * displayed items and loads its pages
	 */
	fun onSubsectionClicked(view: View, subsectionClicked: Subsection) {
		// A click on the already selected sub-section does nothing, so repeat clicks neither
		// repost items nor reload pages.
		if (subsectionClicked.selected != true) {
			for (`object` in displayItems) {
				if (`object` !is Section) continue
				val section = `object`
				section.setNotifyChanges(true)
				for (subsection in section.subsections) {
					if (subsection == subsectionClicked) {
						subsectionClicked.selected = true
					} else if (subsection.selected == true) {
						subsection.selected = false
					}
				}
				// Only the first Section found in displayItems has its flags changed.
				break
			}
			postSectionItems(displayItems)
			loadSubsectionPages(subsectionClicked)
		}
	}

    /**
     * Sends the event only once test series data has been posted. CTA text equal to the
     * unlock_test string counts as the primary button, and any other text as secondary.
     */
    override fun onUnlockClicked(context: Context, ctaText: String) {
        //Track unlock click event
        var ctaClicked: String =
            if (ctaText == context.getString(R.string.unlock_test)) TestSeriesExploreActivityEventAttributes.Values.Unlock.primary()
            else TestSeriesExploreActivityEventAttributes.Values.Unlock.secondary()


        val tsData = testSeriesLiveData.value
        if (tsData != null) {
            var totalAttempted = 0
            var stage: String? = null
            val stats = tsData.studentStats
            // If several stage entries match the selected stage, the last one wins. With no match,
            // attempts stay 0 and the stage is reported as none.
            stats.stageWiseStats?.forEach {
                if (it.stage == stats.selectedStage) {
                    totalAttempted = it.fullTestAttempted
                    stage = it.stage
                }
            }

            val eventAttributes =  TestSeriesExploreActivityEventAttributes(
                    category = ctaClicked,
                    testSeriesID = tsData.details.id,
                    testSeriesName = tsData.details.name,
                    screen = TestSeriesExploreActivityEventAttributes.Values.Tab.section(),
                    userStage = totalAttempted.toString(),
                    examStage = stage ?: "none",
                    userType = if (isSubscribed()) TestSeriesExploreActivityEventAttributes.Values.Validity.subscribed() else TestSeriesExploreActivityEventAttributes.Values.Validity.notSubscribed()
            )

            trackExploreEvent(
                    eventAttributes,
                    context
            )
        }
    }

    /**
     * Stores the current section and selects its first sub-section
     */
    private fun setCurrentSection(section: Section?) {
        currentSection = section
        if (section != null) {
            selectFirstSubsection(section)
        }
    }

    /**
     * Used when the sub-section already has cached pages: refetches page 0, replaces only cached
     * pages that already hold items, and republishes the flattened list without posting any
     * request state.
     */
    fun loadPage0ResponseAgain(
        sectionBundle: SectionBundle, section: Section,
        subsection: Subsection, page: Int, pageSize: Int, limit: Int
    ) {
        viewModelScope.launch {
            try {
                val response = sectionRepo.fetchPage0ResponseAgain(
                    sectionBundle, section,
                    subsection, page, pageSize, limit
                )
                val subsectionLocal = subsection
                val responseLocal = response
                cachePageResponse(
                    subsectionLocal, responseLocal
                )
                val combined = flattenCachedPages(subsectionLocal)
                postDisplayItems(combined)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts a live test or live quiz on an IO thread and reports true on success or false on
     * error to testStartLiveData on the main thread. The subscription is kept in disposables so
     * onCleared can drop it.
     */
    fun startLiveTest(testSeriesSectionTest: TestSeriesSectionTest) {
        val rType: String
        rType = if (testSeriesSectionTest.isTypeQuiz) "liveQuiz" else "liveTest"
        disposables.add(sectionRepo.startTest(testSeriesSectionTest.id, rType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                testStartLiveData.value = true
            }, {
                testStartLiveData.value = false
            }))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Sets the selected sub-section to default
     */
    private fun selectFirstSubsection(section: Section) {
        // A null or empty sub-section list leaves selectedSubsection unchanged.
        val subsections = section.subsections
        var defaultSubsection: Subsection? = null
        //Set the first one as default sub-section
        if (subsections != null && subsections.size > 0) {
            defaultSubsection = subsections[0]
            defaultSubsection.selected = true
        }
        if (defaultSubsection != null) {
            setSelectedSubsection(defaultSubsection)
        }
    }

    /**
     * Posts all the items on the display list
     */
    private fun postSectionItems(sectionItems: ArrayList<Any>) {
        sectionItemsLiveData.value = sectionItems
    }

    private fun postDisplayItems(displayItems: ArrayList<Any>) {
        // Stores the list before publishing it, so later clicks edit the same list that
        // itemsLiveData observers received.
        setDisplayItems(displayItems)
        itemsLiveData.value = displayItems
    }

    fun setSelectedSubsection(subsection: Subsection) {
        this.selectedSubsection = subsection

    }

    /**
     * Stores the items currently displayed
     */
    private fun setDisplayItems(displayItems:  kotlin.collections.ArrayList<Any>) {
        this.displayItems = displayItems

    }

    /**
     * Selects the sub-section and loads its first page, or loads it again
     * when pages of the sub-section are already cached
     */
    private fun loadSubsectionPages(subsectionClicked: Subsection) {
        // Does nothing when no section has been set. A sub-section without a page map gets a
        // first-page load, otherwise loadPage0ResponseAgain runs; both ask for page 0 with
        // pageSize 0 and limit 20, matching the 20 used by updateHasMoreFlag.
        setSelectedSubsection(subsectionClicked)
        val sectionLocal = currentSection
        val subsectionLocal = subsectionClicked

        if (sectionLocal != null) {
            if (pageStateCache.sectionsPagesHashMap[subsectionLocal.id] == null) {
                loadPage0Response(
                    sectionBundle, sectionLocal, subsectionLocal,
                    0,
                    0,
                    20
                )
            } else {
                loadPage0ResponseAgain(
                    sectionBundle,
                    sectionLocal,
                    subsectionLocal,
                    0,
                    0,
                    20
                )
            }
        }
    }

    fun isSubscribed(): Boolean {
        return sectionRepo.isUserSubscribed()
    }


    /**
     * Posts the test series of the loaded response
     */
    fun onTestSeriesLoaded(testSeriesSectionsResponse: TestSeriesSectionsResponses) {
        // postValue delivers on the main thread later, so onUnlockClicked may not see this data
        // right after the call.
        testSeriesLiveData.postValue(testSeriesSectionsResponse.testSeriesResponse.testSeries)
    }


    /**
     * Only the first call sets the current section and selects its first sub-section; later calls
     * go to onSectionReplaced.
     */
    fun setSection(section: Section) {
        if (currentSection == null) {
            setCurrentSection(section)
        } else {
            onSectionReplaced(section)
        }
    }

    /**
     * Reports the cached more-tests flag, and defaults to true for a sub-section never fetched.
     */
    fun isSubsectionEnabled(subsection: Subsection): Boolean {
        val subsectionTestsAvailableHashMap =
            subSectionTestsAvailableHashMap
        val subsectionId = subsection.id
        if (subsectionTestsAvailableHashMap.containsKey(subsectionId)) {
            val testsAvailable =
                subsectionTestsAvailableHashMap[subsectionId]
            if (testsAvailable != null) {
                return testsAvailable
            }
        }
        return true
    }

    /**
     * Nothing changes once a section has been set
     */
    private fun onSectionReplaced(section: Section) {
    }

    private fun trackExploreEvent(
        eventAttributes: TestSeriesExploreActivityEventAttributes,
        context: Context
    ) {
        val event = TestSeriesExploreEvent(eventAttributes)
        Analytics.trackEvent(
            event,
            context
        )
    }
}
