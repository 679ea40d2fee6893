/*
 * Declares the data calls behind the select and skill pages but does not implement them. Each call
 * is a suspend function, so it has to be invoked from a coroutine. Every fetch returns a nullable
 * response that callers must check. postLead returns nothing and only sends its body. Callers
 * always get the default arguments declared here, because Kotlin does not let an overriding
 * implementation declare defaults of its own.
 */
package purchase

import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurvey
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.response.SkillLandingResponse

/**
 * What the select and skill pages buy from: the programs and courses on sale, the scholarship
 * tests and survey, the pages' banners and common data, pending instalments, and call-back leads.
 */
interface PurchaseRepository {

    /**
     * Only isAll and skip are required. skip is a Long here and in fetchCategoryContent, but an
     * Int in getAllPrograms.
     */
    suspend fun fetchContent(
        isAll: Boolean,
        skip: Long,
        isCalveDex: Boolean = false,
        shouldAddMetaData: Boolean = false,
        categorySlug: String = ""
    ): CourseCategoriesContent?

    suspend fun fetchCategoryContent(
        isSkillCourse: Boolean,
        skip: Long,
        showLoggedInUserCardVariant: Boolean = false,
        hasPurchasedClass: Boolean = false,
        title: String = ""
    ): CourseCategoriesContent?

    suspend fun getAllPrograms(
        isSkillCourse: Boolean,
        skip: Int,
        includeCourses: Boolean,
        includeCategories: Boolean,
        dashboardTitle: String
    ): CourseCategoriesContent?

    suspend fun fetchEmiPending(clientType: Boolean): InstalmentResponse?

    suspend fun getScholarshipTest(
        examId: String? = null,
        sectionId: String? = null,
        type: String? = null,
        scholarshipId: String? = null,
        tag: String? = null,
        categoryTitle: String? = null
    ): ScholarshipTest?

    suspend fun getScholarshipTestByType(type: String): ScholarshipTest?

    suspend fun getScholarshipSurvey(): ScholarshipSurvey?

    suspend fun getCommonData(key: String): SuperGroupBannerResponse?

    suspend fun getBannerDetails(bannerType: String): SuperGroupBannerResponse?

    suspend fun getSkillLanding(): SkillLandingResponse?

    suspend fun postLead(body: PostLeadBody)
}
