/*
 * Renders a mixed list of course selling items in a RecyclerView, with one holder class per item
 * model. getItemViewType turns each item's class into a layout resource id, and onCreateViewHolder
 * turns that id back into a new holder. onBindViewHolder then dispatches on the holder's class and
 * casts the item at the same position to the model that holder expects. The three when blocks must
 * stay in step, so a model added to one needs a matching branch in the other two. Items arrive
 * through ListAdapter.submitList and are diffed by VelviRaDiffCallback2.
 */
package app.velvira

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.LessonUpdatedEvent
import app.coupon.viewmodel.CouponSelectionViewModel
import app.coupon.viewmodel.CouponViewModel
import app.velvira.curriculum.CurriculumSelectionHolder
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerData
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.Doubt
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.models.velviRa.ImageTextDoubleRow
import com.dornerio.tbapp.models.velviRa.ImageTextSingleRow
import com.dornerio.tbapp.models.velviRa.PricingDetailsData
import com.dornerio.tbapp.models.velviRa.ShortDescriptionItem
import com.dornerio.tbapp.models.velviRa.SkillCourseTitleInfo
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetTitleItem
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.select.R
import velvira.viewholders.ClassFeatureHolder
import velvira.viewholders.CourseDetailPointerHolder
import velvira.viewholders.VelviRaInfoViewHolder
import velvira.viewholders.DoubtViewHolder
import velvira.viewholders.DynamicCouponViewHolder
import velvira.viewholders.ImageTextDoubleRowViewHolder
import velvira.viewholders.ImageTextSingleRowViewHolder
import velvira.viewholders.PricingDetailsViewHolder
import velvira.viewholders.ShortDescriptionViewHolder
import velvira.viewholders.CalveDexHeaderViewHolder
import velvira.viewholders.CalveDexPointerViewHolder
import velvira.viewholders.SkillCourseTitleViewHolder
import velvira.viewholders.WhatWillYouGetTitleViewHolder
import velvira.viewholders.WhatWillYouGetViewHolder

/**
 * The constructor values are handed to holders as they are created or bound: parentFragmentManager
 * only to DoubtViewHolder, context to the skill title and curriculum holders, courseId to the
 * coupon and curriculum holders, and the two coupon view models only to DynamicCouponViewHolder.
 * The item type is Any, so no type is checked when a list is submitted.
 */
