package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import purchase.PurchaseRepository

class TestBookSelectRepo {

    /**
     * Created on first use.
     */
    private val progressService: ProgressService by lazy { ProgressService() }

    private val courseService: CourseListApi by lazy {
        CourseListApi()
    }

    private val courseCategoryRepo = CourseCategoryRepo()

    /**
     * The instance is looked up again on every access, so it can be null at any call.
     */
    private val purchaseRepository: PurchaseRepository?
        get() = PurchaseRepositoryImpl.getInstance()

    private fun dashboardTitle(): String = ""

    suspend fun prepareMyTbSelectClass(
        response: MyClassesResponse,
        isMarkAllowed: Boolean
    ): ArrayList<LiveCoaching> {
        return coroutineScope {
            val tmpList = ArrayList<LiveCoaching>()
            // coroutineScope returns only after every async child has finished, so tmpList is
            // complete at the return. Items appear in the order the children finish. Null
            // myClasses gives an empty list.
            response.myClasses?.forEach { myClass ->
                async {
                    tmpList.add(buildLiveCoaching(myClass, response.curTime, isMarkAllowed))
                }
            }
            tmpList
        }
    }

    suspend fun prepareMyObreDexClass(response: MyClassesResponse): ArrayList<LiveCoaching> {
        return coroutineScope {
            val tmpList = ArrayList<LiveCoaching>()
            // Same as prepareMyTbSelectClass, but isMarkAllowed keeps its default of false.
            response.myClasses?.forEach { myClass ->
                async {
                    tmpList.add(buildLiveCoaching(myClass, response.curTime))
                }
            }
            tmpList
        }
    }

    private fun buildLiveCoaching(
        aClass: Classes,
        curbackTime: String,
        isMarkAllowed: Boolean = false
    ): LiveCoaching {
        var curTime = 0L
        // If the server time cannot be parsed, the device clock is used as the current time.
        try {
            val simpleDateFormat = SimpleDateFormat(LiveClassesFragment.MY_CLASSES_DATE_FORMAT)
            val date = simpleDateFormat.parse(curbackTime) as Date
            curTime = date.time
        } catch (exception: Exception) {
            curTime = System.currentTimeMillis()
        }
        return buildLiveCoachingCommon(aClass, curTime, isMarkAllowed)
    }

