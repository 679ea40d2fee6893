package com.dornerio.tbapp.repo.repositories

/**
 * The onboarding cards of the select course pages (OnBoarding, OnBoardingHighLight, and the
 * closing OnBoardingEnrollView), in the order they are shown. The cards hold resource ids, so the
 * one who builds the repository hands them in; none are held here.
 */
class OnBoardingRepo(private val items: List<Any> = emptyList()) {

    fun getOnBoardingItems(): List<Any> = items
}
