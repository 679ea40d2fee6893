package app.masterclass.models

/** The overview adapter's name for the series row's model. */
typealias MasterclassVideoLessonSeriesDetailModel = models.SeriesDetailModel
