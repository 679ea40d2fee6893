/*
 * Implements the PurchaseRepository requests over a PurchaseService built from the
 * BaseRepository's retrofit. Each suspend call switches to ioDispatcher and returns the service's
 * result as is. The three listing calls (fetchContent, fetchCategoryContent, getAllPrograms) all
 * go through the one getProducts endpoint, each fixing a different set of its flags. Callers reach
 * the single instance through getInstance, since the constructor is private.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurvey
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.response.SkillLandingResponse
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext
import purchase.PurchaseRepository
import services.PurchaseService

/** The purchase requests over the app's Retrofit; one instance for the app. */
class PurchaseRepositoryImpl private constructor() : BaseRepository(), PurchaseRepository {

    private val service: PurchaseService = retrofit.create(PurchaseService::class.java)

    override suspend fun fetchContent(
        isAll: Boolean, skip: Long, isCalveDex: Boolean, shouldAddMetaData: Boolean, categorySlug: String
    ): CourseCategoriesContent? = withContext(ioDispatcher) {
        // The argument order differs from this method's parameters: isCalveDex goes first, then
        // skip and isAll. The last four flags are fixed as true, true, false, false.
        service.getProducts(isCalveDex, skip, isAll, shouldAddMetaData, categorySlug, true, true, false, false)
    }

    override suspend fun fetchCategoryContent(
        isSkillCourse: Boolean, skip: Long, showLoggedInUserCardVariant: Boolean, hasPurchasedClass: Boolean, title: String
    ): CourseCategoriesContent? = withContext(ioDispatcher) {
        // The title fills the place fetchContent gives categorySlug. The two card flags are passed
        // through into the last two places.
        service.getProducts(isSkillCourse, skip, true, false, title, true, true, showLoggedInUserCardVariant, hasPurchasedClass)
    }

    override suspend fun getAllPrograms(
        isSkillCourse: Boolean, skip: Int, includeCourses: Boolean, includeCategories: Boolean, dashboardTitle: String
    ): CourseCategoriesContent? = withContext(ioDispatcher) {
        // Skip is widened from Int to Long. includeCourses and includeCategories fill the places
        // that fetchContent fixes as true.
        service.getProducts(isSkillCourse, skip.toLong(), true, false, dashboardTitle, includeCourses, includeCategories, false, false)
    }

    override suspend fun fetchEmiPending(clientType: Boolean): InstalmentResponse? =
        withContext(ioDispatcher) { service.getEmiPending(clientType) }

    override suspend fun getScholarshipTest(
        examId: String?, sectionId: String?, type: String?, scholarshipId: String?, tag: String?, categoryTitle: String?
    ): ScholarshipTest? = withContext(ioDispatcher) {
        // Tag wins over categoryTitle; categoryTitle is sent only when tag is null.
        service.getScholarshipTest(examId, sectionId, type, scholarshipId, tag ?: categoryTitle)
    }

    /**
     * The other filters take the defaults declared for getScholarshipTest.
     */
    override suspend fun getScholarshipTestByType(type: String): ScholarshipTest? =
        getScholarshipTest(type = type)

    override suspend fun getScholarshipSurvey(): ScholarshipSurvey? =
        withContext(ioDispatcher) { service.getScholarshipSurvey() }

    /**
     * This is the same banner request, with the key used as the banner type.
     */
    override suspend fun getCommonData(key: String): SuperGroupBannerResponse? = getBannerDetails(key)

    override suspend fun getBannerDetails(bannerType: String): SuperGroupBannerResponse? =
        withContext(ioDispatcher) { service.getBanners(bannerType) }

    override suspend fun getSkillLanding(): SkillLandingResponse? =
        withContext(ioDispatcher) { service.getSkillLanding() }

    override suspend fun postLead(body: PostLeadBody) {
        withContext(ioDispatcher) { service.postLead(body) }
    }

    companion object {
        @Volatile
        private var instance: PurchaseRepositoryImpl? = null

        /**
         * Double-checked locking: the volatile field is read without the lock, then re-checked
         * inside it, so concurrent first callers create only one instance.
         */
        fun getInstance(): PurchaseRepositoryImpl =
            instance ?: synchronized(this) { instance ?: PurchaseRepositoryImpl().also { instance = it } }
    }
}
