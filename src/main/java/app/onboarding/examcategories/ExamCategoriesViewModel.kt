/*
 * Loads onboarding exam-target data through ExamRepository and publishes each load as a LiveData
 * of RequestResult that goes from Loading to Success or Error. Work runs in viewModelScope, so it
 * is cancelled when the ViewModel is cleared. loadHeaderData also fills targetGroupItems and
 * superGroupCategory, which the category-editing methods then change in place.
 */
package app.onboarding.examcategories

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding2.ExamRepository
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.models.onboarding.models.TargetGroupItemsViewType
import com.dornerio.tbapp.models.onboarding.models.TargetSuperGroup
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PageSuggestionRepository
import kotlinx.coroutines.launch

class ExamCategoriesViewModel(res:Resources) :ViewModel() {
    private val resources = res
    val repository: ExamRepository = ExamRepository(res)
    private val dataRepository = PageSuggestionRepository()
    val allTargetsResult = MutableLiveData<RequestResult<Any>>()
    val targetsByGroupResult = MutableLiveData<RequestResult<Any>>()
    val headerResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Starts with two empty lists and is replaced by the header result; the add, remove and select
     * methods work on whichever instance is current.
     */
    var targetGroupItems: TargetGroupItemsViewType = TargetGroupItemsViewType(mainCategory = arrayListOf(), moreCategory = arrayListOf())
    var superGroupCategory: TargetSuperGroup.Data.TargetCategory? = null
    /**
     * Starts with a blank item marked selected, so observers get a value before any real category
     * is chosen.
     */
    val selectedCategory = MutableLiveData<TargetCategoryItem>(TargetCategoryItem(isSelected = true))
    val categoryLiveData = MutableLiveData<TargetCategoryItem>()

    fun loadTargetsByGroup(tsgCategory: TargetCategoryItem?, superGroupID: String, superGroupName: String, examType: OnboardingCategoryClickedEvent.Companion.ExamType ) {
        viewModelScope.launch {
            try {
                // Loading is posted first so observers can show progress; any thrown exception
                // replaces it with Error after printing the stack trace.
                targetsByGroupResult.value = RequestResult.Loading("Loading")
                val items = repository.getTargetsByGroup(examCategory = tsgCategory, supergroupFeId = superGroupID, supergroupName = superGroupName, examType = examType)
                targetsByGroupResult.value = RequestResult.Success(items)
            } catch (e: Exception) {
                e.printStackTrace()
                targetsByGroupResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Removes the item from moreCategory if present; whenever moreCategory is then empty, even if
     * the item was never in it, the last mainCategory entry is dropped.
     */
    fun removeFromMoreCategory(categoryItem: TargetCategoryItem) {
        if (targetGroupItems.moreCategory.contains(categoryItem)) {
            targetGroupItems.moreCategory.remove(categoryItem)
        }
        if (targetGroupItems.moreCategory.size == 0) {
            targetGroupItems.mainCategory.removeAt(targetGroupItems.mainCategory.lastIndex)
        }
    }

    /**
     * For example, with mainCategory [A, B, X], adding C gives [A, B, C, X]; an item already
     * present is not added again.
     */
    fun addToMainCategory(categoryItem: TargetCategoryItem) {
        if (!targetGroupItems.mainCategory.contains(categoryItem)) {
            // inserted before the last entry, which stays at the end
            targetGroupItems.mainCategory.add(targetGroupItems.mainCategory.size - 1, categoryItem)
        }
    }

    /**
     * Does nothing on an empty mainCategory, leaving the previous selection in place.
     */
    fun selectFirstMainCategory() {
        if (targetGroupItems.mainCategory.size > 0) {
            selectedCategory.value = targetGroupItems.mainCategory[0]
        }
    }



    fun loadAllTargets(event: OnboardingCategoryClickedEvent) {
        viewModelScope.launch {
            try {
                allTargetsResult.value = RequestResult.Loading("Loading")
                val items = repository.getAllTargets(event )
                allTargetsResult.value = RequestResult.Success(items)
            } catch (e: Exception) {
                e.printStackTrace()
                allTargetsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun loadHeaderData( tsgId: String, examType: OnboardingCategoryClickedEvent.Companion.ExamType) {
        viewModelScope.launch {
            try {
                headerResult.value = RequestResult.Loading("Loading")
                val data = repository.getHeaderData(tsgId, examType)
                // A null targetGroupData keeps the current lists, while superGroupCategory is
                // overwritten even with null.
                data.targetGroupData?.let { targetGroupItems = it }
                superGroupCategory = data.targetSupergroupDetails
                headerResult.value = RequestResult.Success(data.items)
            } catch (e: Exception) {
                e.printStackTrace()
                headerResult.value = RequestResult.Error(e)
            }
        }
    }

}
