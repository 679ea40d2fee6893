package com.dornerio.tbapp.models.misc

/** The visible components of a goal landing page, sorted, per sequence version, with the menu. */
data class GoalLandingVersionWiseUIComponentsList(
    val v1Sequence: List<UIComponent> = emptyList(),
    val v2Sequence: List<UIComponent> = emptyList(),
    val v3Sequence: List<UIComponent> = emptyList(),
    val goalId: String = "",
    val v2MenuList: List<UIComponent>? = null
)
