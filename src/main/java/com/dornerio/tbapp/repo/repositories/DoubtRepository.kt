package com.dornerio.tbapp.repo.repositories

import app.network.api.DoubtApi
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.models.doubts.comments.CommentItem
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.misc.User
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.dnd.tag.DoubtTag
import com.dornerio.tbapp.models.doubts.DoubtResponse
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.SelectedDoubtTag
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.doubts.UploadImageResponse
import com.dornerio.tbapp.models.doubts.answer.PostAnswerRequestBody
import com.dornerio.tbapp.models.doubts.answer.PostAnswerResponse
import com.dornerio.tbapp.models.doubts.DoubtImageResponse
import com.dornerio.tbapp.models.doubts.PostDoubtDetails
import com.dornerio.tbapp.models.doubts.calteBex.DraftDoubtResponse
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
import app.prefs.AppPrefs

/** The repository of the doubt screens; the test analysis keeps one beside its own. */
class DoubtRepository : BaseRepository() {
    private val doubtApi: DoubtApi = retrofit.create(DoubtApi::class.java)

    suspend fun blockDoubtUser(blockDoubtUserBody: BlockDoubtUserBody): TelleVelResponse =
        doubtApi.blockDoubtUser(blockDoubtUserBody)

    suspend fun telleVel(telleVelBody: TelleVelBody): TelleVelResponse = doubtApi.telleVel(telleVelBody)

    fun doubtApi(): DoubtApi = doubtApi

    /** The signed-in student, whom the list requests name. */
    fun userId(): String = AppPrefs.getUserId()

    /** The student's plan, as the doubt lists are asked by: "Paid" or "Free". */
    fun userType(): String = if (AppPrefs.isPaidUser()) "Paid" else "Free"

    /** A page of doubts of the given tags (the doubt screens' filtered lists). */
    suspend fun fetchDoubts(
        type: String, subjectId: String, page: Int, limit: Int, filter: String,
        userId: String, userType: String, tagIds: String, sort: String
    ): com.dornerio.tbapp.models.misc.DoubtsResponse =
        doubtApi.fetchDoubts(type, subjectId, page, limit, filter, userId, userType, tagIds, sort)

    private val selvoLiaApi: app.network.api.SelvoLiaApi by lazy { retrofit.create(app.network.api.SelvoLiaApi::class.java) }

    /** The service of a course's doubt subject filters. */
    fun subjectFilterApi(): app.network.api.SelvoLiaApi = selvoLiaApi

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

    /** Uploads a doubt's image; the answer carries its address and what was read from it. */
    suspend fun uploadDoubtImage(file: MultipartBody.Part): DoubtImageResponse = doubtApi.uploadDoubtImage(file)

    /** Posts the doubt with the tags given; returns the posted (draft) doubt. */
    suspend fun postDoubt(body: PostDoubtBody, tags: ArrayList<SelectedDoubtTag>): DraftDoubtResponse =
        doubtApi.postDoubt(body.copy(tags = tags)).data

    /** Moves a posted doubt to a subject, titled detailsTitle (on the goal's entity when it came from a goal). */
    suspend fun patchDoubt(doubtId: String, subjectId: String, detailsTitle: String, goalBundle: DoubtGoalBundle?): DoubtResponse =
        doubtApi.updateDoubt(
            doubtId,
            PostDoubtBody(goalBundle?.entityId, subjectId, goalBundle?.entityType, PostDoubtDetails(detailsTitle, null, null, null, null), null, null)
        )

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

    /**
     * The rows of the answer screen: the doubt answered, the answer's text and its images. The
     * doubt is read afresh each time, so loadCached changes nothing.
     */
    suspend fun getAddAnswer(doubtId: String, loadCached: Boolean): ArrayList<Any> {
        val rows = arrayListOf<Any>()
        doubtApi.getDoubt(doubtId).data?.doubt?.let { rows.add(it) }
        rows.add(DoubtDescription("", R.string.answer_to_this_doubt))
        rows.add(DoubtAttachments(arrayListOf()))
        return rows
    }

    /** Posts the answer: text is the latest text typed, or the text row's; images still uploading are left out. */
    suspend fun postAnswer(doubtId: String, items: List<Any>, text: Any?): PostAnswerResponse {
        val details = Details()
        items.forEach {
            when (it) {
                is DoubtDescription -> details.text = it.description
                is DoubtAttachments -> details.images = ArrayList(it.images.filter { url -> url != "loading" })
            }
        }
        if (text is String && text.isNotEmpty()) details.text = text
        return doubtApi.postAnswer(doubtId, PostAnswerRequestBody(details))
    }

