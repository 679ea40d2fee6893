package com.dornerio.tbapp.models.onboarding.models

/**
 * A tap on an exam category (super group) of the onboarding lists, and the kind of list it was
 * tapped in.
 */
class OnboardingCategoryClickedEvent(
    val superGroupId: String = ""
) {
    companion object {
        enum class ExamType { TYPE_SEARCH, TYPE_SKILL }
    }
}
