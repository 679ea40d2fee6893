package com.dornerio.tbapp.network

import app.prefs.AppPrefs

/** The switch of the app's API domain between the saved endpoints. */
object ApiDomainManager {

    /** A switch needs saved endpoints to switch between. */
    @JvmStatic
    fun canSwitchDomain(): Boolean = AppPrefs.apiEndpoints.isNotEmpty()
}
