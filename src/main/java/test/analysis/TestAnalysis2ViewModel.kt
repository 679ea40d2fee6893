/*
 * Holds the analysis screen's state as LiveData for its views to observe: chapter, question,
 * category and index selections, a download URL, progress, section clicks, rating and language.
 * Most setters write value and so belong on the main thread, while onProgress posts instead.
 * loadEntityDetails fetches in viewModelScope, so the request is cancelled when the model is
 * cleared, and it reports the outcome through result.
 */
package test.analysis

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.melvavo.CalculatorView
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionItem
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.BrireRixService
import coupon.CouponActionHandler
import kotlinx.coroutines.launch
import section.SectionClickListener

class TestAnalysis2ViewModel : ViewModel(), CouponActionHandler, SectionClickListener, CalculatorView {

    private val repository: BrireRixService = BrireRixService()

    val chapterDetails = MutableLiveData<ChapterDetailsItem?>()
    val selectedChapter = MutableLiveData<ChapterDetailsItem?>()
    val selectedIndex = MutableLiveData<Int>()
    /**
     * Starts as "General" so observers get a category before any is picked.
     */
    val selectedCategory = MutableLiveData("General")
    /**
     * Held apart from selectedCategory; setPendingCategory leaves the live category unchanged
     * until setSelectedCategory is called.
     */
    val pendingCategory = MutableLiveData<String>()
    val result = MutableLiveData<RequestResult<Any>>()
    /**
     * A plain list, not LiveData, so changes made by selectChapter and deselectChapter notify no
     * observer.
     */
    val selectedChapters: MutableList<ChapterDetailsItem> = ArrayList()
    var chipText: String = ""
        private set
    val selectedQuestion = MutableLiveData<ChapterQuestionItem?>()
    val downloadUrl = MutableLiveData<String>()
    /**
     * Kept private and exposed as the read-only progress, so only onProgress can change it; starts
     * at 0.
     */
    private val progressState = MutableLiveData(0)
    val progress: LiveData<Int> = progressState
    var sectionData = MutableLiveData<SectionViewData>()
    /** The stars given on the analysis' rating row; the screen asks for feedback with them. */
    val ratingLiveData = MutableLiveData<Int?>()
    /** A language picked on the analysis; the screen hands it to the solutions' shared model. */
    val selectedLanguage = MutableLiveData<String>()

    fun updateChipText(chipText: String) {
        this.chipText = chipText
    }

    fun setSelectedChapter(chapterDetailsItem: ChapterDetailsItem) {
        selectedChapter.value = chapterDetailsItem
    }

    fun setPendingCategory(selectedCategory: String) {
        pendingCategory.value = selectedCategory
    }

    fun setDownloadUrl(url: String) {
        downloadUrl.value = url
    }

    fun setSelectedCategory(selectedCategory: String) {
        this.selectedCategory.value = selectedCategory
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex.value = index
    }

    fun setChapterDetails(chapterDetailsItem: ChapterDetailsItem) {
        chapterDetails.value = chapterDetailsItem
    }

    fun setSelectedQuestion(chapterQuestionItem: ChapterQuestionItem) {
        selectedQuestion.value = chapterQuestionItem
    }

    fun deselectChapter(chapterDetailsItem: ChapterDetailsItem) {
        if (selectedChapters.contains(chapterDetailsItem)) {
            selectedChapters.remove(chapterDetailsItem)
        }
    }

    fun selectChapter(chapterDetailsItem: ChapterDetailsItem) {
        // Membership uses the items' equals, so a chapter equal to one already held is not added
        // twice.
        if (!selectedChapters.contains(chapterDetailsItem)) {
            selectedChapters.add(chapterDetailsItem)
        }
    }

    override fun onProgress(progress: Int) {
        // postValue may be called from any thread and delivers on the main thread; several posts
        // before delivery leave observers seeing only the latest value.
        progressState.postValue(progress)
    }

    fun loadEntityDetails(testId: String, courseId: String, projection: String) {
        viewModelScope.launch {
            try {
                // The repository takes courseId before testId, the reverse of this method's
                // parameter order.
                val response =
                    repository.getCourseEntitySpecificResponse(courseId, testId, projection, "")
                result.value = RequestResult.Success(response)
            } catch (e: Exception) {
                // Any Exception thrown by the call is caught and handed to observers as Error
                // instead of ending the coroutine.
                result.value = RequestResult.Error(e)
            }
        }
    }

    override fun onSectionClick(sectionId: String, position: Int) {
        sectionData.value = SectionViewData(sectionId, position)
    }

    override fun onCouponApplied(
        view: View,
        coupon: TestPassCouponItem
    ) {

    }

    override fun onCouponRemoved(
        view: View,
        coupon: TestPassCouponItem
    ) {

    }
}
