/*
 * Provides the comparison that DiffUtil uses to match and compare rows in a list of mixed item
 * types. Both methods pick a branch only when the old and new items are the same listed type, then
 * compare one field chosen for that type. A pair of different types, or of a type not listed, gets
 * false, so DiffUtil treats it as a removal plus an insertion. The two methods must stay in step,
 * because DiffUtil calls the contents check only on pairs the identity check accepted.
 */
package app.velvira

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.BlueButtonViewType
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.course.overview.CourseOverviewSectionTitle
import com.dornerio.tbapp.models.course.overview.WebViewItem
import com.dornerio.tbapp.models.velviRa.BuyCourseItem
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerData
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.CourseStudentsReviewsTitleItem
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.EnrollCourseItem
import com.dornerio.tbapp.models.velviRa.FreeDemoTitle
import com.dornerio.tbapp.models.velviRa.ImageTextSingleRow
import com.dornerio.tbapp.models.velviRa.KnowYourTeachersList
import com.dornerio.tbapp.models.velviRa.RequestACallAlreadyRegisterd
import com.dornerio.tbapp.models.velviRa.ShortDescriptionItem
import com.dornerio.tbapp.models.velviRa.SkillCourseTitleInfo
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetTitleItem
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SelectDemoModules
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.viewType.RequestACall
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle

/**
 * Typed on Any so one callback can serve every item class the list holds; the field compared in
 * each branch acts as that type's key.
 */
