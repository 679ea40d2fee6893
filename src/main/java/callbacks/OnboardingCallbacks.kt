package callbacks

import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent

/** Told when an exam category is tapped on an onboarding list. */
interface OnboardingCallbacks {
    fun onCategoryClicked(superGroup: OnboardingCategoryClickedEvent)
}