    /** A moderator's comment on an answer. */
    suspend fun postComment(text: String, answerId: String): PostCommentResponse =
        doubtApi.postComment(PostCommentRequestBody(Details(text), answerId, "answer"))

    /** A moderator's verdict on the doubt's answer, with the comment that explains it. */
    fun moderateAnswer(doubt: DoubtItemViewType, commentId: String?, requiresReview: String): io.reactivex.Single<AppPostNetworkResponse> =
        doubtApi.submitDoubtFeedback(doubt.id.orEmpty(), requiresReview, doubt.answerId.orEmpty(), commentId.orEmpty())

    /** The rows of the doubt page: the doubt, then each answer followed by the comments fetched for it. */
    private var pageItems = arrayListOf<Any>()

    /** The answers whose comments are already on the page. */
    private val fetchedComments = HashMap<String, Boolean>()

    private var loading = false

    fun getFetchedComments(): HashMap<String, Boolean> = fetchedComments

    fun isLoading(): Boolean = loading

    /**
     * The doubt and its next page of answers; lastDoubtId is the paging id sent as lid. A page
     * opened from the exam screen (appendFeatured) marks the doubt so, for its share link.
     */
    suspend fun fetchDoubt(lastDoubtId: String?, doubtId: String, appendFeatured: Boolean): List<Any> {
        loading = true
        try {
            if (pageItems.isEmpty()) {
                val doubt = CalteBexRepo().toDoubtItemViewType(doubtApi.getDoubt(doubtId).data?.doubt)
                doubt.isFromExamScreen = appendFeatured
                doubt.type = "doubt"
                doubt.pageType = "doubt_page"
                pageItems.add(doubt)
            }
            val answersOnPage = pageItems.count { it is DoubtItemViewType && it.type == "answers" }
            doubtApi.getAnswers(doubtId, answersOnPage, PAGE_SIZE, lastDoubtId.orEmpty()).data?.answers
                ?.forEach { pageItems.add(toRow(it, doubtId, it.Id, null, "answers")) }
            return ArrayList(pageItems)
        } finally {
            loading = false
        }
    }

    /** The page with the answer's comments put in under it. */
    suspend fun fetchComments(answerId: String): ArrayList<Any>? {
        val comments = doubtApi.getComments(answerId, 0, PAGE_SIZE, "").data ?: return null
        val answerAt = pageItems.indexOfFirst { it is DoubtItemViewType && it.type == "answers" && it.answerId == answerId }
        if (answerAt < 0) return null
        val doubtId = (pageItems[answerAt] as DoubtItemViewType).id.orEmpty()
        pageItems.addAll(answerAt + 1, comments.map { toRow(it, doubtId, answerId, it.Id, "comment") })
        fetchedComments[answerId] = true
        return ArrayList(pageItems)
    }

    /** The page with the doubt's row replaced by newDoubt. */
    fun updateDoubtItem(newDoubt: DoubtItemViewType): List<Any> {
        pageItems = ArrayList(pageItems.map { if (it is DoubtItemViewType && it.type != "answers" && it.type != "comment") newDoubt else it })
        return ArrayList(pageItems)
    }

    /** The page with the row of the same answer (or comment) replaced by newItem. */
    fun updateAnswerItem(newItem: DoubtItemViewType): ArrayList<Any> {
        pageItems = ArrayList(pageItems.map {
            if (it is DoubtItemViewType && it.type == newItem.type && it.answerId == newItem.answerId && it.commentId == newItem.commentId) newItem else it
        })
        return ArrayList(pageItems)
    }

    /** The page without the deleted comment, or the deleted answer with its comments. */
    fun lorbeFen(lorbeFenBundle: LorbeFenBundle): List<Any> {
        pageItems.removeAll {
            it is DoubtItemViewType && (if (lorbeFenBundle.commentId != null) it.commentId == lorbeFenBundle.commentId
            else lorbeFenBundle.answerId != null && it.answerId == lorbeFenBundle.answerId)
        }
        return ArrayList(pageItems)
    }

