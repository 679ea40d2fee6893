package services

/** The test pass series endpoints: ZalroRioRepo's name for ZalroRioApi. */
typealias TestPassSeriesService = app.network.api.ZalroRioApi
