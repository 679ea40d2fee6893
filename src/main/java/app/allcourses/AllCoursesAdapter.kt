/*
 * Shows a mixed list of untyped items in a RecyclerView. Each item's runtime class is mapped to a
 * layout resource id, that id is turned into the matching view holder, and the item is then bound
 * to whichever holder class came back. getItemViewType and onCreateViewHolder must agree on the
 * same ids. onBindViewHolder must pair each holder class with the item class that produced its id,
 * because it casts the item without checking. Lists are submitted through ListAdapter, so
 * AllCoursesDiffCallback decides which rows are treated as changed or moved.
 */
package app.allcourses

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.allcourses.viewholder.CategoryViewHolder
import app.allcourses.viewholder.CouponItemViewHolder
import app.allcourses.viewholder.CourseProductPitchViewHolder
import app.allcourses.viewholder.CourseProductPitchesViewHolder
import courseprogress.CourseProgressViewHolder
import app.allcourses.viewholder.SubheadingViewHolder
import app.allcourses.viewholder.TitleViewHolder

import app.course.viewholder.FeatureViewHolder
import app.courselist2.CourseItemViewHolder
import app.valnetro.ValneTroViewHolder
import app.courses.ui.SubjectTagViewHolder
import app.courses.ui.TestPassCouponViewHolder
import app.courses.ui.TestPassNoticeViewHolder
import app.courses.ui.TestPassViewHolder
import app.courses.ui.ViewMoreViewHolder
import courses.databinding.CourseItemBinding
import app.databinding2.AllCoursesCouponItemBinding
import app.databinding2.ValneTroBinding
import app.databinding2.CoursesTitleItemBinding
import app.databinding2.MyCoursesCategoryItemBinding
import app.databinding2.SubheadingItemBinding
import app.databinding2.TestPassNoticeItemBinding
import app.databinding2.TitleImageBinding
import referral.ReferralCardViewHolder
import app.testseries4.TestSeriesExploreViewModel

import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.Feature
import com.dornerio.tbapp.models.course.allCourses.CategoryData
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitch
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitches
import com.dornerio.tbapp.models.courses.allcourses.Subheading
import com.dornerio.tbapp.models.courses.courseSubjects.SubjectTagsList
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.viewType.CouponItem
import com.dornerio.tbapp.models.viewType.TitleItem

/**
 * allCoursesViewModel goes to most binds. viewModel reaches only the test pass coupon holder,
 * fragmentManager only the notice holder and the ui2 test pass holder, and fromScreen only the
 * course item holder. context is given to several holders at creation and to the course progress
 * bind.
 */