class VelviRaAdapter2(
    private val context: Context,
    private val parentFragmentManager: FragmentManager,
    private val courseId: String,
    private val courseName: String,
    private val couponCodeApplyViewModel: CouponViewModel,
    private val dialogHost: LessonUpdatedEvent?,
    private val couponSharedViewModel: CouponSelectionViewModel,
) : ListAdapter<Any, RecyclerView.ViewHolder>(VelviRaDiffCallback2()) {

    /**
     * Widens ListAdapter's protected getItem to public so code outside the adapter can read the
     * item at a position; it adds no behavior of its own.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The view type is the layout resource id of the item's view, so each model class maps to
        // its own id. Branches are tested in order and the first matching one wins. An item of a
        // class not listed gets 0, and onCreateViewHolder has no branch for 0, so every submitted
        // item must be one of these classes.
        return when (val item = getItem(position)) {
            is CalveDexCourseTitleInfo -> R.layout.skill_academy_header_component
            is VelviRaInfo -> R.layout.course_selling_dialog_video
            is ClassFeature -> R.layout.course_selling_course_overview
            is ImageTextSingleRow -> R.layout.course_selling_content_included_single_row
            is ImageTextDoubleRow -> R.layout.course_selling_content_included_double_row
            is Doubt -> R.layout.course_selling_dialog_doubt
            is PricingDetailsData -> PricingDetailsViewHolder.layoutRes
            is SkillCourseTitleInfo -> SkillCourseTitleViewHolder.getLayoutRes()
            is CourseDetailPointerData -> CourseDetailPointerHolder.layoutRes
            is ShortDescriptionItem -> ShortDescriptionViewHolder.layoutRes
            is WhatWillYouGetTitleItem -> WhatWillYouGetTitleViewHolder.layoutRes
            is WhatWillYouGetData -> WhatWillYouGetViewHolder.layoutRes
            is DynamicCouponList -> R.layout.dynamic_coupon_parent
            is CalveDexDetailPointerData -> R.layout.skill_academy_course_pointer_parent
            is CurriculumAndSelection -> R.layout.tbselect_download_curriculum_item
            else -> {0}
        }
    }

    /**
     * Layouts are inflated through the parent's context, not through the adapter's context field.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Each id returned by getItemViewType needs a branch here, and the ids must be distinct,
        // since a value that matches two branches always takes the first. An id with no branch
        // yields null, and the !! after this when then throws NullPointerException.
        return when (viewType) {
            R.layout.skill_academy_header_component -> {
                CalveDexHeaderViewHolder.create(inflater, viewGroup)
            }

            R.layout.course_selling_dialog_video -> {
                VelviRaInfoViewHolder.create(inflater, viewGroup)
            }

            R.layout.course_selling_course_overview -> {
                ClassFeatureHolder.create(inflater, viewGroup)
            }

            R.layout.course_selling_content_included_single_row -> {
                ImageTextSingleRowViewHolder.create(inflater, viewGroup)
            }

            R.layout.course_selling_content_included_double_row -> {
                ImageTextDoubleRowViewHolder.create(inflater, viewGroup)
            }

            R.layout.course_selling_dialog_doubt -> {
                DoubtViewHolder.create(parentFragmentManager, inflater, viewGroup)
            }

            // Holders that expose their own layoutRes are matched by that value, which is the same
            // one getItemViewType returned for their model.
            PricingDetailsViewHolder.layoutRes -> {
                PricingDetailsViewHolder.create(inflater, viewGroup)
            }

            SkillCourseTitleViewHolder.getLayoutRes() -> {
                // Besides the inflater and parent, this holder gets the adapter's context and a
                // true flag.
                SkillCourseTitleViewHolder.create(inflater, viewGroup, context, true)
            }

            CourseDetailPointerHolder.layoutRes -> {
                CourseDetailPointerHolder.create(inflater, viewGroup)
            }

            ShortDescriptionViewHolder.layoutRes -> {
                ShortDescriptionViewHolder.create(inflater, viewGroup)
            }

            WhatWillYouGetTitleViewHolder.layoutRes -> {
                WhatWillYouGetTitleViewHolder.create(inflater, viewGroup)
            }

            WhatWillYouGetViewHolder.layoutRes -> {
                WhatWillYouGetViewHolder.create(inflater, viewGroup)
            }

            R.layout.dynamic_coupon_parent -> {
                DynamicCouponViewHolder.create(inflater, viewGroup)
            }

            R.layout.tbselect_download_curriculum_item -> {
                CurriculumSelectionHolder.create(inflater, viewGroup, context)
            }

            R.layout.skill_academy_course_pointer_parent -> {
                CalveDexPointerViewHolder.create( inflater, viewGroup)
            }

            else -> null
        }!!
    }

    /**
     * Dispatches on the holder's class. Each cast assumes the holder was created for this
     * position's view type, and that holds only while getItemViewType and onCreateViewHolder
     * agree. A holder class not listed here is left unbound, because the when has no else branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Two holders need more than the item. The coupon holder is bound through bindCoupons with
        // courseId and both coupon view models. The curriculum holder gets courseId, courseName
        // and dialogHost, plus the fixed arguments isVelviRaPage = false, courseAttributes = null
        // and true.
        when (holder) {
            is CalveDexHeaderViewHolder ->  holder.bind(getItem(position) as CalveDexCourseTitleInfo)
            is VelviRaInfoViewHolder -> holder.bind(getItem(position) as VelviRaInfo)
            is ClassFeatureHolder -> holder.bind(getItem(position) as ClassFeature)
            is ImageTextSingleRowViewHolder -> holder.bind(getItem(position) as ImageTextSingleRow)
            is ImageTextDoubleRowViewHolder -> holder.bind(getItem(position) as ImageTextDoubleRow)
            is DoubtViewHolder -> holder.bind(getItem(position) as Doubt)
            is PricingDetailsViewHolder -> holder.bind(getItem(position) as PricingDetailsData)
            is SkillCourseTitleViewHolder -> holder.bind(getItem(position) as SkillCourseTitleInfo)
            is CourseDetailPointerHolder -> holder.bind(getItem(position) as CourseDetailPointerData)
            is ShortDescriptionViewHolder -> holder.bind(getItem(position) as ShortDescriptionItem)
            is WhatWillYouGetTitleViewHolder -> holder.bind(getItem(position) as WhatWillYouGetTitleItem)
            is WhatWillYouGetViewHolder -> holder.bind(getItem(position) as WhatWillYouGetData)
            is DynamicCouponViewHolder -> holder.bindCoupons(
                getItem(position) as DynamicCouponList, courseId, couponCodeApplyViewModel, couponSharedViewModel
            )
            is CalveDexPointerViewHolder -> holder.bind(getItem(position) as CalveDexDetailPointerData)
            is CurriculumSelectionHolder -> holder.bind(getItem(position) as CurriculumAndSelection,courseId,
                courseName,isVelviRaPage = false, courseAttributes = null,dialogHost,true)
        }
    }
}