    private fun toRow(item: CommentItem, doubtId: String, answerId: String?, commentId: String?, rowType: String) =
        DoubtItemViewType().apply {
            id = doubtId
            type = rowType
            this.answerId = answerId
            this.commentId = commentId
            details = item.details
            user = item.user
            upVotes = item.upVotes
            upvoted = item.upVoted
            commentsCount = item.commentsCount
            isBestAnswer = item.isBestAnswer
            on = CalteBexRepo().timeAgo(item.on)
            canBeDeleted = item.user?.id == AppPrefs.userId
            canBeReported = item.user?.id != AppPrefs.userId
            tags = (pageItems.firstOrNull() as? DoubtItemViewType)?.tags
            entityType = (pageItems.firstOrNull() as? DoubtItemViewType)?.entityType
            myDoubt = rowType == "answers" && (pageItems.firstOrNull() as? DoubtItemViewType)?.myDoubt == true
        }

    /** The doubt card's vote: the doubt itself. */
    fun upvotePost(doubt: DoubtItemViewType) = doubtApi.upvoteDoubt(doubt.id.orEmpty())

    fun downvotePost(doubt: DoubtItemViewType) = doubtApi.removeDoubtVote(doubt.id.orEmpty())

    fun upvoteAnswer(answer: DoubtItemViewType) = doubtApi.upvoteAnswer(answer.id.orEmpty(), answer.answerId.orEmpty())

    fun downvoteAnswer(answer: DoubtItemViewType) = doubtApi.removeAnswerVote(answer.id.orEmpty(), answer.answerId.orEmpty())

    fun upvoteComment(comment: DoubtItemViewType) = doubtApi.likeComment(comment.commentId.orEmpty())

    fun downvoteComment(comment: DoubtItemViewType) = doubtApi.removeCommentLike(comment.commentId.orEmpty())

    /** An answer card's vote: on a comment row it likes the comment, on an answer row it votes the answer. */
    fun upVote(item: DoubtItemViewType) = if (item.type == "comment") upvoteComment(item) else upvoteAnswer(item)

    fun downVote(item: DoubtItemViewType) = if (item.type == "comment") downvoteComment(item) else downvoteAnswer(item)

    fun markAnswerAsBest(answer: DoubtItemViewType) = doubtApi.markBestAnswer(answer.id.orEmpty(), answer.answerId.orEmpty())

    fun unmarkAnswerAsBest(answer: DoubtItemViewType) = doubtApi.removeBestAnswer(answer.id.orEmpty(), answer.answerId.orEmpty())

    fun addDoubtToMyDoubts(doubt: DoubtItemViewType) = doubtApi.addToDoubt(doubt.id.orEmpty())

    fun removeDoubtFromMyDoubts(doubt: DoubtItemViewType) = doubtApi.closeDoubt(doubt.id.orEmpty())

    /** The doubt a test's analysis shows, as a doubt row of the page given: its id, asker and subject tags. */
    fun toViewType(response: DoubtsResponseOnAnalysis, pageType: String): DoubtItemViewType {
        val doubt = response.data?.doubts?.firstOrNull()
        return DoubtItemViewType().apply {
            type = "doubt"
            this.pageType = pageType
            id = doubt?.id
            user = User(name = doubt?.user?.name)
            doubtTag = doubt?.tags?.firstOrNull()
            tags = doubt?.tags?.mapNotNull { it?.name }?.joinToString(" > ")
        }
    }

    fun lorbeFen(doubtId: String) = doubtApi.lorbeFen(doubtId)

    /** Gives the doubt the tags picked for it (on the goal's entity when it came from a goal). */
    suspend fun updateDoubtState(doubtId: String, tags: ArrayList<DoubtTag>, goalBundle: DoubtGoalBundle?): DoubtResponse =
        doubtApi.updateDoubt(
            doubtId,
            PostDoubtBody(goalBundle?.entityId, null, goalBundle?.entityType, null, null, ArrayList(tags.map { SelectedDoubtTag(it.id, it.name, it.type) }))
        )

    /** The rows of a doubt list loaded so far (the doubts screen's tabs), page by page. */
    private val listRows = arrayListOf<Any>()

