/*
 * Fetches and updates question, quiz, exam, goal and faculty data by forwarding each request to
 * one of several Retrofit service interfaces. Every suspend function moves its call onto the
 * inherited ioDispatcher with withContext and returns the service's result, so callers can invoke
 * these from the main thread. The save and unsave calls return an RxJava Single rather than a
 * plain body. None of the functions keep state between calls, so they can be called in any order.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.ExamApi
import app.network.api.McqApi
import app.network.api.QuizApi
import app.network.api.SavedQuestionApi
import app.network.api.JalvoZaApi
import app.query.shapes.Tags
import com.dornerio.tbapp.models.exam.examScreen.RecommendedTestExamScreen
import com.dornerio.tbapp.models.norraRio.Entity
import com.dornerio.tbapp.models.norraRio.SaveQuestionResponseBody
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalProperties
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single
import kotlinx.coroutines.withContext

class QuestionAnswersRepo : BaseRepository() {
    /**
     * Each service is created once, when the repository is built, and every later call reuses it.
     */
    private val qnaService = retrofit.create(McqApi::class.java)
    private val quizService = retrofit.create(QuizApi::class.java)
    private val examService = retrofit.create(ExamApi::class.java)
    private val superCommonService = retrofit.create(JalvoZaApi::class.java)
    private val saveQuestionService = retrofit.create(SavedQuestionApi::class.java)

    /**
     * Tags.holder.asMap() supplies extra values that are sent alongside the question id.
     */
    suspend fun getMoreRelatedMcq(questionId: String) = withContext(ioDispatcher) {
        qnaService.getRelatedMcqChildren(questionId, Tags.holder.asMap())
    }

    suspend fun getQuestionAnswersData(questionId: String, lang: String) = withContext(ioDispatcher) {
        qnaService.getQuestionAnswers(questionId, lang)
    }

    suspend fun getMcqData(questionId: String)  = withContext(ioDispatcher) {
        // The question id is passed as the globalTag named argument.
        qnaService.getMcqData(globalTag = questionId)
    }

    suspend fun getLatestQuizzes(targets: String, lang: String) = withContext(ioDispatcher) {
        // The targets string is sent as a one-entry map under the key "targets", not as a plain
        // parameter.
        val requestBody: MutableMap<String, String> = mutableMapOf()
        requestBody["targets"] = targets
        // The arguments 0 and 5 are fixed, so every call asks for the same range no matter who
        // calls.
        quizService.getDailyQuizzes(requestBody, 0, 5, lang)
    }


    suspend fun getGoalIdForTarget(targetId: String, lang: String) = withContext(ioDispatcher) {
        superCommonService.getPitchMapping(
            targetId,
            lang
        )
    }

    suspend fun getTopFaculty(
        goalId: String, lang: String
    ): GoalFacultyResponse {
        return withContext(ioDispatcher) {
            // "allFaculty", 0 and 10 are fixed, so only the goal and language change from call to
            // call.
            superCommonService.getGoalFaculty(
                goalId,
                "allFaculty",
                0,
                10,
                lang
            )
        }
    }

    suspend fun saveQuestion(qid: String,
                             entityId: String,
                             entityTitle: String,
                             lang: String): Single<PostResponseBody> {
        return withContext(ioDispatcher) {
            // The list always holds one element, so each call saves exactly one question, and its
            // entity is always of type "Practice".
            saveQuestionService.saveQuestions(
               arrayListOf(
                    SaveQuestionResponseBody().apply {
                        this.qid = qid
                        this.lang = lang
                        entity = Entity().apply {
                            id = entityId
                            title = entityTitle
                            type = "Practice"
                        }
                    }
                )
            )
        }
    }

    suspend fun unSaveQuestion(qid: String): Single<PostResponseBody> {
        return withContext(ioDispatcher) {
            saveQuestionService.deleteNorraRio(
                PostResponseQuestionBody().apply {
                    // The single qid is wrapped in a list because the body takes a list of ids.
                    qids = arrayListOf(qid)
                }
            )
        }
    }

    suspend fun getFreeTests(examId: String): BaseResponse<RecommendedTestExamScreen> {
        return withContext(ioDispatcher){
            examService.getRecommendedTest(examId)
        }

    }

    suspend fun getGoalProperties(goalId: String): GoalProperties? {
        return withContext(ioDispatcher) {
            // The projection string limits the reply to the goal's title, heading and pitchTitle
            // and to the pitch's count, heading and icon. Only goalProperties is taken from the
            // response, so the rest of it is dropped.
            superCommonService.getGoalPageData(
                goalId,
                projection =
                "{\"goal\":{\"properties\":{\"title\":1,\"heading\":1,\"pitchTitle\":1,\"pitch\":{\"count\":1,\"heading\":1,\"icon\":1}}}}"
            ).data.goal.goalProperties
        }
    }

}
