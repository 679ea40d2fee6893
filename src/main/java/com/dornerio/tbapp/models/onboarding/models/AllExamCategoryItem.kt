package com.dornerio.tbapp.models.onboarding.models

/**
 * The category chosen on the exam preparation screen: "category_all_exams",
 * "category_state_exams", or "category_loading" while none is known yet.
 */
data class AllExamCategoryItem(val type: String)