    /**
     * The rows of a doubt list after loading its next page (refresh: its first page, the rows
     * before dropped). origin and productId are the entity ("global": the global doubts);
     * pageType picks the list: the entity's doubts, the student's own (filter: their status),
     * or the doubts the student answered. subjectIds narrows it; source is the screen, sent as
     * the global list's screen. Empty subjectIds takes the subjects of the global filter.
     */
    suspend fun fetchDoubtList(
        origin: String, productId: String?, pageType: String, subjectIds: String, source: String, filter: String, refresh: Boolean
    ): ArrayList<Any> {
        if (refresh) listRows.clear()
        val entityId = productId.orEmpty()
        val subjects = subjectIds.ifEmpty { getFilterSubjectIds() }
        val skip = listRows.size
        val lid = (listRows.lastOrNull() as? DoubtItemViewType)?.id.orEmpty()
        val page: List<DoubtItemViewType> = when (pageType) {
            "my_doubts_page" -> toListRows(doubtApi.getMyDoubts(origin, entityId, skip, PAGE_SIZE, subjects, lid, filter, "").data?.doubts, pageType)
            "my_answer_doubt_page" -> doubtApi.getMyAnswers(origin, entityId, skip, PAGE_SIZE, subjects, lid).data.orEmpty()
                .let { answers -> answers.map { answer -> toMyAnswerRow(answer, answers.count { it.did == answer.did }) } }
            else -> toListRows(
                if (origin == "global") doubtApi.getGlobalDoubts(origin, entityId, skip, PAGE_SIZE, subjects, lid, filter, source).data?.doubts
                else doubtApi.getDoubts(origin, entityId, skip, PAGE_SIZE, subjects, lid).data?.doubts,
                pageType
            )
        }
        listRows.addAll(page)
        lastPageFull = page.size >= PAGE_SIZE
        return ArrayList(listRows)
    }

    /** Whether the last page loaded was full, so a next one may follow. */
    var lastPageFull = false
        private set

    /** The subjects applied in the global doubt filter (stored by its repository), as one comma-separated string. */
    fun getFilterSubjectIds(): String =
        AppDatabase.getDatabase().doubtSubjectDao().getDoubtSubjects().joinToString(",") { it.id }

    /** The list with the row of the same doubt replaced by item. */
    fun updateListRow(item: DoubtItemViewType): ArrayList<Any> {
        val at = listRows.indexOfFirst { it is DoubtItemViewType && it.id == item.id }
        if (at >= 0) listRows[at] = item
        return ArrayList(listRows)
    }

    /** The list with item on top (when it is not in it yet). */
    fun addListRow(item: DoubtItemViewType): ArrayList<Any> {
        if (listRows.none { it is DoubtItemViewType && it.id == item.id }) listRows.add(0, item)
        return ArrayList(listRows)
    }

    /** The list without the doubt. */
    fun removeListRow(doubtId: String?): ArrayList<Any> {
        listRows.removeAll { it is DoubtItemViewType && it.id == doubtId }
        return ArrayList(listRows)
    }

    private fun toListRows(doubts: List<DoubtsItem>?, pageType: String): List<DoubtItemViewType> {
        val calteBexRepo = CalteBexRepo()
        return doubts.orEmpty().map {
            calteBexRepo.toDoubtItemViewType(it).apply {
                type = "doubt"
                this.pageType = pageType
            }
        }
    }

    /**
     * A doubt the student answered (read by its id, as the doubt page reads it), with the student's
     * answer; myAnswers counts the student's answers to that doubt on the page.
     */
    private suspend fun toMyAnswerRow(answer: CommentItem, myAnswers: Int) =
        CalteBexRepo().toDoubtItemViewType(doubtApi.getDoubt(answer.did.orEmpty()).data?.doubt).apply {
            type = "my_answer"
            pageType = "my_answer_doubt_page"
            myAnswerId = answer.Id
            myAnswerDetails = answer.details
            myAnswerUser = answer.user
            myAnswerOn = CalteBexRepo().timeAgo(answer.on)
            myAnswerCount = myAnswers
            myAnswercanBeDeleted = answer.user?.id == AppPrefs.userId
            myAnswercanBeReported = answer.user?.id != AppPrefs.userId
        }

    fun deleteAnswer(doubtId: String, answerId: String) = doubtApi.deleteAnswer(doubtId, answerId)

    fun deleteComment(commentId: String) = doubtApi.deleteComment(commentId)

    companion object {
        private const val PAGE_SIZE = 10
        fun getApi(repo: DoubtRepository): DoubtApi = repo.doubtApi()
    }
}
