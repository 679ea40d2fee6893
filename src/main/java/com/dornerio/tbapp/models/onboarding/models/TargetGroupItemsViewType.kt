package com.dornerio.tbapp.models.onboarding.models

/**
 * The category row of an exam super group: the categories shown in the row (mainCategory) and
 * those kept behind "more" (moreCategory).
 */
data class TargetGroupItemsViewType(
    val mainCategory: MutableList<TargetCategoryItem>,
    val moreCategory: MutableList<TargetCategoryItem>
)
