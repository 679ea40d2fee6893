package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.leaderboard.GetLeaderBoardData
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.NorraRioListResponse
import helpers.SolutionsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.network.api.DoubtApi
import app.network.api.TestAnalysisService

class TestSolutionsRepo(
    private val testAnalysisService: TestAnalysisService,
    private val doubtApi: DoubtApi
) {

    private val solutionsHelper by lazy { SolutionsHelper() }

    // Last section percentile response, used to pick a default leaderboard section
    var percentileSectionResponse: PercentileSectionResponse? = null

    suspend fun getTestQuestions(
        testId: String,
        attemptId: String,
        didYouKnowUserId: String,
        lang: String,
        type: String,
        sectionId: String,
        didYouKnowPage: String
    ): Pair<QuestionsResponse, NorraRioListResponse> = withContext(Dispatchers.IO) {
        val testSolutionResponse = async {
            testAnalysisService.getQuestions(
                testId,
                attemptId,
                didYouKnowUserId,
                lang,
                type,
                sectionId,
                didYouKnowPage
            )
        }
        // The percentile call is awaited here, so the saved-questions request below starts only
        // after it returns, while the questions request keeps running. Its result is kept for
        // getLeaderBoardData.
        percentileSectionResponse = async {
            testAnalysisService.getPercentileSection(testId)
        }.await()
        val async1 = async {
            testAnalysisService.getNorraRio(
                testId,
                attemptId,
                didYouKnowUserId,
                lang
            )
        }
        testSolutionResponse.await() to async1.await()
    }

    suspend fun getTestAnalysis(
        testId: String,
        attemptId: String,
        didYouKnowUserId: String,
        lang: String,
        type: String
    ): List<Any?> = withContext(Dispatchers.IO) {
        val async1 = async {
            testAnalysisService.getTestAnalysis(
                testId, attemptId,
                didYouKnowUserId, lang, type
            )
        }
        val feedbackAsync = async {
            testAnalysisService.getFeedbacks(
                testId,
                "tests",
                "tests",
                "",
                attemptId,
                didYouKnowUserId,
                lang
            )
        }
        val async2 = async {
            testAnalysisService.getRecommendations(testId, attemptId)
        }
        // Waits for the analysis result before calling embedDoubt. A null subjectAnalysis throws,
        // which cancels the sibling calls and fails the whole method.
        val doubts = async {
            doubtApi.embedDoubt(
                async1.await().data?.ts?.subjectAnalysis!!,
                ""
            )
        }
        // Only this call's failure is turned into null. A failure in any other call propagates.
        val personalitySkills = async {
            try {
                testAnalysisService.getPersonalitySkills(testId)
            } catch (e: Exception) {
                null
            }
        }
        // Callers read results by position: analysis, recommendations, feedback, doubts, then
        // personality skills, which may be null.
        listOf(
            async1.await(),
            async2.await(),
            feedbackAsync.await(),
            doubts.await(),
            personalitySkills.await()
        )
    }

    suspend fun getLeaderBoardData(
        testId: String,
        sectionData: SectionViewData
    ) = withContext(Dispatchers.IO) {
        // Mutates the caller's sectionData. It falls back to the first section of the last
        // getTestQuestions response, and if none is stored, an empty id is sent.
        if (sectionData.id == null) {
            sectionData.id =
                percentileSectionResponse?.data?.sectionalResult?.get(0)?.id
        }

        val leaderBoardResponse = testAnalysisService.getLeaderBoard(
            testId,
            sectionData.id ?: ""
        )

        toLeaderBoardResult(leaderBoardResponse, sectionData)
    }


    private fun toLeaderBoardResult(
        leaderBoardResponse: GetLeaderBoardData,
        sectionData: SectionViewData
    ): GetLeaderBoardData {

        // Tags the response with the requested section. It is returned unchanged when data is
        // null.
        leaderBoardResponse.data?.let {
            it.sectionName = sectionData.name
            it.id = sectionData.id
        }

        return leaderBoardResponse
    }

}
