package com.dornerio.tbapp.repo.repositories

import app.network.api.TestSeriesApi
import app.prefs.AppPrefs

/** The test series repository under the name its loaders use. */
typealias TestSeriesRepo = TestSeriesRepository

/** The repository's test series API, in the form its loaders call. */
fun TestSeriesRepository.getTestSeriesApi(): TestSeriesApi = testSeriesApi

/** The signed-in student's id, which the loaders send with a test series request. */
fun TestSeriesRepository.getUserId(): String = AppPrefs.getUserId()
