/*
 * Supplies the onboarding item list, read once from the repo at construction, and a flag that
 * becomes true when the user dismisses onboarding.
 */
package select.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.repo.repositories.OnBoardingRepo

class OnBoardingViewModel(onBoardingRepo: OnBoardingRepo): ViewModel() {
    private val dismissedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val onBoardingListLiveData: MutableLiveData<List<@JvmSuppressWildcards Any>> = MutableLiveData()

    fun getDismissedLiveData(): MutableLiveData<Boolean> {
        return dismissedLiveData
    }

    /**
     * Runs after both property initializers above, so the list LiveData exists when it is filled;
     * the repo is not kept after this.
     */
    init {
        onBoardingListLiveData.value = onBoardingRepo.getOnBoardingItems()
    }

    fun dismissOnBoarding() {
        // Only ever set to true; nothing here resets it.
        dismissedLiveData.value = true
    }

    fun getOnBoardingListLiveData(): MutableLiveData<List<Any>>{
        return onBoardingListLiveData
    }
}
