package com.dornerio.tbapp.repo.repositories

import app.network.api.CategoryContentService
import app.network.api.ContentApi
import app.network.api.MasterclassSeriesApi
import app.prefs.AppPrefs
import com.dornerio.tbapp.TestbookApplication
import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

// This file holds one part of the TestBookSelectRepo class: label styling, the custom groups lookup,
// and the assembly of the test-book-select dashboard. Members it uses that live in other parts:
// fun buildDateRange(today: Date)
// suspend fun k1(): List<Any>
// suspend fun prepareDashboardData(repo: TestBookSelectRepo, hasPremium: Boolean, upcomingData: ValriNoData?, categoryResult: CourseCategory?, popularCourses: PopularCoursesResponse?, classesResult: MyClassesResponse?, skillsResult: ProfessionalSkillsResponse?, referralResult: ReferralCardResponse?, scholarshipResult: ScholarshipTest?, superGroups: List<Any>?, instalmentResult: InstalmentResponse?, lessonsModel: LessonsModel?): List<Any>
class TestBookSelectRepo : BaseRepository() {

    private val enabled: Boolean = false

    private val classApi: CategoryContentService? =
        CategoryContentService.create(TestbookApplication.getAppContext())

    private val contentApi: ContentApi = ContentApi()

    /**
     * Each service is built on first access and then reused. Kotlin's default lazy is
     * synchronized.
     */
    private val lazyHelperE: Lazy<CourseListApi> = lazy {
        getInstance().get(
            R.string.course_emi_service_url,
            CourseListApi::class.java,
        )
    }

    private val cacheLazy: Lazy<LiveDataUpdater> = lazy {
        getInstance().get(
            R.string.testbook_select_base_url_prod,
            LiveDataUpdater::class.java,
        )
    }

    private val bannersFlow: Lazy<PurchaseCallback> = lazy {
        getInstance().get(
            R.string.base_url_prod,
            PurchaseCallback::class.java,
        )
    }

    private val batchLazy: Lazy<MyProgress> = lazy {
        getInstance().get(
            R.string.categories_content_service_base_url,
            MyProgress::class.java,
        )
    }

    private val categoryLazy: Lazy<CategoryContentService> = lazy {
        getInstance().get(
            R.string.categories_content_service_base_url,
            CategoryContentService::class.java,
        )
    }

    private val apiLazy: Lazy<ReferralCards> = lazy {
        getInstance().get(
            R.string.referral_card_url,
            ReferralCards::class.java,
        )
    }

    private val lazyHelperW: Lazy<MasterclassSeriesApi> = lazy {
        getInstance().get(
            R.string.base_url_prod,
            MasterclassSeriesApi::class.java,
        )
    }

    private val items: MutableList<Any> = ArrayList()

    private val extraItems: MutableList<Any> = ArrayList()


     /**
      * Changes the background of the given LabelData itself and returns that same object. Returns
      * null if the input is null or no condition matches, and then the background is left as it
      * was. The checks look for substrings and run in order, so a condition holding both
      * "starts-in" and "seats-left" gets the indigo background.
      */
     fun applyLabelBackground(labelData: LabelData?): LabelData? {
        var appliedLabel: LabelData? = null
        labelData?.run {
            if (condition.contains("starts-in") ||
                condition.contains("starting-soon") ||
                condition.contains("class-started")
            ) {
                appliedLabel = this.apply {
                    background = R.drawable.bg_gradient_indigo_blue
                }
            } else if (condition.contains("enrollment-ends-in")) {
                appliedLabel = this.apply {
                    background = R.drawable.bg_gradient_green
                }
            } else if (condition.contains("seats-left")) {
                appliedLabel = this.apply {
                    background = R.drawable.bg_gradient_pink
                }
            }
        }
        return appliedLabel
    }

    fun getRepository() : CourseListApi{
        return lazyHelperE.value
    }

    /**
     * Returns null without making a request when classApi is null.
     */
    suspend fun getCustomGroups (token: String,url:String): CustomGroupsResponse? {
        return classApi?.fetchCustomGroups(token,url)
    }

    suspend fun getTestBookSelect(): List<Any> {
        // This runs on the caller's dispatcher, before the switch to IO.
        buildDateRange(Date())
        // All fetches are children of this scope. If one throws, the others are cancelled and the
        // exception reaches the caller.
        return withContext(ioDispatcher) {
            val classesResult =  async { TestBookSelectMyClassesFetch(this@TestBookSelectRepo).invoke() }
            // This is awaited at once, so every fetch below except the classes one starts only
            // after premium status is known.
            val currentUserValue = this.async {
                UserPremiumStatusLoader(this@TestBookSelectRepo).invoke()
            }.await().data
            // Popular courses are only loaded for users known to be non-premium
            val popularCoursesValue = if (currentUserValue?.isPremium == false) {
                // This is awaited as soon as it starts, so this fetch finishes before the
                // remaining ones are launched.
                async {
                    PopularCoursesFetch(this@TestBookSelectRepo).invoke()
                }.await()
            } else null
            val result2 = async {
                SuggestedCoursesFetch(this@TestBookSelectRepo).invoke()
            }
            val skillsResult = async {
                SkillCoursesFetch().invoke()
            }
            val categoryResult = async {
                CourseCategoriesFetch(this@TestBookSelectRepo).invoke()
            }
            val referralResult = async {
                ReferralCardFetch(this@TestBookSelectRepo).invoke()
            }
            val scholarshipResult = async {
                ScholarshipTestFetch(this@TestBookSelectRepo).invoke()
            }
            val superGroups = async {
                SuperGroupsFetch(this@TestBookSelectRepo).invoke()
            }

            if (!AppPrefs.isUserSurveyCompleted()) {
                    // k1() runs inline, so the instalment and lessons fetches wait until it
                    // returns. Its result is not used.
                    k1()
            }

            val instalmentResult = async {
                TestBookSelectEmiFetch(this@TestBookSelectRepo).invoke()
            }
            val lessonsModel = async {
                val lessonsModel= MasterclassLessonsFetch(this@TestBookSelectRepo).invoke()
                lessonsModel
            }

            // The fetches are awaited in argument order, but they run concurrently, so the wait is
            // about as long as the slowest one.
            prepareDashboardData(
                this@TestBookSelectRepo,
                currentUserValue?.isPremium == true,
                result2.await()?.data,
                categoryResult.await(),
                popularCoursesValue,
                classesResult.await(),
                skillsResult.await(),
                referralResult.await(),
                scholarshipResult.await(),
                superGroups.await(),
                instalmentResult.await(),
                lessonsModel.await()
            )

        }

    }

}
