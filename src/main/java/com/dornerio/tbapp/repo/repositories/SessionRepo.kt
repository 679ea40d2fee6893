/*
 * Starts app sessions and loads masterclass lessons for the selected exam. The repository is a
 * lazily created singleton that clearInstance drops, so the next getInstance builds a fresh one
 * with a new SessionApi. The session token is read from prefs on every access rather than stored.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.MasterclassSeriesApi
import app.network.api.SessionApi
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.session.SessionResponse
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single
import app.prefs.AppPrefs

class SessionRepo : BaseRepository() {
    companion object {
        @Volatile
        private var instance: SessionRepo? = null

        fun getInstance(): SessionRepo {
            return instance ?: synchronized(this) {
                instance ?: SessionRepo().also { instance = it }
            }
        }

        fun clearInstance() {
            instance = null
        }
    }

    private var service: SessionApi

    private val sessionToken: String
        get() = AppPrefs.getSessionToken()

    init {
        this.service = retrofit.create(SessionApi::class.java)
    }

    fun session(): Single<SessionResponse>
    {
        val platform = "android"
        val sessionToken = this.sessionToken
        // The platform is always sent as the fixed string "android", alongside the token read from
        // prefs at this call.
        return service.startSession(platform, sessionToken)
    }

    /** The student's target: the exam selected in prefs ("" when none is). */
    fun getTargetId(): String = AppPrefs.getSelectedExam().orEmpty()

    /** The target's masterclass lessons of the given types (comma-separated, e.g. "live,upcoming"). */
    suspend fun getLessons(targetId: String, lessonType: String): LessonsModel =
        retrofit.create(MasterclassSeriesApi::class.java).getLessonsByTargetId(targetId, lessonType)
}
