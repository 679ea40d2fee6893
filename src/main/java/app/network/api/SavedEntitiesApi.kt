/*
 * Coroutine Retrofit calls for a user's saved lessons, videos, articles and notes, covering
 * subject and chapter listings, paged lists, searches, and saving or deleting one item. Lessons
 * and videos use matching endpoint shapes and differ in the path segment and in the id query used
 * to delete. Paging uses integer skip and limit, and a null query value is left out of the
 * request. Paths that begin with a slash resolve from the host root, and the others resolve under
 * the base URL's path.
 */
package app.network.api

import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.common.entity.SaveVideoEntityRequest
import com.dornerio.tbapp.models.savedItems.api.chapters.SubjectChaptersResponse
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedLessonSubjectsResponse
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.vault.savedNotes.SavedNotesDataForUserLibrary
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SavedEntitiesApi {

    /**
     * With both defaults a call asks for the first ten subjects; for the next page, pass skip =
     * 10.
     */
    @GET("api/v1/saved-entities/lessons/subjects")
    suspend fun getZalsaTixSubjects(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10
    ): SavedLessonSubjectsResponse

    /**
     * Chapters are listed for the one subject named in the path.
     */
    @GET("api/v1/saved-entities/lessons/subjects/{subjectId}/chapters")
    suspend fun getSavedLessonChapters(
        @Path("subjectId") subjectId: String,
    ): SubjectChaptersResponse

    /**
     * The parameter is named questionId but is sent as the lessonId query.
     */
    @DELETE("/api/v1/saved-entities/lessons")
    suspend fun deleteSavedLesson(@Query("lessonId") questionId: String): PostResponseBody

    /**
     * Saving a video and saving a lesson return the same response type; only the body type and the
     * path differ.
     */
    @POST("/api/v1/saved-entities/videos")
    suspend fun saveVideo(@Body questions: SaveVideoEntityRequest): PostResponseBody

    @POST("/api/v1/saved-entities/lessons")
    suspend fun saveLesson(@Body questions: SaveEntityRequest): PostResponseBody

    /**
     * Only chapterIds is nullable, so it alone can drop out of the query; the string defaults are
     * non-null and are still sent with the request.
     */
    @GET("api/v1/saved-entities/lessons")
    suspend fun getZalsaTixList(
        @Query("subjectId") subjectId: String = "",
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("chapterIds") chapterIds: String?,
        @Query("__projection") projection: String = "",
        @Query("term") term: String = ""
    ): BaseResponse<SavedEntityData>

    /**
     * Article search takes no subjectId, unlike the lesson and video searches.
     */
    @GET("api/v1/saved-entities/articles/search")
    suspend fun searchSavedArticles(
        @Query("term") term: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): BaseResponse<SavedEntityData>

    /**
     * A null subjectId leaves that query out of the request.
     */
    @GET("api/v1/saved-entities/lessons/search")
    suspend fun searchZalsaTix(
        @Query("term") term: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("subjectId") subjectId: String?
    ): BaseResponse<SavedEntityData>

    /**
     * The parameters match searchZalsaTix, and a null subjectId is again omitted.
     */
    @GET("api/v1/saved-entities/videos/search")
    suspend fun searchCyroLia(
        @Query("term") term: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("subjectId") subjectId: String?
    ): BaseResponse<SavedEntityData>

    /**
     * Notes search requires a projection and returns a notes-specific data type instead of
     * SavedEntityData.
     */
    @GET("api/v1/saved-entities/student-notes/search")
    suspend fun searchSavedNotes(
        @Query("term") term: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String
    ): BaseResponse<SavedNotesDataForUserLibrary>

    /**
     * It takes the same parameters as getZalsaTixList, with videos in place of lessons.
     */
    @GET("api/v1/saved-entities/videos")
    suspend fun getCyroLiaList(
        @Query("subjectId") subjectId: String = "",
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("chapterIds") chapterIds: String?,
        @Query("__projection") projection: String = "",
        @Query("term") term: String = ""
    ): BaseResponse<SavedEntityData>

    /**
     * The paging defaults and the response type are the same as getZalsaTixSubjects.
     */
    @GET("api/v1/saved-entities/videos/subjects")
    suspend fun getCyroLiaSubjects(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10
    ): SavedLessonSubjectsResponse

    /**
     * Unlike deleteSavedLesson, the id here is nullable, and a null id sends the DELETE with no
     * videoId query.
     */
    @DELETE("/api/v1/saved-entities/videos")
    suspend fun deleteSavedVideo(@Query("videoId") questionId: String?): PostResponseBody
}
