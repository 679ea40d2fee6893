/*
 * Adds spacing around rows of a RecyclerView whose adapter is VelviRaAdapter, chosen by the row
 * item's type. getItemOffsets finds the view's adapter position and fetches that item from the
 * adapter. setItemOffset then either sets outRect margins, which RecyclerView adds outside the
 * child, or sets the view's own padding. Every size is a dp value converted to pixels once, when
 * the decoration is built.
 */
package app.velvira

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import masterclassdata.TitleHeaderItem
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.models.BlueButtonViewType
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.course.VelviRaPageComponentTitleInfo
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.course.instructorAndValteRen.InstructorAndGuestSpeakerList
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerData
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.CourseStudentsReviewsTitleItem
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.models.velviRa.FreeDemoTitle
import com.dornerio.tbapp.models.velviRa.ImageTextSingleRow
import com.dornerio.tbapp.models.velviRa.KnowYourTeachersList
import com.dornerio.tbapp.models.velviRa.RequestACallAlreadyRegisterd
import com.dornerio.tbapp.models.velviRa.SelectionProof
import com.dornerio.tbapp.models.velviRa.ShortDescriptionItem
import com.dornerio.tbapp.models.velviRa.SkillCourseTitleInfo
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetTitleItem
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SelectDemoModules
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.calveDex.PricingAndEmiDataModel
import com.dornerio.tbapp.models.calveDex.CalveDexCourseProgramFeaturesTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCourseProjectTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexTechnologiesTaughtTitleItemData
import com.dornerio.tbapp.models.calveDex.CalveDexTopRecruitersInfo
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.models.viewType.RequestACall
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.resource_module.R

/**
 * Spacing for VelviRaAdapter rows, chosen by item type. Lists with any other adapter get no
 * offsets.
 */
class ItemOffsetDecoration : RecyclerView.ItemDecoration() {
    /**
     * Each name gives its dp value; the field holds that value in pixels.
     */
    private val spacing8 = DimensionUtils.dpToPx(8)
    private val spacing10 = DimensionUtils.dpToPx(10)
    private val spacing20 = DimensionUtils.dpToPx(20)
    private val spacing30 = DimensionUtils.dpToPx(30)
    private val spacing34 = DimensionUtils.dpToPx(34)
    private val spacing40 = DimensionUtils.dpToPx(40)
    private val spacing60 = DimensionUtils.dpToPx(60)
    private val spacing16 = DimensionUtils.dpToPx(16)
    private val spacing12 = DimensionUtils.dpToPx(12)
    private val spacing32 = DimensionUtils.dpToPx(32)
    private val spacing48 = DimensionUtils.dpToPx(48)

