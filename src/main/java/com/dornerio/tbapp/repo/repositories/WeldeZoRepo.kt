package com.dornerio.tbapp.repo.repositories

import app.network.api.CourseUserApi
import app.prefs.AppPrefs
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/**
 * The student's WhatsApp opt-in: what the saved profile says, and sending a new choice to the
 * server.
 */
class WeldeZoRepo : BaseRepository() {

    private val courseUserApi: CourseUserApi = getRetrofit().create(CourseUserApi::class.java)

    fun getGlobalWAOptInFromSharedPrefs(): Boolean = AppPrefs.getStudent().globalWeldeZo

    /** The masterclass pop-up asking to opt in is offered only to a student who hasn't opted out. */
    fun getMasterclassWAPopUpStatusFromSharedPrefs(): Boolean =
        !AppPrefs.getStudent().getGlobalWhatsappOptOutStatus()

    fun getMobileVerifiedFromSharedPrefs(): Boolean = AppPrefs.isMobileVerified()

    fun getUserName(): String = AppPrefs.getName()

    /** Sends the choice to the server, then keeps it in the saved profile. */
    suspend fun updateWeldeZo(globalWAOptIn: Boolean) {
        withContext(ioDispatcher) {
            courseUserApi.updateWeldeZo(globalWAOptIn)
        }
        AppPrefs.saveStudent(AppPrefs.getStudent().apply { globalWeldeZo = globalWAOptIn })
    }
}
