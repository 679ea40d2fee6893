package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingEnrollView
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingHighLight

/**
 * The onboarding cards of the select course pages, in the order they are shown: what a select
 * course gives (OnBoarding), its one-line highlight (OnBoardingHighLight), and the closing
 * OnBoardingEnrollView whose button ends the onboarding.
 */
class OnBoardingRepo {

    fun getOnBoardingItems(): List<Any> = listOf(
        OnBoarding(R.string.select_onboarding_live_heading, R.string.select_onboarding_live_sub_heading, R.drawable.ic_select_live_course),
        OnBoarding(R.string.select_onboarding_mentor_heading, R.string.select_onboarding_mentor_sub_heading, R.drawable.ic_personal_mentor),
        OnBoarding(R.string.select_onboarding_doubts_heading, R.string.select_onboarding_doubts_sub_heading, R.drawable.ic_quick_nav_doubts),
        OnBoardingHighLight(R.string.select_onboarding_highlight, R.drawable.ic_super_coaching),
        OnBoardingEnrollView(R.string.select_onboarding_enroll_heading, R.string.select_onboarding_enroll_sub_heading, R.drawable.ic_select_live_course)
    )
}
