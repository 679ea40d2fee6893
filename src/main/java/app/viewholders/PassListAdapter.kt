/*
 * Renders one scrolling page of mixed pass content from a single list of untyped items. The
 * ListAdapter takes that list and diffs updates with PassDiffCallback. For each position,
 * getItemViewType turns the item's runtime class into a layout resource id, onCreateViewHolder
 * turns that id back into a holder, and onBindViewHolder casts the item to the type that holder
 * expects and passes it on. The three methods form one chain, so a new item kind needs a matching
 * branch in each. The constructor's view models and fragment manager are shared state, handed to
 * holders either when they are created or when they are bound.
 */
package app.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.valnetro.ValneTroViewHolder
import app.courses.ui.TestPassNoticeViewHolder
import app.courses.ui.TestPassViewHolder
import app.passes.ui.FaqViewHolder
import app.passes.ui.GroupPassViewHolder
import app.passes.ui.HowItWorksViewHolder
import app.passes.ui.PassAdvanceExperienceViewHolder
import app.passes.ui.PassCouponViewHolder
import app.passes.ui.PassHeadingViewHolder
import app.passes.ui.PassHeadingViewHolder2
import app.passes.ui.PassMustHaveViewHolder
import app.passes.ui.PassTitleViewHolder
import app.passes.ui.PassWhatsIncludedTitleViewHolder
import app.passes.ui.NorveRaBannerViewHolder
import app.passes.ui.NorveRaHeadingViewHolder
import app.passes.ui.WhatsIncludedViewHolder
import app.ui.components.EmptyItemViewHolder
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.dashboard.examsCovered.SuperGroup
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.pageScreen.HappyStudents
import com.dornerio.tbapp.models.pageScreen.MockTest
import com.dornerio.tbapp.models.pageScreen.OnlineCoursesX
import com.dornerio.tbapp.models.passes.PassTitleCenterHeading
import com.dornerio.tbapp.models.passes.PassTitleHeading
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.passes.models.AdvancePreparationClass
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.passes.models.PassMustHaveClass
import com.dornerio.tbapp.models.passes.models.TestPassNotice
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tbpass.PassNorveRaHeading
import com.dornerio.tbapp.models.tbpass.NorveRaPromoBanner
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.ui.R
import coupon.dynamic.DynamicCouponViewModel
import coupon2.Coupon2
import coupon2.SmartCouponViewHolder
import referral.ReferralStripViewHolder
import pass.bottomsheet.BuyButtonViewHolder
import pass.bottomsheet.CouponViewHolder
import pass.bottomsheet.PassDiffCallback
import pass.bottomsheet.TBPassBottomSheetViewModel
import pass.viewholders.PassCardViewHolder

        /**
         * Items are typed Any, so any model class can be submitted, and only the is-checks below
         * decide what renders. The context is passed to many holder factories and to the
         * HappyStudents bind. The viewModel goes to most pass holders. The
         * tbPassBottomSheetViewModel goes only to the card, buy-button, coupon and smart-coupon
         * factories, and dynamicCouponViewModelV2 is passed only when smart coupons are bound.
         */
        class PassListAdapter(
    private var context: Context,
    private var viewModel: PassesViewModel,
    private val tbPassBottomSheetViewModel: TBPassBottomSheetViewModel,
    private val dynamicCouponViewModelV2: DynamicCouponViewModel,
    private val fragmentManager: FragmentManager
    ) : ListAdapter<Any, RecyclerView.ViewHolder>(PassDiffCallback()) {

    /**
     * The view type is a layout resource id, so the same id constant must appear in
     * onCreateViewHolder for the item to get its intended holder. The branches are tested top to
     * bottom and the first class match wins.
     */
    override fun getItemViewType(position: Int): Int {
        // The base class result is thrown away; the returned value comes only from the when below.
        super.getItemViewType(position)
        // An item of any unlisted class gets 0. Android resource ids are never 0, so no layout
        // comparison in onCreateViewHolder matches it, and it falls through to the empty
        // placeholder, which onBindViewHolder then skips.
        return when (val item = getItem(position)) {
            is ReferInformationItem -> {
                // This id comes from the imported ui module R, so onCreateViewHolder must compare
                // against that same R and not the app-level one.
                R.layout.item_referral_strip_component
            }
            is PassHeading -> {
                com.dornerio.tbapp.R.layout.passes_heading
            }
            is TestPassNotice -> {
                // TestPassNotice and TestPassNoticeItem both return this id, so both are created
                // as TestPassNoticeViewHolder and share its recycled views.
                com.dornerio.tbapp.R.layout.test_pass_notice_item
            }
            is TestPassNoticeItem -> {
                com.dornerio.tbapp.R.layout.test_pass_notice_item
            }
            is PassNorveRaHeading -> {
                com.dornerio.tbapp.R.layout.pass_super_pitch_item
            }
            is PassFAQs -> {
                com.dornerio.tbapp.base_course.R.layout.passes_faq
            }
            is PassPageTitle -> {
                com.dornerio.tbapp.R.layout.item_pass_page_heading
            }
            is PassTitleHeading -> {
                com.dornerio.tbapp.R.layout.new_testbook_pass_heading_layout
            }
            is PassTitleCenterHeading -> {
                com.dornerio.tbapp.R.layout.new_testbbook_pass_center_heading_layout
            }
            is HappyStudents -> {
                com.dornerio.tbapp.R.layout.our_happy_faces_list_layout
            }
            is SuperGroup -> {
                com.dornerio.tbapp.R.layout.item_exams_covered_list
            }

            is OnlineCoursesX -> {
                com.dornerio.tbapp.R.layout.item_courses_what_will_you_get
            }

            is MockTest -> {
                com.dornerio.tbapp.R.layout.item_mock_tests_what_will_you_get
            }

            is PassMustHaveClass -> {
                com.dornerio.tbapp.R.layout.testbook_pass_must_have_layout
            }

            is AdvancePreparationClass -> {
                com.dornerio.tbapp.R.layout.pass_advance_experience_with
            }
            is TBPass -> {
                // TBPass items get the payment module's bottom-sheet card layout, so they are
                // created as PassCardViewHolder and bound through that branch.
                com.dornerio.tbapp.payment.R.layout.tb_pass_bottomsheet_item_card_new
            }
            is TBPassBottomSheetCTA -> {
                com.dornerio.tbapp.base_pass.R.layout.course_pass_item_buy_button
            }
            is TBPassBottomSheetCoupon -> {
                com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode
            }
            is DynamicCouponList -> {
                R.layout.smart_dynamic_coupon_parent_layout
            }
            is NorveRaPromoBanner -> {
                com.dornerio.tbapp.R.layout.pass_super_pitch_banner_item
            }
            else -> 0
        }
    }

    /**
     * This method dispatches on the holder's class, not the item's, and relies on the holder
     * chosen in onCreateViewHolder matching the item now at this position. If they differ, the
     * cast throws ClassCastException. A holder that matches no branch, such as the empty
     * placeholder, is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem reads from the list most recently applied by the ListAdapter, so the position
        // must be the one RecyclerView passes in.
        val item = getItem(position)
        // The must-have and advance-experience holders are bound with no arguments, so nothing
        // from the item at this position reaches them.
        when (holder) {
            is NorveRaBannerViewHolder -> holder.bind(item as NorveRaPromoBanner)
            is PassMustHaveViewHolder -> holder.bind()
            is PassAdvanceExperienceViewHolder -> holder.bind()

            is ReferralStripViewHolder -> holder.bind(item as ReferInformationItem)
            is TestPassNoticeViewHolder -> holder.bind(viewModel, item as TestPassNoticeItem)
            is PassHeadingViewHolder2 -> holder.bind(viewModel, item as PassHeading, position)
            is PassHeadingViewHolder -> holder.bind(item as PassPageTitle)
            // The first eight positions count as the top banner, the rest as the bottom one
            is TestPassViewHolder -> holder.bind(
                viewModel,
                item as TBPass,
                if (position < 8) "TopBanner" else "BottomBanner"
            )
            is app.passes.ui2.TestPassViewHolder -> holder.bind(
                viewModel,
                item as TestPassStartsFrom,
                if (position < 8) "TopBanner" else "BottomBanner"
            )
            
            is FaqViewHolder -> holder.bind(viewModel, item as PassFAQs)
            is PassTitleHeadingViewHolder -> holder.bind(item as PassTitleHeading)
            is PassTitleCenterHeadingViewHolder -> holder.bindCenterHeading(item as PassTitleCenterHeading)
            is HappyStudentsViewHolder -> holder.bind(context,item as HappyStudents)
            is ExamCoveredViewHolder -> holder.bind(item as SuperGroup)
            is WhatWillYouGetViewHolder -> holder.bind(item as OnlineCoursesX)
            is MockTestWhatWillYouGetViewHolder -> holder.bind(item as MockTest)
            is PassCardViewHolder -> holder.bind(item as TBPass)
            is BuyButtonViewHolder -> {
                // The CTA and coupon holders received tbPassBottomSheetViewModel at creation, so
                // only the item is passed here.
                holder.bind(item as TBPassBottomSheetCTA)
            }
            is CouponViewHolder -> {
                holder.bind(item as TBPassBottomSheetCoupon)
            }
            is SmartCouponViewHolder -> {
                // Each bind builds a fresh list in which every Coupon becomes a Coupon2, with the
                // fields in the same order and a null shortDesc replaced by an empty string. For
                // example, a list of two coupons where the second lacks shortDesc yields two
                // Coupon2, the second starting with an empty string. This call gets
                // dynamicCouponViewModelV2, while the holder's factory received
                // tbPassBottomSheetViewModel.
                holder.bindCoupons(
                    (item as DynamicCouponList).couponList.map { coupon: Coupon ->
                        Coupon2(
                            coupon.shortDesc ?: "",
                            coupon.longDesc,
                            coupon.image,
                            coupon.code,
                            coupon.expiresOn,
                            coupon.isApplied
                        )
                    }.toList(),
                    dynamicCouponViewModelV2
                )
            }
            is NorveRaHeadingViewHolder->{
                // The heading holder already got viewModel from its factory, so bind takes only
                // the PassNorveRaHeading item.
                holder.bind(item as PassNorveRaHeading)
            }
        }
    }

    /**
     * Maps a view type back to a holder by testing it against layout ids in order. Because this
     * when has no subject, the first true condition wins. A duplicated id would therefore reach
     * only its first branch. Any unmatched value produces the placeholder, so this method never
     * fails on an unknown type.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflating from the parent's context gives the rows the RecyclerView's theme, while the
        // stored context is passed to factories separately.
        val layoutInflater: LayoutInflater = LayoutInflater.from(viewGroup.context)
        return when {
            viewType == com.dornerio.tbapp.R.layout.testbook_pass_must_have_layout -> {
                PassMustHaveViewHolder.create(layoutInflater, viewGroup)
            }
            viewType == com.dornerio.tbapp.R.layout.pass_advance_experience_with -> {
                PassAdvanceExperienceViewHolder.create(layoutInflater, viewGroup)
            }
            viewType == R.layout.item_referral_strip_component -> {
                // The referral strip, the notice holder, the passes heading and the ui2
                // TestPassViewHolder are the only factories that receive fragmentManager.
                ReferralStripViewHolder.create(context, layoutInflater, viewGroup,fragmentManager)
            }
            viewType == com.dornerio.tbapp.R.layout.test_pass_notice_item -> {
                TestPassNoticeViewHolder.create(context, layoutInflater, viewGroup,fragmentManager)
            }
            viewType == com.dornerio.tbapp.R.layout.passes_heading -> {
                PassHeadingViewHolder2.create(
                    context, layoutInflater,
                    viewGroup,fragmentManager,true
                )
            }

            // Two classes share the simple name TestPassViewHolder. This one is fully qualified
            // because the import refers to the other one, which is created for the app-level
            // test_pass_item id below.
            viewType == com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item -> {
                app.passes.ui2.TestPassViewHolder.create(
                    context, layoutInflater,
                    viewGroup,fragmentManager
                )
            }
            viewType == com.dornerio.tbapp.R.layout.test_pass_item -> TestPassViewHolder.create(
                context, layoutInflater,
                viewGroup
            )

            viewType == com.dornerio.tbapp.R.layout.all_courses_course_pass_item -> ValneTroViewHolder.create(
                context, layoutInflater,
                viewGroup
            )
            viewType == com.dornerio.tbapp.R.layout.passes_group_pass_item -> GroupPassViewHolder.create(
                context, layoutInflater,
                viewGroup
            )
            viewType == com.dornerio.tbapp.R.layout.passes_coupon_item -> PassCouponViewHolder.create(
                context, layoutInflater,
                viewGroup
            )
            viewType == com.dornerio.tbapp.R.layout.passes_whats_included_title_item -> PassWhatsIncludedTitleViewHolder.create(
                context, layoutInflater, viewGroup
            )
            viewType == com.dornerio.tbapp.R.layout.passes_whats_included_test_pass -> WhatsIncludedViewHolder.create(
                context, layoutInflater, viewGroup
            )
            viewType == com.dornerio.tbapp.base_course.R.layout.passes_faq -> FaqViewHolder.create(
                layoutInflater,
                viewGroup
            )
            viewType == com.dornerio.tbapp.R.layout.passes_title -> PassTitleViewHolder.create(
                context,
                layoutInflater, viewGroup
            )
            viewType == com.dornerio.tbapp.R.layout.passes_how_it_works_items -> HowItWorksViewHolder.create(
                context,
                layoutInflater, viewGroup
            )
            viewType == com.dornerio.tbapp.R.layout.new_testbook_pass_heading_combo -> PassHeadingComboViewHolder.create(
                context, layoutInflater, viewGroup
            )
            viewType == com.dornerio.tbapp.R.layout.new_testbbook_pass_center_heading_layout -> PassTitleCenterHeadingViewHolder.create(
                context, layoutInflater, viewGroup
            )
            viewType == com.dornerio.tbapp.R.layout.new_testbook_pass_heading_layout -> PassTitleHeadingViewHolder.create(
                context, layoutInflater, viewGroup
            )

            viewType == com.dornerio.tbapp.R.layout.our_happy_faces_list_layout -> HappyStudentsViewHolder.create(
                context, layoutInflater, viewGroup
            )

            viewType == com.dornerio.tbapp.R.layout.item_exams_covered_list -> ExamCoveredViewHolder.create(
                context, layoutInflater, viewGroup
            )

            viewType == com.dornerio.tbapp.R.layout.item_courses_what_will_you_get -> WhatWillYouGetViewHolder.create(
                context, layoutInflater, viewGroup
            )

            viewType == com.dornerio.tbapp.R.layout.item_mock_tests_what_will_you_get -> MockTestWhatWillYouGetViewHolder.create(
                context, layoutInflater, viewGroup
            )

            // This heading holder gets viewModel at creation, while its bind receives only the
            // PassPageTitle.
            viewType == com.dornerio.tbapp.R.layout.item_pass_page_heading -> PassHeadingViewHolder.create(
                layoutInflater,
                viewGroup,
                viewModel
            )

            viewType == com.dornerio.tbapp.payment.R.layout.tb_pass_bottomsheet_item_card_new -> {
                PassCardViewHolder.create(layoutInflater, viewGroup, tbPassBottomSheetViewModel)
            }
            viewType == com.dornerio.tbapp.base_pass.R.layout.course_pass_item_buy_button -> {
                BuyButtonViewHolder.create(layoutInflater, viewGroup, tbPassBottomSheetViewModel)
            }
            viewType == com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode -> {
                CouponViewHolder.create(layoutInflater, viewGroup, tbPassBottomSheetViewModel)
            }
            viewType == R.layout.smart_dynamic_coupon_parent_layout -> {
                // The smart-coupon holder is built with tbPassBottomSheetViewModel, and the
                // dynamic coupon view model is supplied later at each bind.
                SmartCouponViewHolder.create(layoutInflater, viewGroup, tbPassBottomSheetViewModel)
            }
            viewType == com.dornerio.tbapp.R.layout.pass_super_pitch_item -> {
                NorveRaHeadingViewHolder.create(layoutInflater, viewGroup, viewModel)
            }
            viewType == com.dornerio.tbapp.R.layout.pass_super_pitch_banner_item -> {
                // The banner holder needs only the parent, and its content comes entirely from the
                // NorveRaPromoBanner passed to bind.
                NorveRaBannerViewHolder.create(viewGroup)
            }
            else -> {
                // Unknown view types get an empty placeholder
                EmptyItemViewHolder.create(viewGroup)

            }
        }
    }

}
