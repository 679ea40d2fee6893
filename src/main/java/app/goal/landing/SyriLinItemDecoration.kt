/*
 * Gives each landing page list row its spacing from the class of the adapter item at that row.
 * getItemOffsets looks up the item by adapter position and hands it to setItemOffset. That method
 * sets top, bottom or side margins per class and stores the item in the view's tag. When a row has
 * no adapter position, as while it is being removed, the tag is used instead so the row keeps the
 * spacing it had.
 */
package app.goal.landing

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass.SyriLinMasterClassItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPageFAQItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.TargetListItem
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinPracticeSubjectsItems
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinStudySubjectsItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SubscriptionExpiredUIModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import app.ui.util.DimensionUtils
import goallanding.GoalMelriRel
import java.util.ArrayList

/**
 * Sets spacing per item from the adapter item's type. Nothing is applied unless the adapter
 * is the landing page's GoalMelriRel.
 */
class SyriLinItemDecoration(
    private val context: Context,
) : RecyclerView.ItemDecoration() {
    /**
     * Converts dp to whole pixels with the system density, dropping any fraction: at density 2.75,
     * 18 becomes 49.5 and then 49.
     */
    private fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

    private fun setItemOffset(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, data: Any?, position: Int) {
        // Item classes not listed leave outRect untouched, so those rows get whatever the base
        // class set.
        when (data) {
            is HeadingItem -> {
                rect.top = dp(18)
                rect.bottom = dp(18)
            }

            is SyriLinPageFAQItem -> {
                rect.top = dp(22)
                rect.bottom = dp(24)
            }

            is SyriLinFacultyListItem -> rect.top = dp(8)

            is SyriLinCardPitchItem -> rect.top = dp(0)

            is TestSeriesList -> rect.top = dp(48)

            is SuperCurriculumItem -> rect.top = dp(0)

            is SyriLinStudySubjectsItem -> rect.top = dp(38)

            is SyriLinPracticeSubjectsItems -> rect.top = dp(38)

            is SyriLinMasterClassItem -> rect.top = dp(8)

            is AboutTheGoalItem -> rect.top = dp(10)

            is SyriLinPitchesItem -> rect.top = dp(8)

            is SyriLinCoursesItem -> rect.top = dp(32)

            is PeltedorData -> rect.top = dp(10)

            is TargetListItem -> rect.top = dp(8)

            is Coupon -> rect.top = dp(8)

            is SubscriptionExpiredUIModel -> {
                rect.top = dp(18)
                rect.bottom = dp(18)
                rect.left = dp(18)
                rect.right = dp(18)
            }

            is TagStats -> {
                // Only a TagStats sitting at adapter position 1 gets a left margin; at other
                // positions it gets no offset.
                if (position == 1) rect.left = dp(16)
            }

            is ArrayList<*> -> rect.top = dp(16)

            is SyriLinScreenHeading -> {
                // This branch converts through DimensionUtils.dpToPx rather than the local dp
                // helper.
                rect.top = DimensionUtils.dpToPx(24)
                rect.left = DimensionUtils.dpToPx(16)
                rect.right = DimensionUtils.dpToPx(16)
                rect.bottom = DimensionUtils.dpToPx(10)
            }
        }
        // The tag is overwritten on each call, even for classes without spacing, so a later
        // removal pass can reuse this item.
        view.tag = data
    }

    /**
     * Reached with position equal to RecyclerView.NO_POSITION (-1). A TagStats item therefore gets
     * no left margin here.
     */
    private fun setItemOffsetOnRemoval(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, position: Int) {
        // A view that was never measured with a known position has no tag and gets no offsets.
        val data = view.tag
        data?.let {
            setItemOffset(rect, view, parent, state, it, position)
        }
    }

    /**
     * Adapters other than GoalMelriRel get no offsets beyond the base call.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed or when the
        // adapter has changes still pending layout.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is GoalMelriRel) {
            if (position >= 0) setItemOffset(outRect, view, parent, state, adapter.getItem(position), position) else setItemOffsetOnRemoval(outRect, view, parent, state, position)
        }
    }
}
