package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse
import com.dornerio.tbapp.models.calveDex.SkillCustomsGroup
import com.dornerio.tbapp.models.calveDex.SkillFreeCoursesWithHeading
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails
import com.dornerio.tbapp.network.BaseRepository
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class TestBookSelectRepo : BaseRepository() {
    private var query: String? = null

    val auxiliaryRepo: AuxiliaryRepo by lazy { AuxiliaryRepo() }

    suspend fun getScholarshipSurvey(): List<Any> = withContext(ioDispatcher) {
        // Awaited at once, so this runs like a direct call and finishes before the modules are
        // built.
        val scholarshipSurvey = async { scholarshipSurveyFetch() }.await()
        getSurveyModules(scholarshipSurvey)
    }

    suspend fun getAllCoursesData(
        query: String?,
        versionCode: Long,
        storeId: Int,
        forceFreshLoad: Boolean
    ): List<Any> {
        this.query = query
        return withContext(ioDispatcher) {
            val courseCategoriesContent =
                async { allCoursesFetch(query, versionCode, storeId) }.await()
            buildAllCoursesItems(courseCategoriesContent, forceFreshLoad)
        }
    }

    suspend fun getScholarshipTest(
        specificCourse: String?,
        mtsuperGroupId: String?,
        type: String?,
        testFlag: Boolean,
        scId: String?,
    ) = withContext(ioDispatcher) {
        val scholarshipTest =
            async { scholarshipTestByTypeFetch(type, testFlag, specificCourse, mtsuperGroupId, scId) }.await()
        buildScholarshipItem(scholarshipTest)
    }

    suspend fun getProgramCardContainer(
        query: String?,
        versionCode: Long,
        storeId: Int,
        forceFreshLoad: Boolean
    ) = run {
        this.query = query
        withContext(ioDispatcher) {
            programCardsFetch(query, forceFreshLoad, versionCode, storeId)
        }
    }


    fun mapToSkillFreeCourses(courses: CustomGroupsResponse?): ArrayList<SkillFreeCoursesWithHeading> {
        val customGroupsData = courses?.customGroupsData
        val classesList = buildClassesList(customGroupsData)
        val classes = ArrayList<SkillFreeCoursesWithHeading>()
        for (eachClass in classesList) {
            // Groups with a null or empty class list are skipped, so the result can be empty.
            if (!eachClass.classesList.isNullOrEmpty()) {
                val title = eachClass.groupTitle
                val groupId = RemoteConfigHelper.getInstance().getSkillSuperGroupId()
                val payLoad =
                    SkillCustomsGroup(groupId, customGroupsData?.groups?.get(0)?.id)
                val titleData = SkillLandingScreenTitle(groupsId = payLoad, title = title)

                val skillFreeCoursesWithHeading =
                    SkillFreeCoursesWithHeading(
                        skillLandingScreenTitle = titleData,
                        skillClassesList = eachClass
                    )

                classes.add(skillFreeCoursesWithHeading)
            }
        }
        return classes
    }

    /**
     * Returns null when classApi is null. tag is sent as contentIds.
     */
    suspend fun getDalteViaDetails(
        superGroupId: String?,
        subSuperGroupPageId: String?,
        pageNumber: Int,
        tag: String?
    ): DalteViaDetails? =
        classApi?.getCourseDetails(
            superGroupId = superGroupId,
            subSuperGroupPageId = subSuperGroupPageId,
            pageNumber = pageNumber,
            contentIds = tag
        )

    suspend fun getSpecificCourseData(courseId: String?) =
        withContext(ioDispatcher) {
            val myClassesResponse = async { specificCourseMyClassesFetch() }.await()
            prepareLiveCoaching(myClassesResponse, courseId)
        }

    fun getDateDifference(currentDate: Date, startFromDate: Date): Int =
        DateUtils2.getDateDifference(currentDate, startFromDate)

    suspend fun getStudentEmi() = withContext(ioDispatcher) {
        val response = async { studentEmiFetch() }.await()
        getInstalmentModules(response)
    }

    // Loads the page sections in parallel and merges them into one list.
    @Synchronized
    suspend fun getCourseCategoriesContent(
        query: String?,
        versionCode: Long,
        forceFreshLoad: Boolean
    ): List<Any> {
        // Stored on the instance before switching threads, so overlapping calls overwrite each
        // other's value.
        this.query = query
        return withContext(ioDispatcher) {
            val courseCategoriesContent = async { courseCategoriesFetch(query, versionCode) }
            val ourSuccessfulBatch = async { successfulBatchFetch(forceFreshLoad, query) }
            val superGroupBanner = async { superGroupBannerFetch() }
            val customGroups = async { customGroupsFetch(query) }
            // Called directly, not in async: it runs while the three fetches above are in flight,
            // and the target super group page fetch starts only after it returns.
            val categoryItems = getCategoryItems(query)
            val targetSuperGroupPage = async { targetSuperGroupPageFetch(query) }
            // Awaits in argument order. A failure in any child cancels the others and is rethrown
            // from withContext.
            buildCourseCategoriesItems(
                courseCategoriesContent.await(),
                ourSuccessfulBatch.await(),
                superGroupBanner.await(),
                customGroups.await(),
                categoryItems,
                targetSuperGroupPage.await(),
                forceFreshLoad
            )
        }
    }

}