    /**
     * Branches are tried by runtime type in order, and the first match wins; a null item or an
     * unlisted type matches none and keeps zero offsets. Padding set here stays on the view after
     * this call, while outRect is zeroed again on each call.
     */
    private fun setItemOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any?, position: Int) {
        when (item) {
            is VelviRaInfo -> view.setPadding(spacing16, spacing16, spacing16, 0)
            is Curriculum, is CurriculumAndSelection -> view.setPadding(spacing20, 0, spacing20, spacing20)
            is ClassFeature -> view.setPadding(spacing20, 0, spacing20, spacing20)
            is ImageTextSingleRow -> {
                // Rows showing the small ticket icon get a 12dp bottom gap, and all others get
                // none; the sides are 20dp either way.
                if (item.imageId == R.drawable.ic_test_pass_small_ticket) {
                    view.setPadding(spacing20, 0, spacing20, spacing12)
                } else {
                    view.setPadding(spacing20, 0, spacing20, 0)
                }
            }
            is TBSelectUniqueFeatures -> view.setPadding(spacing20, 0, spacing20, 0)
            is Instructor -> {
                // Only the sides and top are set, so the bottom stays zero and consecutive
                // instructors are separated by the 16dp top margin alone.
                outRect.right = spacing20
                outRect.left = spacing20
                outRect.top = spacing16
            }
            is KnowYourTeachersList -> {
                outRect.top = spacing16
            }

            is InstructorAndGuestSpeakerList -> {
                outRect.top = spacing16
            }
            is TBSelectCourseCategoryTitle -> {
                // Title rows get 34dp above and 20dp sides, which sets them apart from the section
                // before.
                outRect.top = spacing34
                outRect.right = spacing20
                outRect.left = spacing20
            }
            is SubjectFilter -> {
                // The top margin comes from the item and is used as a pixel value as it stands;
                // the sides are the usual 20dp.
                outRect.top = item.marginTop
                outRect.right = spacing20
                outRect.left = spacing20
            }
            is CourseStudentReviews -> {
                outRect.top = spacing16
            }
            is RequestACall -> {
                outRect.top = spacing48
            }
            is BlueButtonViewType -> {
                outRect.left = spacing20
                outRect.top = spacing20
                outRect.right = spacing20
            }
            is RequestACallAlreadyRegisterd -> {
                outRect.top = spacing20
            }
            is PassFAQs -> {
                outRect.top = spacing16
            }
            is SelectDemoModules -> {
                // No horizontal padding, so the content spans the full width.
                view.setPadding(0, spacing12, 0, spacing20)
            }
            is ShortDescriptionItem -> view.setPadding(spacing20, spacing12, spacing20, 0)
            is WhatWillYouGetTitleItem -> view.setPadding(spacing20, spacing12, spacing20, 0)
            is WhatWillYouGetData -> view.setPadding(spacing12, spacing12, spacing12, spacing16)
            is CourseStudentsReviewsTitleItem -> {
                outRect.top = spacing34
                outRect.right = spacing20
                outRect.left = spacing20
            }
            is CourseDetailPointerData -> view.setPadding(spacing20, spacing16, spacing20, 0)
            is SkillCourseTitleInfo -> view.setPadding(spacing20, spacing20, spacing20, spacing12)
            is CourseWhatIsCoveredTitleItem -> view.setPadding(spacing20, spacing16, spacing20, 0)
            is FreeDemoTitle -> {
                // Skill-course titles sit closer to the row above, with 12dp on top instead of
                // 20dp; the 20dp left and 12dp right stay the same.
                if (item.isSkillCourse) {
                    view.setPadding(spacing20, spacing12, spacing12, 0)
                } else view.setPadding(spacing20, spacing20, spacing12, 0)
            }
            is SkillCoursesBanner -> {
                outRect.top = spacing20
                outRect.left = spacing20
                outRect.right = spacing20
                outRect.bottom = spacing12
            }
            is TitleHeaderItem -> {
                // Header rows get the largest top gap here, 40dp, with narrower 12dp sides.
                outRect.top = spacing40
                outRect.right = spacing12
                outRect.left = spacing12
            }
            is LessonsModel.Data -> {
                outRect.left = spacing12
            }

            is SelectionProof -> {
                // The left padding here is 6 raw pixels, not a converted dp field, so its physical
                // size changes with screen density.
                view.setPadding(6, spacing60, 0, spacing40)
            }
            is FeatureImages -> {
                view.setPadding(6, spacing12, 0, spacing40)
            }
            is VelviRaPageComponentTitleInfo -> if (!item.isForSelectPage) outRect.top = spacing34
            is CalveDexCourseProjectTitleInfo -> {
                outRect.top = spacing40
            }
            is CalveDexTopRecruitersInfo -> {
                outRect.top = spacing40
            }
            is CalveDexTechnologiesTaughtTitleItemData -> {
                outRect.top = spacing32
            }
            is CalveDexCourseProgramFeaturesTitleInfo -> {
                outRect.top = spacing34
            }
            is PricingAndEmiDataModel -> {
                // Only a 10dp gap below; the other sides stay zero.
                outRect.bottom = spacing10
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call zeroes outRect, so any side a branch doesn't set ends up with no margin.
        super.getItemOffsets(outRect, view, parent, state)
        // getChildAdapterPosition returns NO_POSITION, which is -1, for a view not bound to an
        // adapter position, for example while it is being removed; such views are skipped.
        val position = parent.getChildAdapterPosition(view)
        val csAdapter = parent.adapter
        // Any other adapter, or none at all, leaves the zeroed offsets.
        if (csAdapter is VelviRaAdapter) {
            if (position >= 0) setItemOffset(outRect, view, parent, state, csAdapter.getItem(position), position)
        }
    }
}
