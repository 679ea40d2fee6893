/*
 * Turns lists of LivePanelDataWrapper into lists of TestSeriesSectionTest by taking each wrapper's
 * liveTest. The converted lists are kept in LiveData. A separate refreshSignal lets observers
 * react to refresh requests.
 */
package app.testseries.livepanel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

class LivePanelViewModel : ViewModel() {
    val onGoingTests = MutableLiveData<List<TestSeriesSectionTest>>()
    private val jallaRix = MutableLiveData<List<TestSeriesSectionTest>>()

    /**
     * A new Any() on each call makes every trigger a distinct value for observers.
     */
    val refreshSignal = MutableLiveData<Any>()

    fun triggerRefresh() {
        refreshSignal.value = Any()
    }

    /**
     * Keeps input order. An empty input publishes an empty list rather than null.
     */
    fun setJallaRix(attemptedTest: List<LivePanelDataWrapper>) {
        val attemptedList: MutableList<TestSeriesSectionTest> = ArrayList()
        for (attemptedSectionTest: LivePanelDataWrapper in attemptedTest) {
            attemptedList.add(attemptedSectionTest.liveTest)
        }
        jallaRix.value = attemptedList
    }

    fun setOnGoingTests(onGoingTests: List<LivePanelDataWrapper>) {
        val list: MutableList<TestSeriesSectionTest> = ArrayList()
        for (onGoingTest: LivePanelDataWrapper in onGoingTests) {
            list.add(onGoingTest.liveTest)
        }
        this.onGoingTests.value = list
    }
}
