/*
 * Loads a page of masterclass lessons from MasterclassSeriesRepoImpl and turns each one into a
 * MasterclassUILessonItem for the UI. The first fetchLessons only renames its arguments onto the
 * second. The second builds the repository query, drops lessons without instructors and maps the
 * rest. On any Exception it prints the stack trace and returns null, so callers get null rather
 * than a throw.
 */
package masterclass.domain.usecases

import app.masterclass.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesActivityTagProperties

class GetMasterclassLessonsUseCase(
    private val masterclassSeriesRepo: MasterclassSeriesRepoImpl
) {
    /**
     * A page (skip, limit) of a series' lessons in a group, as the previous-lessons use case asks:
     * filterBy is the kind of lesson (past), status the date the range starts from.
     */
    suspend fun fetchLessons(
        groupTagIds: String,
        status: String,
        seriesId: String,
        filterBy: String,
        skip: Int,
        limit: Int
    ): List<MasterclassUILessonItem>? = fetchLessons(
        classId = groupTagIds, seriesId = seriesId, subjectId = status, groupTagId = "",
        size = limit, sortBy = filterBy, offset = skip
    )

    suspend fun fetchLessons(
        classId: String,
        seriesId: String = "",
        subjectId: String,
        groupTagId: String,
        size: Int? = null,
        sortBy: String? = null,
        page: Int = 0,
        offset: Int? = null,
    ): List<MasterclassUILessonItem>? {
        return try {
            // An empty seriesId means a free query by class, so classId is sent and
            // materialTypeVal is "free". With seriesId "s1", classId is blanked and "paid" is
            // sent.
            val response = masterclassSeriesRepo.getMasterclassLessons(
                classId = if (seriesId.isEmpty()) classId else "",
                mcSeriesId = seriesId,
                subjectId = subjectId,
                groupTagId = groupTagId,
                sortBy = sortBy,
                size = size,
                materialTypeVal = if (seriesId.isEmpty()) "free" else "paid",
                pageVal = page,
                offset = offset
            )

            // A missing data or lessonList gives null, not an empty list. Lessons whose
            // instructors are null or empty are removed, so every mapped item has at least one
            // instructor.
            response.data?.lessonList
                ?.filter { it.instructors.isNullOrEmpty().not() }
                ?.map {
                    // Only the first instructor and the first activity tag are kept. The boolean
                    // before the last argument is true exactly when youtubeVideoLinkIfExists is
                    // non-empty.
                    MasterclassUILessonItem(
                        it._id,
                        it.properties?.lessonName,
                        it.properties?.startTime,
                        it.properties?.endTime,
                        it.schedule?.days,
                        it.mcSeriesId,
                        it.mcSeriesName,
                        it.reminderFlag,
                        it.isSeriesEnrolledByUser,
                        it.isForYou,
                        it.instructors?.getOrNull(0)?.image,
                        it.instructors?.getOrNull(0)?.name,
                        MasterclassUISeriesActivityTagProperties(
                            it.activityTags?.getOrNull(0)?.title,
                            it.colorTheme?.darkTheme,
                            it.colorTheme?.darkBgTheme,
                            it.colorTheme?.lightTheme,
                            it.colorTheme?.lightBgTheme,
                        ),
                        it.pitchCID,
                        it.isVideoModuleLive,
                        it.videoID,
                        it.modules?.size,
                        it.youtubeVideoLinkIfExists.isNullOrEmpty().not(),
                        it.youtubeVideoLinkIfExists
                    )
                }
        } catch (e: Exception) {
            // Any Exception thrown by the repository call or the mapping ends here, and the whole
            // page comes back as null.
            e.printStackTrace()
            null
        }
    }

}