    private fun buildLiveCoachingCommon(
        aClass: Classes,
        currentTime: Long,
        isMarkAllowed: Boolean
    ): LiveCoaching {
        val liveCoaching = LiveCoaching().apply {
            this.id = aClass.id.orEmpty()
            this.name = aClass.className.orEmpty()
            this.timeStamp = aClass.classTime
            this.thumbUrl = aClass.thumbnail
            this.subTitle = aClass.description.orEmpty()
            this.firstCard = aClass.firstCard
            this.testName = aClass.testName.orEmpty()
            this.startTime = aClass.classTimeInMlis
            this.packageSlug = aClass.packageSlug.orEmpty()
            this.testId = aClass.testId.orEmpty()
            this.packageId = aClass.packageId.orEmpty()
            this.viewType = TbCommonUtils.liveclasses
            this.isPreWatch = aClass.isPrewatchAllowed
            this.metaData = aClass.metaData
            this.verificationMsg = aClass.verificationMsg.orEmpty()
            this.isJoinDirectly = aClass.isJoinDirectly
            this.currentTime = currentTime
            this.isMarkAttendance = isMarkAllowed
            this.isTestAvailable = aClass.isTestActive
            this.testToBeStartsAt = aClass.testToBeStartsAt.orEmpty()
            this.isWebinarAvailable = aClass.isWebinar
        }

        // A missing start time, or the literal text "null", is rebuilt from classTime minus 900000
        // ms (15 minutes). For example, a class at 10:00:00 starts at 09:45:00. If that parse
        // fails, the start time becomes "0".
        if (liveCoaching.startTime.isNullOrEmpty() || liveCoaching.startTime == "null") {
            try {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val startTimeDate = simpleDateFormat.parse(aClass.classTime ?: "") as Date
                val startTime = startTimeDate.time
                val TBThresholdTimeLimit = 900000
                liveCoaching.startTime = (startTime - TBThresholdTimeLimit).toString()
            } catch (e: Exception) {
                liveCoaching.startTime = "0"
            }
        }

        // strToBe takes priority, and label is used only when strToBe is null or empty.
        var toBeText = aClass.strToBe
        if (toBeText.isNullOrEmpty()) {
            toBeText = aClass.label.orEmpty()
        }
        liveCoaching.label = toBeText

        val endTimeValue = aClass.classEndTime
        // A missing or "null" end time is set to one hour (3600 * 1000 ms) after the class start.
        // classTime is tried first, then classTimeInMlis as epoch millis, then the current time.
        // An exception anywhere in that chain falls back to the current time without trying the
        // later sources.
        if (endTimeValue.isNullOrEmpty() || endTimeValue == "null") {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val endDate = try {
                aClass.classTime?.let { simpleDateFormat.parse(it) as Date }
                    ?: aClass.classTimeInMlis?.let { Date(it.toLong()) }
                    ?: Date()
            } catch (ignored: Exception) {
                Date()
            }
            val endTime = endDate.time + (3600 * 1000)
            liveCoaching.endTime = endTime.toString()
        } else {
            liveCoaching.endTime = endTimeValue
        }

        // An empty or null testId is stored as "0", which replaces the orEmpty value set above.
        liveCoaching.testId = if (aClass.testId.isNullOrEmpty()) "0" else aClass.testId
        liveCoaching.testSlug = aClass.testSlug.orEmpty()

        return liveCoaching
    }

    suspend fun getAllCoursesData(
        url: String,
        uid: Long,
        sdk: Int
    ) = coroutineScope {
        val courseCategoriesData = async {
            courseCategoryRepo.fetchCourseCategories(url, uid, sdk)
        }
        courseCategoriesData.await()
    }

    suspend fun getAllProgramData(
        query: String,
        isAll: Boolean,
        category: Long,
        type: Int
    ): ProgramCardContainer? {
        return coroutineScope {
            // A query of "0" counts the same as an empty query and loads from the purchase
            // repository.
            val courseCategoriesData = if (query.isNotEmpty() && query != "0") {
                async {
                    courseCategoryRepo.fetchProgramCategories(
                        query,
                        category,
                        type,
                        true,
                        dashboardTitle()
                    )
                }
            } else {
                async {
                    // No purchase repository available: nothing to load
                    val repository = purchaseRepository ?: return@async null
                    repository.fetchContent(
                        isAll,
                        0L,
                        isCalveDex = true,
                        shouldAddMetaData = true,
                        categorySlug = dashboardTitle()
                    )
                }
            }
            courseCategoriesData.await().toProgramCardContainer(isAll = isAll)
        }
    }

    private fun CourseCategoriesContent?.toProgramCardContainer(
        isAll: Boolean
    ): ProgramCardContainer? {
        return CategoryCardUtils.normalizeCourseCategoriesContent(this)?.let { normalized ->
            ProgramCardContainer().apply {
                // Label data is filled only for the "all" view. Otherwise it keeps its default.
                if (isAll) {
                    allProgramsLabelData =
                        CategoryCardUtils.getLabelData(normalized.labelData)
                }
                allProgramFeed =
                    CategoryCardUtils.filterPackageFeedBySectionId(normalized.feed)
                cardArray = CategoryCardUtils.getMetaContent(normalized.metaContent)
            }
        }
    }

    suspend fun getCourseCategoriesContent(
        url: String,
        uid: Long
    ) = coroutineScope {
        val courseCategoriesData = async {
            courseCategoryRepo.fetchCourseCategories(url, uid)
        }
        courseCategoriesData.await()
    }
}
