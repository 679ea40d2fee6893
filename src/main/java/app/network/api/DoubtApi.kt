/*
 * Declares the Retrofit endpoints for doubts, their answers and comments, votes, best-answer
 * marks, image uploads and entity reports. There are two call styles. Every GET is a suspend
 * method that returns the parsed body inside the caller's coroutine. Every method that returns
 * io.reactivex.Single yields AppPostNetworkResponse and sends nothing until the Single is
 * subscribed to. Listings page with skip and limit, and most of them also pass lid. Some paths
 * start with '/' and others don't, and Retrofit resolves these differently against the base URL.
 */
package app.network.api

import com.dornerio.tbapp.models.doubts.DoubtImageResponse
import com.dornerio.tbapp.models.doubts.DoubtResponse
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.UploadImageResponse
import com.dornerio.tbapp.models.doubts.answer.DoubtAnswerResponse
import com.dornerio.tbapp.models.doubts.answer.PostAnswerRequestBody
import com.dornerio.tbapp.models.doubts.answer.PostAnswerResponse
import com.dornerio.tbapp.models.doubts.comments.CommentResponse
import com.dornerio.tbapp.models.doubts.comments.PostCommentRequestBody
import com.dornerio.tbapp.models.doubts.comments.PostCommentResponse
import com.dornerio.tbapp.models.doubts.calteBex.DraftDoubtResponse
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.misc.DoubtsResponse
import com.dornerio.tbapp.models.misc.TestSummary
import com.dornerio.tbapp.models.myAnswer.MyAnswerResponse
import com.dornerio.tbapp.models.telleVel.BlockDoubtUserBody
import com.dornerio.tbapp.models.telleVel.TelleVelResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.telleVel.data.models.request.TelleVelBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import java.util.ArrayList

import okhttp3.MultipartBody

/**
 * A caller gets an implementation from Retrofit's proxy. None of these methods has a body of its
 * own.
 */
interface DoubtApi {
    /**
     * lorbeFen sends DELETE on the doubt path. Retrofit's RxJava Single is cold, so the request
     * runs on each subscription and never without one.
     */
    @DELETE("api/v2/doubt/{doubtId}")
    fun lorbeFen(@Path("doubtId") doubtId: String): io.reactivex.Single<AppPostNetworkResponse>

    /**
     * Lists the student's own doubts on the v2.1 path. subjectIds, tagFilter and doubtType are
     * plain Strings, so the caller builds any list encoding they need.
     */
    @GET("api/v2.1/doubt/me")
    suspend fun getMyDoubts(
        @Query("entityType") entityType: String,
        @Query("entityId") entityId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("subjectIds") subjectIds: String,
        @Query("lid") lid: String,
        @Query("tagFilter") tagFilter: String,
        @Query("doubtType") doubtType: String
    ): DoubtsResponse

    /**
     * getGlobalDoubts shares this URL with fetchDoubts but sends a different query set: screen
     * here, and type, filter, sort and tagIds there. A change to this path affects both methods.
     */
    @GET("api/v2/doubts/global")
    suspend fun getGlobalDoubts(
        @Query("entityType") entityType: String,
        @Query("entityId") entityId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("subjectIds") subjectIds: String,
        @Query("lid") lid: String,
        @Query("tagFilter") tagFilter: String,
        @Query("screen") screen: String,
    ): DoubtsResponse

    /**
     * This is the only doubt listing keyed by a path segment. Retrofit substitutes targetId into
     * the URL and encodes it as a path value.
     */
    @GET("api/v1/target/{targetId}/doubts")
    suspend fun getTargetDoubts(
        @Path("targetId") targetId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("entityId") entityId: String
    ): DoubtsResponse

    @GET("api/v2/doubt")
    suspend fun getDoubts(
        @Query("entityType") entityType: String,
        @Query("entityId") entityId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("subjectIds") subjectIds: String,
        @Query("lid") lid: String
    ): DoubtsResponse

