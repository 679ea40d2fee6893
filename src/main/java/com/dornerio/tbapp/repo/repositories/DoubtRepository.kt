package com.dornerio.tbapp.repo.repositories

import app.network.api.DoubtApi
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.doubts.UploadImageResponse
import com.dornerio.tbapp.models.doubts.comments.Details
import com.dornerio.tbapp.models.doubts.comments.PostCommentRequestBody
import com.dornerio.tbapp.models.doubts.comments.PostCommentResponse
import com.dornerio.tbapp.models.telleVel.BlockDoubtUserBody
import com.dornerio.tbapp.models.telleVel.TelleVelResponse
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.telleVel.data.models.request.TelleVelBody
import doubt.attachments.DoubtAttachments
import okhttp3.MultipartBody

/** The repository of the doubt screens; the test analysis keeps one beside its own. */
class DoubtRepository : BaseRepository() {
    private val doubtApi: DoubtApi = retrofit.create(DoubtApi::class.java)

    suspend fun blockDoubtUser(blockDoubtUserBody: BlockDoubtUserBody): TelleVelResponse =
        doubtApi.blockDoubtUser(blockDoubtUserBody)

    suspend fun telleVel(telleVelBody: TelleVelBody): TelleVelResponse = doubtApi.telleVel(telleVelBody)

    fun doubtApi(): DoubtApi = doubtApi

    /** The answer that getAddComment opened; postComment comments on it. */
    private var commentedAnswerId: String? = null

    /**
     * The rows of the comment screen: the doubt with the answer commented on, the comment's text
     * and its images. The screen always writes a new comment, so isEdit changes nothing.
     */
    suspend fun getAddComment(doubtId: String, answerId: String, isEdit: Boolean): ArrayList<Any> {
        val rows = arrayListOf<Any>()
        AddCommentFetch(this, doubtId, answerId)().data?.doubt?.let { rows.add(it) }
        rows.add(DoubtDescription("", R.string.comment_on_this_answer))
        rows.add(DoubtAttachments(arrayListOf()))
        commentedAnswerId = answerId
        return rows
    }

    suspend fun uploadImage(file: MultipartBody.Part): UploadImageResponse = UploadImageData(this, file).fetch()

    /** Posts the comment: text is the latest text typed, or the text row's; images still uploading are left out. */
    suspend fun postComment(items: List<Any>, text: Any): PostCommentResponse {
        val details = Details()
        items.forEach {
            when (it) {
                is DoubtDescription -> details.text = it.description
                is DoubtAttachments -> details.images = ArrayList(it.images.filter { url -> url != "loading" })
            }
        }
        if (text is String && text.isNotEmpty()) details.text = text
        return doubtApi.postComment(PostCommentRequestBody(details, commentedAnswerId, "answer"))
    }

    /** A moderator's comment on an answer. */
    suspend fun postComment(text: String, answerId: String): PostCommentResponse =
        doubtApi.postComment(PostCommentRequestBody(Details(text), answerId, "answer"))

    /** A moderator's verdict on the doubt's answer, with the comment that explains it. */
    fun moderateAnswer(doubt: DoubtItemViewType, commentId: String?, requiresReview: String): io.reactivex.Single<AppPostNetworkResponse> =
        doubtApi.submitDoubtFeedback(doubt.id.orEmpty(), requiresReview, doubt.answerId.orEmpty(), commentId.orEmpty())

    companion object {
        fun getApi(repo: DoubtRepository): DoubtApi = repo.doubtApi()
    }
}
