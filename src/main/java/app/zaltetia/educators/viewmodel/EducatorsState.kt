package app.zaltetia.educators.viewmodel

import app.ui.popularteachers.EducatorItem

/** The educators of the selected subject tab, or the loading flag while they are fetched. */
data class EducatorsState(
    val isLoading: Boolean = false,
    val educators: List<EducatorItem>? = null
)
