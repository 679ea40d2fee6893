package app.obredex.landing2

import app.query.shapes.GamePlayedDetails2
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.Option
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.goalpage.CgCouponResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

class ObreDexLandingRepo {

    private val landingPageService = Apis.getObreDexService()
    private val goalService = Apis.getGoalService()

    private val testSeriesPageName = "tb_super_study_landing"
    private val ongoingSeriesTitle = "Tb_Super_Study_Learning_All_Section"
    private val goalPageTitle = "Tb_Super_New_Course_Page_All_Section"
    private val coursesTitle = "Goal_Landing_Page_All_Section"
    private val facultyTitle = "Exam_Detail_Page_Know_All_Faculty"
    private val subjectsTitle = "Tb_Super_Study_Landing_Page_Exam_Wise_Study"

    suspend fun fetchGoalPage(goalId: String) =
        goalService.getGoalPageData(goalId, goalPageTitle, true)

    /**
     * Fetches only the first page of up to 10 faculty.
     */
    suspend fun fetchGoalFaculty(goalId: String) =
        goalService.getGoalFaculty(goalId, type = "allFaculty", page = 0, size = 10, title = facultyTitle)

    suspend fun fetchCgCoupon(goalResponse: GoalResponse): CgCouponResponse? {
        // No coupon lookup when the goal has no CustomerGlu campaign
        val campaignId = goalResponse.data.goal.goalProperties?.customerGluCampaign?.id ?: return null
        return goalService.getCampaignCoupon(campaignId, GamePlayedDetails2.holder.userId())
    }

    suspend fun fetchGoalFeedback(goalId: String) =
        goalService.getGoalFeedbackQuestions(goalId)

    /**
     * Only the first series tag is sent; an empty list throws IndexOutOfBoundsException instead of
     * returning an empty result.
     */
    suspend fun fetchOngoingSeries(goalId: String, masterClassSeriesTags: ArrayList<String>) =
        landingPageService.getOngoingSeries(goalId, masterClassSeriesTags[0], ongoingSeriesTitle)

    suspend fun fetchSubjects(goalId: String) =
        landingPageService.getSubjects(goalId = goalId, title = subjectsTitle)

    suspend fun fetchGoalTestSeries(goalId: String) =
        landingPageService.getGoalTestSeries(goalId = goalId, pageName = testSeriesPageName)

    /**
     * Only the first class tag is used, so an empty classesTags throws IndexOutOfBoundsException.
     * Callers must check for at least one tag.
     */
    suspend fun fetchCourses(
        classesTags: ArrayList<String>,
        goalId: String,
        language: DalteViaLanguage
    ) = landingPageService.getCourses(classesTags[0], goalId, "0", coursesTitle, "6", language.id)

    /**
     * Returns null when the response carries no data, so callers must handle both null and an
     * empty list.
     */
    suspend fun fetchTagStats(goalId: String, language: String): ArrayList<TagStats>? {
        val classes = goalService.getTagStatsForGoal(goalId = goalId, language = language).data?.classes
        return classes
    }

    /**
     * Unlike fetchCourses, this uses only the first tag stat and does not throw when the list is
     * null or empty.
     */
    suspend fun fetchClasses(
        tags: ArrayList<TagStats>?,
        goalId: String,
        language: String
    ): List<com.dornerio.tbapp.models.courses.allcourses.Class> {
        // Falls back to an empty tag id when no tag stats are available
        val tagId = tags?.firstOrNull()?.id ?: ""
        return landingPageService.getCourses(tagId, goalId, "0", coursesTitle, "6", language).data.classes
    }

}

fun List<Option?>.getActiveGoalSelection() = find { it?.active == false }
