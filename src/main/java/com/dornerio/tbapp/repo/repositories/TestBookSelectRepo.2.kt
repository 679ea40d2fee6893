package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ValriNoResponse
import app.prefs.AppPrefs
import services.PurchaseService

/**
 * Repository for TestbookSelect and SkillCourses dashboard screens.
 * Each inner class owns one specific data-fetch operation.
 */
class TestBookSelectRepo(
    val isSkillCourse: Boolean,
    private val tabTitle: String,
    private val skillTabTitle: String,
    private val courseService: CourseService,
    private val purchaseRepository: PurchaseService?,
    val repository: RepositoryAccess,
    val scope: LessonsScope,
    private val moduleFactory: ModuleFactory
) {

    /** Fetches popular courses for the current tab. */
    inner class PopularCoursesFetch {
        suspend fun fetch(): PopularCoursesResponse {
            val limit = 5
            val skip = "0"
            // Always the first page (skip "0") with at most five entries.
            return repository.getPopularCourses(skip, limit, tabTitle, isSkillCourse)
        }
    }

    /** Fetches course categories for the current category type. */
    inner class CourseCategoriesFetch {
        suspend fun fetch(): CourseCategory {
            return courseService.getCourseCategories(clientType = isSkillCourse)
        }
    }

    /** Skill courses are not fetched here; the result is always null. */
    inner class SkillCoursesFetch {
        suspend fun fetch(): Any? = null
    }

    /** Fetches my classes for the TestbookSelect screen. */
    inner class TestBookSelectMyClassesFetch {
        suspend fun fetch(): MyClassesResponse = getMyClasses()
    }

    inner class ScholarshipTestFetch {
        suspend fun fetch(): ScholarshipTest? {
            val pw = "select"
            // The tag follows isSkillCourse. This returns null when purchaseRepository is absent.
            return purchaseRepository?.getScholarshipTest(tag = if (isSkillCourse) "skill" else pw)
        }
    }

    inner class ReferralCardFetch {
        suspend fun fetch(): ReferralCardResponse =
            moduleFactory.fetchReferralCard("", "", if (isSkillCourse) "skillCourse" else "select", isSkillCourse)
    }

    inner class SuggestedCoursesFetch {
        suspend fun fetch(): ValriNoResponse {
            val skip = "0"
            val limit = "4"
            // Unlike PopularCoursesFetch, this passes skillTabTitle rather than tabTitle. Its
            // limit is a string here, while the popular-courses limit is an Int.
            return repository.getUpcomingCourses(skip, limit, skillTabTitle, isSkillCourse)
        }
    }

    inner class TestBookSelectEmiFetch {
        suspend fun fetch(): InstalmentResponse? {
            // Skip the request within twelve hours of the stored time
            if (System.currentTimeMillis() - AppPrefs.emiReminderDisabled <= 43200000) {
                return null
            }
            // A null purchaseRepository also yields null, the same result as the skip above.
            return purchaseRepository?.fetchEmiPending(clientType = isSkillCourse)
        }
    }

    inner class MasterclassSuperGroupFetch {
        suspend fun fetch(): List<MCSuperGroup> =
            scope.getSuperGroups(true, clientType = isSkillCourse)
    }

    inner class MasterclassLessonsFetch {
        suspend fun fetch(): LessonsModel =
            scope.getLessons(categoryId = "", status = "live,upcoming", clientType = isSkillCourse)
    }

    inner class StudentEmiFetch {
        suspend fun fetch(): InstalmentResponse? {
            // Skip the request within twelve hours of the stored time
            if (System.currentTimeMillis() - AppPrefs.emiReminderDisabled <= 43200000) {
                return null
            }
            return purchaseRepository?.fetchEmiPending(clientType = isSkillCourse)
        }
    }

    inner class SpecificCourseMyClassesFetch {
        suspend fun fetch(): MyClassesResponse = getMyClasses()
    }
}