class AllCoursesAdapter(
    private val context: Context,
    private val allCoursesViewModel: AllCoursesViewModel,
    private val fragmentManager: FragmentManager,
    private val viewModel: TestSeriesExploreViewModel,
    private val fromScreen: String,
) : ListAdapter<Any, RecyclerView.ViewHolder>(AllCoursesDiffCallback()) {
    /**
     * The layout resource id doubles as the view type, so no separate constant table is needed.
     * For example, a Course item yields R.layout.course_item, and onCreateViewHolder turns that
     * into a CourseItemViewHolder. Branches are tested top to bottom and the first matching class
     * wins.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val currentItem = getItem(position)
        return when (currentItem) {
            is TBPass -> {
                R.layout.test_pass_item
            }
            is ValneTro -> {
                R.layout.all_courses_course_pass_item
            }
            is TestPassNoticeItem -> {
                R.layout.test_pass_notice_item
            }
            is CouponItem -> {
                R.layout.all_courses_coupon_item
            }
            is EnrolledClassData -> {
                R.layout.course_progress_item
            }
            is Course -> {
                R.layout.course_item
            }
            is CategoryData -> {
                R.layout.my_courses_item_category
            }
            is TitleItem -> {
                R.layout.courses_title_item
            }
            is Feature -> {
                R.layout.item_course_what_will_you_get
            }
            is TestPassStartsFrom -> {
                // This id comes from the payment module's R class, and onCreateViewHolder matches
                // the same qualified reference to build the ui2 TestPassViewHolder.
                com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item
            }
            is TestPassCouponItem -> {
                R.layout.test_pass_coupon_item
            }
            is SubjectTagsList -> {
                R.layout.course_subject_tag
            }
            is ViewMoreItemViewType -> {
                R.layout.courses_view_more_item
            }
            is CourseProductPitches -> {
                // The value from layoutId() has to equal an id matched in onCreateViewHolder,
                // there item_course_product_pitch_layout, which builds this holder through its
                // factory. Otherwise no holder is created for this item.
                app.allcourses.viewholder.CourseProductPitchesViewHolder.layoutId()
            }
            is CourseProductPitch -> {
                // Likewise, this value must equal item_course_product_pitch_card, the id
                // onCreateViewHolder uses to call CourseProductPitchViewHolder.create.
                app.allcourses.viewholder.CourseProductPitchViewHolder.layoutId()
            }
            is Subheading -> {
                R.layout.item_subheading_layout
            }
            is ReferralCardResponse -> {
                // This id comes from the referral module's R class, and onCreateViewHolder matches
                // the same qualified reference.
                com.dornerio.tbapp.referral.R.layout.referral_card_layout
            }
            else -> {
                // No branch in onCreateViewHolder handles 0, so an item of an unlisted class
                // reaches the null check at the end of that method and throws there.
                0
            }
        }
    }

    /**
     * Binding dispatches on the holder's class rather than the view type. Each branch casts
     * getItem(position) to the class that getItemViewType mapped to that holder's layout, so a
     * mismatched pair throws ClassCastException. A holder of any class not listed is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = getItem(position)

        when (holder) {
            is ValneTroViewHolder -> {
                // Besides the item, this holder receives the position it is being bound at.
                holder.bind(allCoursesViewModel, currentItem as ValneTro, position)
            }
            is TestPassNoticeViewHolder -> {
                holder.bind(allCoursesViewModel, currentItem as TestPassNoticeItem)
            }
            is CouponItemViewHolder -> {
                holder.bind(allCoursesViewModel, currentItem as CouponItem)
            }
            is CourseProgressViewHolder -> {
                holder.bind(context, allCoursesViewModel, currentItem as EnrolledClassData)
            }
            is CourseItemViewHolder -> {
                holder.bindCourse(allCoursesViewModel, currentItem as Course)
            }
            is CategoryViewHolder -> {
                holder.bind(allCoursesViewModel, currentItem as CategoryData)
            }
            is TitleViewHolder -> {
                holder.bind(currentItem as TitleItem)
            }
            is FeatureViewHolder -> {
                holder.bind(currentItem as Feature)
            }
            is TestPassViewHolder -> {
                // This TestPassViewHolder is the app.courses.ui class created for test_pass_item
                // from TBPass items. The ui2 class with the same simple name, in the next branch,
                // serves TestPassStartsFrom items.
                holder.bind(null, currentItem as TBPass, "")
            }
            is app.passes.ui2.TestPassViewHolder -> {
                // The type check only guards the two field writes, and the cast on the following
                // call still throws for any other item. The writes change the TBPass inside the
                // list's own item object, not a copy made here, and they repeat on every bind of
                // that row.
                if (currentItem is TestPassStartsFrom) {
                    currentItem.tbPass.itemId = ""
                    currentItem.tbPass.itemType = "allCoursesPage"
                }
                holder.bind(null, currentItem as TestPassStartsFrom, "")
            }
            is TestPassCouponViewHolder -> {
                // This is the only bind that receives the TestSeriesExploreViewModel instead of
                // allCoursesViewModel.
                holder.bind(viewModel, currentItem as TestPassCouponItem)
            }
            is SubjectTagViewHolder -> {
                holder.bind(currentItem as SubjectTagsList, allCoursesViewModel)
            }
            is ViewMoreViewHolder -> {
                holder.bind(allCoursesViewModel, currentItem as ViewMoreItemViewType)
            }
            is CourseProductPitchesViewHolder -> {
                holder.bind(currentItem as CourseProductPitches)
            }
            is CourseProductPitchViewHolder -> {
                holder.bind(currentItem as CourseProductPitch)
            }
            is SubheadingViewHolder -> {
                holder.bind(currentItem as Subheading)
            }
            is ReferralCardViewHolder ->{
                holder.bind(currentItem as ReferralCardResponse)
            }
        }
    }

    /**
     * Each branch builds the holder for one layout id chosen in getItemViewType. Some branches
     * inflate a data-binding class here and pass it to the holder's constructor, while others
     * leave inflation to the holder's own create or factory method.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            R.layout.course_progress_item -> {
                CourseProgressViewHolder.create(layoutInflater, parent)
            }
            R.layout.course_item -> {
                // attachToParent is false because RecyclerView adds each item view to the parent
                // itself once the holder is returned.
                val view = DataBindingUtil.inflate<CourseItemBinding>(
                    layoutInflater,
                    R.layout.course_item,
                    parent,
                    false
                )
                // This is the only place the adapter's fromScreen value is passed on.
                CourseItemViewHolder(context, view, fromScreen)
            }
            R.layout.my_courses_item_category -> {
                val view = DataBindingUtil.inflate<MyCoursesCategoryItemBinding>(
                    layoutInflater,
                    R.layout.my_courses_item_category,
                    parent,
                    false
                )
                CategoryViewHolder(view)
            }
            R.layout.courses_title_item -> {
                val view = DataBindingUtil.inflate<CoursesTitleItemBinding>(
                    layoutInflater,
                    R.layout.courses_title_item,
                    parent,
                    false
                )
                // TitleViewHolder and SubheadingViewHolder take the adapter's context as their
                // second argument, while ValneTroViewHolder, TestPassNoticeViewHolder and
                // CourseItemViewHolder take it first.
                TitleViewHolder(view, context)
            }
            R.layout.item_course_what_will_you_get -> {
                val view = DataBindingUtil.inflate<TitleImageBinding>(
                    layoutInflater,
                    R.layout.item_course_what_will_you_get,
                    parent,
                    false
                )
                FeatureViewHolder(view)
            }
            R.layout.all_courses_course_pass_item -> {
                val view = DataBindingUtil.inflate<ValneTroBinding>(
                    layoutInflater,
                    R.layout.all_courses_course_pass_item,
                    parent,
                    false
                )
                ValneTroViewHolder(context, view)
            }
            R.layout.test_pass_notice_item -> {
                val view = DataBindingUtil.inflate<TestPassNoticeItemBinding>(
                    layoutInflater,
                    R.layout.test_pass_notice_item,
                    parent,
                    false
                )
                // The notice holder is one of the two holders handed the adapter's
                // fragmentManager. The ui2 TestPassViewHolder below is the other.
                TestPassNoticeViewHolder(context, view, fragmentManager)
            }
            R.layout.test_pass_item -> {
                // This create call receives context but not fragmentManager, unlike the ui2
                // holder's create for the starts-from layout.
                TestPassViewHolder.create(context, layoutInflater, parent)
            }
            R.layout.all_courses_coupon_item -> {
                val view = DataBindingUtil.inflate<AllCoursesCouponItemBinding>(
                    layoutInflater,
                    R.layout.all_courses_coupon_item,
                    parent,
                    false
                )
                CouponItemViewHolder(view)
            }
            R.layout.test_pass_coupon_item -> {
                TestPassCouponViewHolder.create(
                    layoutInflater,
                    parent
                )
            }
            com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item -> {
                app.passes.ui2.TestPassViewHolder.create(context, layoutInflater, parent, fragmentManager)
            }
            R.layout.course_subject_tag -> {
                SubjectTagViewHolder.factory(
                    layoutInflater,
                    parent
                )
            }
            R.layout.courses_view_more_item -> {
                ViewMoreViewHolder.create(layoutInflater, parent)
            }
            R.layout.item_course_product_pitch_layout -> {
                app.allcourses.viewholder.CourseProductPitchesViewHolder.factory(layoutInflater, parent)
            }
            com.dornerio.tbapp.referral.R.layout.referral_card_layout -> {
                // The referral card is given a fixed "course" argument rather than the adapter's
                // fromScreen value.
                ReferralCardViewHolder.create(layoutInflater,parent,"course")
            }
            R.layout.item_course_product_pitch_card -> {
                app.allcourses.viewholder.CourseProductPitchViewHolder.create(layoutInflater, parent)
            }
            R.layout.item_subheading_layout->{
                val view = DataBindingUtil.inflate<SubheadingItemBinding>(
                    layoutInflater,
                    R.layout.item_subheading_layout,
                    parent,
                    false
                )
                SubheadingViewHolder(view,context)
            }
            else -> null
        }
        // An unmatched view type, such as the 0 returned for unknown items, leaves viewHolder
        // null, and the non-null assertion then throws NullPointerException instead of returning a
        // holder.
        return viewHolder!!
    }
}
