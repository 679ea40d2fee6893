/*
 * Tracks VideoDownloadConfig rows by id and by course, with Int values for download status, flag
 * and progress, counts of all, active and pending downloads, and a ModuleItemViewType per row.
 * Only getCourseConfigs and getPendingCount are suspend functions, and getCourseConfigs may return
 * null as well as a list.
 */
package app.dao

import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

interface VideoDownloadDao {

    fun getConfig(id: String): VideoDownloadConfig?

    suspend fun getCourseConfigs(id: String): List<VideoDownloadConfig>?

    fun deleteConfig(videoId: String): Int

    fun setDownloadStatus(id: String, status: Int)

    fun getConfigById(id: String): VideoDownloadConfig?

    fun updateVideoDownloadFlag(id: String, status: Int, flag: Int, lastModified: Long = System.currentTimeMillis()): Int

    fun getActiveDownloadCount(): Int

    fun insertConfig(config: VideoDownloadConfig)

    fun getDownloadFlag(id: String): Int

    fun getAllConfigs(): List<VideoDownloadConfig>

    fun getConfigsByCourse(courseId: String): List<VideoDownloadConfig>

    fun getCount(): Int

    suspend fun getPendingCount(): Int

    fun updateModuleViewType(id: String, viewType: ModuleItemViewType)

    fun getDownloadStatus(id: String): Int

    fun getProgress(id: String): Int
}