    @GET("api/v2/doubts/myanswers")
    suspend fun getMyAnswers(
        @Query("type") type: String,
        @Query("entityId") entityId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("subjectIds") subjectIds: String,
        @Query("lid") lid: String
    ): MyAnswerResponse

    /**
     * Voting and removing a vote are separate POSTs with no body. The answer variants take both
     * ids because an answer is addressed under its doubt's path.
     */
    @POST("api/v2/doubt/{doubtId}/up-vote")
    fun upvoteDoubt(@Path("doubtId") doubtId: String): io.reactivex.Single<AppPostNetworkResponse>

    @POST("api/v2/doubt/{doubtId}/answer/{answerId}/up-vote")
    fun upvoteAnswer(
        @Path("doubtId") doubtId: String,
        @Path("answerId") answerId: String
    ): io.reactivex.Single<AppPostNetworkResponse>

    /**
     * Removing a vote is its own POST, not a DELETE on the up-vote path.
     */
    @POST("api/v2/doubt/{doubtId}/remove-vote")
    fun removeDoubtVote(@Path("doubtId") doubtId: String): io.reactivex.Single<AppPostNetworkResponse>

    @POST("api/v2/doubt/{doubtId}/answer/{answerId}/remove-vote")
    fun removeAnswerVote(
        @Path("doubtId") doubtId: String,
        @Path("answerId") answerId: String
    ): io.reactivex.Single<AppPostNetworkResponse>

    /**
     * postDoubt returns a BaseResponse that wraps a DraftDoubtResponse. updateDoubt patches the
     * same v2.1 doubt path but returns a plain DoubtResponse, so callers unwrap the two results
     * differently.
     */
    @POST("api/v2.1/doubt")
    suspend fun postDoubt(
        @Body body: PostDoubtBody
    ): BaseResponse<DraftDoubtResponse>

    @PATCH("api/v2.1/doubt/{doubtId}")
    suspend fun updateDoubt(
        @Path("doubtId") doubtId: String,
        @Body body: PostDoubtBody
    ): DoubtResponse

    /**
     * Reads one doubt from the v1 path. getDoubtAnswer below returns the same DoubtResponse type
     * for a single answer.
     */
    @GET("api/v1/doubt/{doubtId}")
    suspend fun getDoubt(
        @Path("doubtId") doubtId: String
    ): DoubtResponse

    @POST("api/v2/doubt/{doubtId}/add")
    fun addToDoubt(@Path("doubtId") doubtId: String): io.reactivex.Single<AppPostNetworkResponse>

    /**
     * All feedback travels as query values on a POST with no body. requiresReview is a String, not
     * a Boolean, so the caller chooses its exact text. None of the parameters is nullable, so
     * every key is always sent.
     */
    @POST("api/v2/doubt/{doubtId}/feedback")
    fun submitDoubtFeedback(
        @Path("doubtId") doubtId: String,
        @Query("requiresReview") requiresReview: String,
        @Query("answerId") answerId: String,
        @Query("commentId") commentId: String
    ): io.reactivex.Single<AppPostNetworkResponse>

    @POST("api/v2/doubt/{doubtId}/remove")
    fun closeDoubt(@Path("doubtId") doubtId: String): io.reactivex.Single<AppPostNetworkResponse>

    @GET("api/v2/doubt/{doubtId}/answer/{answerId}")
    suspend fun getDoubtAnswer(
        @Path("doubtId") doubtId: String,
        @Path("answerId") answerId: String
    ): DoubtResponse

    @POST("api/v2/doubt/{doubtId}/answer")
    suspend fun postAnswer(
        @Path("doubtId") doubtId: String,
        @Body body: PostAnswerRequestBody
    ): PostAnswerResponse

    @DELETE("api/v2/doubt/{doubtId}/answer/{answerId}")
    fun deleteAnswer(
        @Path("doubtId") doubtId: String,
        @Path("answerId") answerId: String
    ): io.reactivex.Single<AppPostNetworkResponse>

