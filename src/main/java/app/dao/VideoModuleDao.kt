/*
 * Stores VideoModule entries and counts those matching a numeric module id and a course id.
 */
package app.dao

import com.dornerio.tbapp.models.misc.VideoModule

interface VideoModuleDao {
    fun getAllVideoModules(): List<VideoModule>

    fun insertVideoModule(videoModule: VideoModule)

    fun getModuleCount(moduleId: Long,courseId: String): Int
}
