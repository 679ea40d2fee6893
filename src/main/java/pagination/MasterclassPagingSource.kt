/*
 * Each load requests loadSize lessons from the course or the series endpoint, starting at the key,
 * or at startSkip for the first load. The next key moves past the lessons received. Paging runs
 * forward only: prevKey is null, and getRefreshKey returning null makes a refresh start again from
 * startSkip.
 */
package pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.api.MasterclassSeriesApi

/**
 * Pages the lessons of a masterclass series (or, for a skill course, of the course with that id),
 * keyed by the number of lessons to skip.
 */
class MasterclassPagingSource(
    private val service: MasterclassSeriesApi,
    private val masterclassId: String,
    private val lessonType: String,
    private val startSkip: Int,
    private val isSkillCourse: Boolean
) : PagingSource<Int, Any>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val skip = params.key ?: startSkip
        return try {
            val response = if (isSkillCourse) {
                service.getLessonsByCourseId(
                    masterclassId, lessonType, skip, params.loadSize, isSkillCourse = true
                )
            } else {
                service.getLessonsBySeriesId(masterclassId, lessonType, skip, params.loadSize)
            }
            val lessons: List<Any> = response.details?.lessons ?: emptyList()
            // For example, with skip 20 and loadSize 10, receiving 10 lessons gives next key 30,
            // while receiving 7 gives null and ends paging. A missing details field yields an
            // empty page, which also ends paging.
            LoadResult.Page(
                data = lessons,
                prevKey = null,
                nextKey = if (lessons.size < params.loadSize) null else skip + lessons.size
            )
        } catch (e: Exception) {
            // A thrown exception becomes an Error result, which the pager shows or retries without
            // crashing.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
}