    /**
     * Because the path starts with '/', Retrofit resolves it from the host root and drops any path
     * in the base URL. postComment's path is relative, so the two reach the same URL only when the
     * base URL ends at its host. With the defaults, a call adds
     * entityType=answer&sortBy=-postedOn.
     */
    @GET("/api/v2/comment")
    suspend fun getComments(
        @Query("entityId") entityId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("lid") lid: String,
        @Query("entityType") entityType: String = "answer",
        @Query("sortBy") sortBy: String = "-postedOn"
    ): CommentResponse

    /**
     * The comment, including its target, is carried in the request body rather than in the path.
     */
    @POST("api/v2/comment")
    suspend fun postComment(
        @Body body: PostCommentRequestBody
    ): PostCommentResponse

    @DELETE("api/v2/comment/{commentId}")
    fun deleteComment(@Path("commentId") commentId: String): io.reactivex.Single<AppPostNetworkResponse>

    @POST("api/v2/comment/{commentId}/like")
    fun likeComment(@Path("commentId") commentId: String): io.reactivex.Single<AppPostNetworkResponse>

    @POST("api/v2/comment/{commentId}/remove-like")
    fun removeCommentLike(@Path("commentId") commentId: String): io.reactivex.Single<AppPostNetworkResponse>

    /**
     * Each upload is multipart with a single part. The part's name, filename and content type come
     * from the MultipartBody.Part that the caller builds. The two uploads differ only in path and
     * response type.
     */
    @Multipart
    @POST("api/v2/students/upload-image")
    suspend fun uploadStudentImage(
        @Part file: MultipartBody.Part
    ): UploadImageResponse

    @Multipart
    @POST("api/v1/doubt/upload-image")
    suspend fun uploadDoubtImage(
        @Part file: MultipartBody.Part
    ): DoubtImageResponse

    /**
     * The subject analyses are serialized by the configured converter as the request body. doubtId
     * still rides in the query even though this is a POST.
     */
    @POST("api/v1/doubt/embed")
    suspend fun embedDoubt(
        @Body subjects: ArrayList<TestSummary.SubjectAnalysis>,
        @Query("doubtId") doubtId: String
    ): DoubtsResponseOnAnalysis

    /**
     * Marking an answer as best uses PUT, but undoing it uses POST on a sibling path. Both paths
     * start with '/' and so resolve from the host root.
     */
    @PUT("/api/v2/doubt/{doubtId}/answer/{answerId}/mark-best")
    fun markBestAnswer(
        @Path("doubtId") doubtId: String,
        @Path("answerId") answerId: String
    ): io.reactivex.Single<AppPostNetworkResponse>

    @POST("/api/v2/doubt/{doubtId}/answer/{answerId}/remove-best")
    fun removeBestAnswer(
        @Path("doubtId") doubtId: String,
        @Path("answerId") answerId: String
    ): io.reactivex.Single<AppPostNetworkResponse>

    /**
     * blockDoubtUser and telleVel post to the same URL, and only their body types differ.
     */
    @POST("api/v2/entity-report")
    suspend fun blockDoubtUser(
        @Body blockDoubtUserBody: BlockDoubtUserBody
    ): TelleVelResponse

    /**
     * This is the second method on the entity-report URL; see the note on blockDoubtUser.
     */
    @POST("api/v2/entity-report")
    suspend fun telleVel(
        @Body body: TelleVelBody
    ): TelleVelResponse

    /**
     * Lists one doubt's answers, paged by skip and limit. Its leading '/' resolves from the host
     * root, as with getComments.
     */
    @GET("/api/v2/doubt/{doubtId}/answer")
    suspend fun getAnswers(
        @Path("doubtId") doubtId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("lid") lid: String,
    ): DoubtAnswerResponse

    /** A page of doubts narrowed by tags (DoubtRepository.fetchDoubts); query names follow its parameters. */
    @GET("api/v2/doubts/global")
    suspend fun fetchDoubts(
        @Query("type") type: String,
        @Query("subjectId") subjectId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("filter") filter: String,
        @Query("userId") userId: String,
        @Query("userType") userType: String,
        @Query("tagIds") tagIds: String,
        @Query("sort") sort: String,
    ): DoubtsResponse
}
