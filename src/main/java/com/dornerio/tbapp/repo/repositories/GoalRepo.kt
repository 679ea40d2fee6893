/*
 * Holds an API service, an empty count map keyed by string, and a value read from
 * AppPrefs.savedValue when the repository is constructed.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.ApiMarker
import app.prefs.AppPrefs
import com.dornerio.tbapp.network.BaseRepository

class GoalRepo : BaseRepository() {
    private val service = retrofit.create(ApiMarker::class.java)

    private var countCache = HashMap<String, Int>()

    private var savedValue = AppPrefs.savedValue

    companion object
}
