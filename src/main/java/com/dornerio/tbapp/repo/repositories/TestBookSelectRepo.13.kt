package com.dornerio.tbapp.repo.repositories

import app.network.api.MasterclassSeriesApi
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.testbookSelect.SkillDashboardData
import com.dornerio.tbapp.network.BaseRepository
import java.util.Date
import kotlinx.coroutines.withContext

class TestBookSelectRepo(
    private val api: MasterclassSeriesApi,
) : BaseRepository() {

    /**
     * Returns an empty dashboard with a null order when the landing call yields null, and then no
     * section call is made.
     */
    suspend fun getTestBookSkill(): SkillDashboardData {
        val today = Date()
        buildDateRange(today)
        return withContext(ioDispatcher) {
            // Step 1: Fetch the landing page response; its order decides which sections load
            val landingResult = safeAsync { api.getSuperGroupLandingData() }.await()
                ?: return@withContext SkillDashboardData(arrayListOf(), null)

            // The landing call is awaited before any section call because this order decides which
            // sections load. A null order fetches every section.
            val order = landingResult.data?.order

            // Step 2: Read the skill super group id
            val useNetworkSuperGroup =
                RemoteConfigHelper.getInstance().getSkillSuperGroupId()
            // Step 3: Start the API calls of every section the order asks for (all sections when there is no order)
            val myClassesAsync =
                if (order == null || order.contains("enrolledCourses"))
                    safeAsync { api.getMyClassesForSuperGroup() }
                else null

            val superBannerAsync =
                if (order == null || order.contains("banners"))
                    safeAsync { api.getSuperGroupCarouselBanner() }
                else null

            val customGroupsAsync =
                if (order == null || order.contains("freeCourses"))
                    safeAsync { api.getCustomGroupsWithSuperGroup(useNetworkSuperGroup) }
                else null

            val lessonsAsync =
                if (order == null || order.contains("fenmeRa"))
                    safeAsync { api.getMasterclassSeriesList() }
                else null

            // One events call feeds three sections, so it starts when any of them is listed.
            val commonDataAsync =
                if (order == null || order.contains("topRecruiter") || order.contains("faqs") || order.contains("studentReviews"))
                    safeAsync { api.getSuperGroupLandingPageEvents() }
                else null

            // This call and the one below are both gated by "internshipCourses", so listing it
            // starts two calls.
            val courseCategoryAsync =
                if (order == null || order.contains("internshipCourses"))
                    safeAsync { api.getMasterclassCategoryList() }
                else null

            val allProgramsAsync =
                if (order == null || order.contains("internshipCourses"))
                    safeAsync { api.getAllProgramsListData() }
                else null

            val referralCardAsync =
                if (order == null || order.contains("referAndEarn"))
                    safeAsync { api.getReferralCardHeader() }
                else null

            val olympiadAsync =
                if (order == null || order.contains("scholarshipTests"))
                    safeAsync { api.getScholarshipTest() }
                else null

            // This call is not gated by the order, so the NPS form is fetched on every landing
            // load that returns data.
            val NpsAsync = safeAsync { api.getNPSFeedbackForm() }

            // Step 4: Await all results (all calls already started above)
            val banners = superBannerAsync?.await()
            val fenmeRa = customGroupsAsync?.await()
            val lessons = lessonsAsync?.await()
            val categories = courseCategoryAsync?.await()
            val referralCard = referralCardAsync?.await()
            // Await order does not change timing because every call is already running, so the
            // wait lasts as long as the slowest call. A skipped section stays null.
            val myClasses = myClassesAsync?.await()
            val categoriesContent = allProgramsAsync?.await()
            val olympiadScholarship = olympiadAsync?.await()
            val testimonials = commonDataAsync?.await()
            val npsFeedbackForm = NpsAsync.await()

            // Step 5: Prepare the final response (requires all data)
            prepareSuperGroupPage(
                this@TestBookSelectRepo,
                banners,
                fenmeRa,
                lessons,
                categories,
                referralCard,
                myClasses,
                order,
                categoriesContent,
                olympiadScholarship,
                testimonials,
                null,
                npsFeedbackForm
            )
        }
    }

}
