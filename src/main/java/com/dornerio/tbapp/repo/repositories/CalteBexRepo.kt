package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.doubts.DoubtResponse
import com.dornerio.tbapp.models.doubts.FeedbackBody
import com.dornerio.tbapp.models.doubts.FeedbackResponse
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.calteBex.DraftDoubtResponse
import com.dornerio.tbapp.models.doubts.calteBex.CalteBexResponse
import com.dornerio.tbapp.models.misc.DoubtTag
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.dornerio.tbapp.models.misc.User
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.prefs.AppPrefs
import app.network.api.DoubtApi
import app.network.api.CalteBexService
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class CalteBexRepo : BaseRepository() {
    private val calteBexService: CalteBexService = retrofit.create(CalteBexService::class.java)
    private val doubtService = retrofit.create(DoubtApi::class.java)

    /**
     * The type strings compared against each search result's type field; results with any other
     * type are dropped from the built lists.
     */
    private val questionType = "question"
    private val doubtType = "doubt"

    /**
     * Only incremented, never reset, so the counts add up over every createDraftDoubt call made on
     * this instance.
     */
    private var doubtCount = 0
    private var questionCount = 0

    /**
     * Returns null for a null or empty list.
     */
    private fun getFirstTag(doubtTags: ArrayList<DoubtTag>?): DoubtTag? {
        return doubtTags?.let { if (it.size == 0) null else it[0]
        }
    }

    fun String.capitalize(): String {
        return if (length > 1) substring(0, 1).uppercase() + substring(1) else this
    }

    private fun isCurrentUser(user: User?): Boolean{
        return if (user != null) user.id.equals(AppPrefs.userId) else false
    }

    /**
     * Swaps the search result list for view items in place and returns the same response object.
     */
    private fun applyDraftResponse(draftDoubtResponse: BaseResponse<DraftDoubtResponse>): BaseResponse<DraftDoubtResponse> {
        draftDoubtResponse.data?.searchResult?.let {
            it.doubtsAndQuestions = toViewItems(draftDoubtResponse.data?.searchResult?.doubtsAndQuestions) as MutableList<CalteBexResponse.DoubtAndQuestions>
        }
        return draftDoubtResponse
    }

    /**
     * Only lists of one or two tags produce text; any other size gives "". With two tags the one
     * of type "subject" goes first, so a chapter "algebra" and a subject "maths" give "Maths >
     * Algebra".
     */
    private fun buildTagPath(doubtTags: ArrayList<DoubtTag>?): String {
        doubtTags?.let {
            if (it.size == 0) return ""
            if (it.size == 1) return it[0].name?.let { tag -> tag.capitalize() }?:""
            if (it.size == 2) {
                return if (it[0]?.type == "subject") {
                    "${it[0]?.name?.let { tag -> tag.capitalize() }} > ${it[1]?.name?.let { tag -> tag.capitalize() }}"
                } else {
                    "${it[1]?.name?.let { tag -> tag.capitalize() }} > ${it[0]?.name?.let { tag -> tag.capitalize() }}"
                }
            }
        }
        return ""
    }

    /**
     * Both requests start before either is awaited. Because they are children of withContext, a
     * failure in one cancels the other and the exception reaches the caller. A null doubtId
     * becomes "" for getDoubt but is passed as null to getCalteBex.
     */
    suspend fun getDoubtAndCalteBex(topic: String?, doubtId: String?):  ArrayList<Any> {
        return withContext(ioDispatcher) {
            val doubtResponse = async { doubtService.getDoubt(doubtId = doubtId.orEmpty()) }
            val draftResponse = async { calteBexService.getCalteBex(doubtId = doubtId) }
            buildItems(doubtResponse.await(), draftResponse.await())
        }
    }

    /**
     * Marks the first and last entries and counts doubts and questions. The branch order means a
     * one-item list gets only the last flags.
     */
    private fun toViewItems(doubtsAndQuestions: List<CalteBexResponse.DoubtAndQuestions>?): MutableList<Any> {
        return mutableListOf<Any>().apply {
            doubtsAndQuestions?.forEachIndexed { index, doubtAndQuestions ->
                if (index == doubtsAndQuestions.size - 1) {
                    doubtAndQuestions.doubt.isLastElement = true
                    doubtAndQuestions.question.lastElement = true
                } else if (index == 0) {
                    doubtAndQuestions.doubt.isFirstElement = true
                    doubtAndQuestions.question.firstElement = true
                }
                // The result's score is copied onto the nested doubt or question before conversion
                // so the item shows it.
                if (doubtAndQuestions.type == doubtType) {
                    doubtCount++
                    doubtAndQuestions.doubt.score = doubtAndQuestions.score
                    add(toDoubtItemViewType(doubtAndQuestions.doubt))
                } else if (doubtAndQuestions.type == questionType) {
                    questionCount++
                    doubtAndQuestions.question.score = doubtAndQuestions.score
                    add(doubtAndQuestions.question)
                }
            }
        }
    }

    /**
     * Builds the order main doubt, heading, first result, second heading, remaining results. With
     * three results this gives [doubt, top heading, r0, other heading, r1, r2], and with one
     * result the second heading is left out. Unlike toViewItems, it does not touch the counts.
     */
    private fun buildItems(
        doubtResponse: DoubtResponse,
        draftDoubtsItem: BaseResponse<DraftDoubtResponse>
    ): ArrayList<Any> {
        val items = arrayListOf<Any>()
        val otherItems = arrayListOf<Any>()
        // The requested doubt is the only item built with isSimilarDoubt set to true.
        items.add(toDoubtItemViewType(doubtResponse.data?.doubt, true))
        draftDoubtsItem.data?.searchResult?.doubtsAndQuestions?.forEachIndexed { index, doubtAndQuestions ->
            if (index == 0) {
                items.add(HeadingItemViewType(R.string.top_similar_doubts))
                if (doubtAndQuestions.type == doubtType) {
                    doubtAndQuestions.doubt.score = doubtAndQuestions.score
                    items.add(toDoubtItemViewType(doubtAndQuestions.doubt))
                } else if (doubtAndQuestions.type == questionType) {
                    doubtAndQuestions.question.score = doubtAndQuestions.score
                    items.add(doubtAndQuestions.question)
                }
            } else {
                // Adds the heading once, when the first entry after index 0 arrives, even if that
                // entry's type is later skipped.
                if (otherItems.isEmpty()) {
                    otherItems.add(HeadingItemViewType(R.string.other_suggested_doubts))
                }
                if (doubtAndQuestions.type == doubtType) {
                    doubtAndQuestions.doubt.score = doubtAndQuestions.score
                    otherItems.add(toDoubtItemViewType(doubtAndQuestions.doubt))
                } else if (doubtAndQuestions.type == questionType) {
                    doubtAndQuestions.question.score = doubtAndQuestions.score
                    otherItems.add(doubtAndQuestions.question)
                }
            }
        }
        items.addAll(otherItems)
        return items
    }

    fun getDoubtCount(): Int {
        return doubtCount
    }

    fun getQuestionCount(): Int {
        return questionCount
    }

    /**
     * The single async is awaited at once, so the request runs sequentially on ioDispatcher.
     */
    suspend fun createDraftDoubt(postDoubtBody: PostDoubtBody): BaseResponse<DraftDoubtResponse> {
        return withContext(ioDispatcher) {
            val draftResponse =
                async { calteBexService.createDoubt(postDoubtBody = postDoubtBody) }
            applyDraftResponse(draftDoubtResponse = draftResponse.await())
        }
    }
    
    fun toDoubtItemViewType(doubtsItem: DoubtsItem?, isSimilarDoubt: Boolean = false): DoubtItemViewType {
        return DoubtItemViewType().apply {
            entityType = doubtsItem?.entityType
            similarDoubt = isSimilarDoubt
            answered = doubtsItem?.answered
            upVotes = doubtsItem?.upVotes
            subjectId = doubtsItem?.subjectId
            upvoted = doubtsItem?.liked
            solved = doubtsItem?.isSolved
            details = doubtsItem?.details
            answersCount = doubtsItem?.answersCount
            id = doubtsItem?.id
            entityId = doubtsItem?.entityId
            user = doubtsItem?.user
            // myDoubt and canBeDeleted both compare the author's id with AppPrefs.userId, and
            // canBeReported is the opposite result.
            myDoubt = isCurrentUser(doubtsItem?.user)
            addedToMyDoubt = doubtsItem?.addedToMyDoubt
            requiresReview = doubtsItem?.requiresReview
            bestAnswerExists = doubtsItem?.bestAnswerExists
            moderatorAns = doubtsItem?.modStatus == "answered"
            // Every item built here gets this page type, whatever list it ends up in.
            pageType = "all_doubts_page"
            on = timeAgo(doubtsItem?.on).toString()
            canBeDeleted = doubtsItem?.user?.id == AppPrefs.userId
            canBeReported = doubtsItem?.user?.id != AppPrefs.userId
            tags = buildTagPath(doubtsItem?.doubtTag)
            doubtTag = getFirstTag(doubtsItem?.doubtTag)
            firstElement = (doubtsItem?.isFirstElement == true)
            lastElement = (doubtsItem?.isLastElement == true)
            score = doubtsItem?.score
        }
    }

    /**
     * Compares whole days, hours, minutes and seconds counted from the epoch, using the first unit
     * whose difference passes its threshold. A post at 10:50 viewed at 12:20 skips days, since the
     * hour gap of 2 is not over 23. The minute gap of 90 is over 59, so it gives "2h". Null or
     * unparseable input returns "" with no bullet.
     */
    fun timeAgo(toAgo: String?): String {
        val dateTo = toAgo?.let { DateUtils3.parseDate(it) }
        val timeStampTo = dateTo?.time ?: return ""
        val systemTimeStamp = System.currentTimeMillis()

        val hoursTo = TimeUnit.MILLISECONDS.toHours(timeStampTo)
        val minutesTo = TimeUnit.MILLISECONDS.toMinutes(timeStampTo)
        val secondsTo = TimeUnit.MILLISECONDS.toSeconds(timeStampTo)
        val daysTo = TimeUnit.MILLISECONDS.toDays(timeStampTo)

        val hoursFrom = TimeUnit.MILLISECONDS.toHours(systemTimeStamp)
        val minutesFrom = TimeUnit.MILLISECONDS.toMinutes(systemTimeStamp)
        val secondsFrom = TimeUnit.MILLISECONDS.toSeconds(systemTimeStamp)
        val daysFrom = TimeUnit.MILLISECONDS.toDays(systemTimeStamp)

        val time = when {
            (daysFrom != daysTo) && (hoursFrom - hoursTo) > 23 -> {
                "${daysFrom - daysTo}d"
            }
            (hoursFrom != hoursTo) && (minutesFrom - minutesTo) > 59 -> {
                "${hoursFrom - hoursTo}h"
            }
            (minutesFrom != minutesTo) && (secondsFrom - secondsTo) > 59 -> {
                "${minutesFrom - minutesTo}m"
            }
            // abs covers timestamps slightly in the future. When both seconds are equal, the
            // result is only the bullet and a space.
            secondsFrom != secondsTo -> {
                "${abs(secondsFrom - secondsTo)}s"
            }
            else -> {
                ""
            }
        }
        return "\u2022 $time"
    }

    suspend fun postReview(doubtId: String?, comment: String?, rating: String?, isSimilarDoubt: String?): FeedbackResponse {
        return withContext(ioDispatcher) {
            // Rating, comment and the similar-doubt flag go into FeedbackBody's category, key and
            // calteBex fields.
            val body = FeedbackBody(category = rating,key = comment,calteBex = isSimilarDoubt)
            val feedbackResponse = async { calteBexService.postSimilarDoubtFeedback(doubtId = doubtId, feedbackBody = body) }
            feedbackResponse.await()
        }
    }
}
