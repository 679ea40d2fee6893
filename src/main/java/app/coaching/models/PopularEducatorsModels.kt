package app.coaching.models

/** The coaching page's popular educators row: the same row data as the goal pages' popular teachers. */
typealias PopularEducatorsListModel = app.ui.popularteachers.models.PopularEducatorsData

typealias PopularEducatorsModel = app.ui.popularteachers.models.PopularEducatorsModel
