package app.analytics

import android.content.res.Resources
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2
import download3.ModuleTypeKeys

/** A module card's texts, tags and download state, as the course video screen fills its watched card. */
object ModuleUtils {

    fun getDurationText(resources: Resources, duration: Long?): String =
        ModuleTypeKeys.CardActionHelper.getDurationText(resources, duration)

    fun getFormattedDate(date: String?): String = DateUtils2.getFormattedDate(date)

    /** The click tag of a watched class card (it opens the class video again). */
    fun getClickTag(): String = ModuleTypeKeys.videoClickTag()

    /** The download state the device holds for the module's video (0: not downloaded). */
    fun getDownloadState(repo: SelvoLiaRepo2, moduleId: String): Int = repo.getDownloadStatus(moduleId)

    /** How far (%) the module's video has downloaded. */
    fun getDownloadProgress(repo: SelvoLiaRepo2, moduleId: String): Int = repo.getDownloadProgress(moduleId)

    fun getDownloadActions(moduleId: String?, state: Int): ArrayList<DownloadStateActions> =
        ModuleTypeKeys.CardActionHelper.getDownloadActions(moduleId, state)
}