class VelviRaDiffCallback(private val context: Context) : DiffUtil.ItemCallback<Any>() {
    /**
     * Branches are tried in order and the first whose two type checks both pass decides the
     * result, so an object matching several listed types is judged by the earliest one. Each field
     * test uses Kotlin ==, which is null-safe: two null fields count as equal. For example,
     * Curriculum id 5 against id 5 is the same item, while id 5 against id 6 is a remove and
     * insert.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is VelviRaInfo && newItem is VelviRaInfo -> oldItem.courseId == newItem.courseId
            oldItem is Curriculum && newItem is Curriculum -> oldItem.id == newItem.id
            // Keyed on the whole richText, so any edit to the text makes a new item, and the row
            // is replaced rather than rebound.
            oldItem is WebViewItem && newItem is WebViewItem -> oldItem.richText == newItem.richText
            // Only courseMetadata has to match here; the rest of BuyCourseItem is compared later
            // in areContentsTheSame.
            oldItem is BuyCourseItem && newItem is BuyCourseItem -> oldItem.courseMetadata == newItem.courseMetadata
            // The seat count serves as the key, so seatsLeft going from 10 to 9 makes DiffUtil
            // remove the old row and insert a new one instead of updating it in place.
            oldItem is EnrollCourseItem && newItem is EnrollCourseItem -> oldItem.seatsLeft == newItem.seatsLeft
            // Compares the whole instructorList with equals, so adding, dropping or changing any
            // entry in it makes the item count as a different one.
            oldItem is KnowYourTeachersList && newItem is KnowYourTeachersList -> oldItem.instructorList == newItem.instructorList
            oldItem is Instructor && newItem is Instructor -> oldItem.id == newItem.id
            oldItem is SubjectFilter && newItem is SubjectFilter -> oldItem.id == newItem.id
            // As with the other collection-valued keys below (reviews, faqs, data), any change
            // inside moduleList means a new item, not a changed one.
            oldItem is SelectDemoModules && newItem is SelectDemoModules -> oldItem.moduleList == newItem.moduleList
            oldItem is RequestACall && newItem is RequestACall -> oldItem.courseId == newItem.courseId
            oldItem is CourseStudentReviews && newItem is CourseStudentReviews -> oldItem.reviews == newItem.reviews
            oldItem is TBSelectCourseCategoryTitle && newItem is TBSelectCourseCategoryTitle -> oldItem.title == newItem.title
            oldItem is ImageTextSingleRow && newItem is ImageTextSingleRow -> oldItem.imageId == newItem.imageId
            oldItem is ClassFeature && newItem is ClassFeature -> oldItem.text == newItem.text
            oldItem is CourseFaqItem && newItem is CourseFaqItem -> oldItem.faqs == newItem.faqs
            oldItem is CourseOverviewSectionTitle && newItem is CourseOverviewSectionTitle -> oldItem.title == newItem.title
            // Matches call-to-action buttons by their resource id alone, so two buttons with the
            // same ctaResId are treated as one item.
            oldItem is BlueButtonViewType && newItem is BlueButtonViewType -> oldItem.ctaResId == newItem.ctaResId
            oldItem is RequestACallAlreadyRegisterd && newItem is RequestACallAlreadyRegisterd -> oldItem.mobileNo == newItem.mobileNo
            oldItem is ShortDescriptionItem && newItem is ShortDescriptionItem -> oldItem.shortDescription == newItem.shortDescription
            oldItem is WhatWillYouGetTitleItem && newItem is WhatWillYouGetTitleItem -> oldItem.title == newItem.title
            oldItem is WhatWillYouGetData && newItem is WhatWillYouGetData -> oldItem.data == newItem.data
            oldItem is CourseStudentsReviewsTitleItem && newItem is CourseStudentsReviewsTitleItem -> oldItem.title == newItem.title
            oldItem is CourseDetailPointerData && newItem is CourseDetailPointerData -> oldItem.data == newItem.data
            oldItem is SkillCourseTitleInfo && newItem is SkillCourseTitleInfo -> oldItem.title == newItem.title
            oldItem is CourseWhatIsCoveredTitleItem && newItem is CourseWhatIsCoveredTitleItem -> oldItem.title == newItem.title
            oldItem is FreeDemoTitle && newItem is FreeDemoTitle -> oldItem.title == newItem.title
            // Last typed branch; anything not matched above, including a pair of different types,
            // falls to the closing else and returns false.
            oldItem is SkillCoursesBanner && newItem is SkillCoursesBanner -> oldItem.tId == newItem.tId
            else -> false
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted. Each branch but
     * BuyCourseItem's checks the same field as there, so such a type that passes that check always
     * counts as unchanged and is not rebound, even if its other fields differ.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // The types and their order mirror areItemsTheSame, so an accepted pair lands on the same
        // branch here. A new item type needs a branch in both methods: added only above, it would
        // fall to else, return false, and be rebound on every update.
        return when {
            oldItem is VelviRaInfo && newItem is VelviRaInfo -> oldItem.courseId == newItem.courseId
            oldItem is Curriculum && newItem is Curriculum -> oldItem.id == newItem.id
            oldItem is WebViewItem && newItem is WebViewItem -> oldItem.richText == newItem.richText
            // Uses BuyCourseItem's own equals, so when courseMetadata matches but something else
            // that equals checks has changed, DiffUtil reports a change and rebinds the row
            // instead of replacing it.
            oldItem is BuyCourseItem && newItem is BuyCourseItem -> oldItem == newItem
            oldItem is EnrollCourseItem && newItem is EnrollCourseItem -> oldItem.seatsLeft == newItem.seatsLeft
            oldItem is KnowYourTeachersList && newItem is KnowYourTeachersList -> oldItem.instructorList == newItem.instructorList
            oldItem is Instructor && newItem is Instructor -> oldItem.id == newItem.id
            oldItem is SubjectFilter && newItem is SubjectFilter -> oldItem.id == newItem.id
            oldItem is SelectDemoModules && newItem is SelectDemoModules -> oldItem.moduleList == newItem.moduleList
            oldItem is RequestACall && newItem is RequestACall -> oldItem.courseId == newItem.courseId
            oldItem is CourseStudentReviews && newItem is CourseStudentReviews -> oldItem.reviews == newItem.reviews
            oldItem is TBSelectCourseCategoryTitle && newItem is TBSelectCourseCategoryTitle -> oldItem.title == newItem.title
            oldItem is ImageTextSingleRow && newItem is ImageTextSingleRow -> oldItem.imageId == newItem.imageId
            oldItem is ClassFeature && newItem is ClassFeature -> oldItem.text == newItem.text
            oldItem is CourseFaqItem && newItem is CourseFaqItem -> oldItem.faqs == newItem.faqs
            oldItem is CourseOverviewSectionTitle && newItem is CourseOverviewSectionTitle -> oldItem.title == newItem.title
            oldItem is BlueButtonViewType && newItem is BlueButtonViewType -> oldItem.ctaResId == newItem.ctaResId
            oldItem is RequestACallAlreadyRegisterd && newItem is RequestACallAlreadyRegisterd -> oldItem.mobileNo == newItem.mobileNo
            oldItem is ShortDescriptionItem && newItem is ShortDescriptionItem -> oldItem.shortDescription == newItem.shortDescription
            oldItem is WhatWillYouGetTitleItem && newItem is WhatWillYouGetTitleItem -> oldItem.title == newItem.title
            oldItem is WhatWillYouGetData && newItem is WhatWillYouGetData -> oldItem.data == newItem.data
            oldItem is CourseStudentsReviewsTitleItem && newItem is CourseStudentsReviewsTitleItem -> oldItem.title == newItem.title
            oldItem is CourseDetailPointerData && newItem is CourseDetailPointerData -> oldItem.data == newItem.data
            oldItem is SkillCourseTitleInfo && newItem is SkillCourseTitleInfo -> oldItem.title == newItem.title
            oldItem is CourseWhatIsCoveredTitleItem && newItem is CourseWhatIsCoveredTitleItem -> oldItem.title == newItem.title
            oldItem is FreeDemoTitle && newItem is FreeDemoTitle -> oldItem.title == newItem.title
            // Like the other branches except BuyCourseItem, this repeats the identity test, so an
            // accepted SkillCoursesBanner pair always counts as unchanged here.
            oldItem is SkillCoursesBanner && newItem is SkillCoursesBanner -> oldItem.tId == newItem.tId
            else -> false
        }
    }
}
