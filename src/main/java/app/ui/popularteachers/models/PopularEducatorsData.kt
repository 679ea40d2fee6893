package app.ui.popularteachers.models

import app.models.Educator

typealias PopularEducatorsModel = Educator

/** The "Popular Super Teachers" row of a goal page: the goal's top educators. */
data class PopularEducatorsData(
    val educators: List<PopularEducatorsModel>?
)
