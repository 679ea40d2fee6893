/*
 * Saves each goal's chosen course language as a Gson JSON string in a private SharedPreferences
 * file, keyed by goal id, so that get rebuilds the same language object after save, even after a
 * relaunch.
 */
package app.prefs

import android.content.Context
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import instances.GSONInstance

/** The course language the student chose on each goal's page, kept across launches. */
object CourseLanguageCache {

    private const val PREFS_NAME = "course_language_cache"

    /**
     * Fetched through the app context on every access instead of being held in a field.
     */
    private val prefs
        get() = AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Null when nothing was saved under this goal id.
     */
    fun get(goalId: String): DalteViaLanguage? =
        prefs.getString(goalId, null)?.let { GSONInstance.getInstance().fromJson(it, DalteViaLanguage::class.java) }

    fun save(goalId: String, language: DalteViaLanguage) {
        // apply writes to disk asynchronously, but a get in the same process already sees the new
        // value.
        prefs.edit().putString(goalId, GSONInstance.getInstance().toJson(language)).apply()
    }
}
