/*
 * Sets per-row offsets for a RecyclerView by looking up each child's adapter view type, which is
 * expected to be a layout resource id, and matching it against known pass-page layouts. Most
 * matched layouts get zero left and right offsets. A few also get top or bottom spacing, converted
 * from dp to pixels through ToastUtils.dpToPx. RecyclerView clears the rect before calling this,
 * so rows with unmatched types get no offsets from this decoration.
 */
package app.viewholders

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ToastUtils
import com.dornerio.tbapp.R

class PassSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view);
        // A view that is being removed or is not yet bound reports NO_POSITION (-1). Asking the
        // adapter for its type would use an invalid index, so the view is skipped.
        if (itemPosition <= RecyclerView.NO_POSITION) return

        // This is null when no adapter is attached, and then every check below is skipped.
        val type = parent.adapter?.getItemViewType(itemPosition);

        if (type != null) {
            // These are separate ifs rather than else-ifs, but each compares against a different
            // layout id, so at most one of them applies to a row.
            if (type == R.layout.item_courses_what_will_you_get) {
                outRect.left =  ToastUtils.dpToPx(context,  0.0f)
                outRect.right =  ToastUtils.dpToPx(context, 0.0f)
            }
            if (type == R.layout.new_testbbook_pass_center_heading_layout) {
                outRect.left =  ToastUtils.dpToPx(context,  0.0f)
                outRect.right =  ToastUtils.dpToPx(context, 0.0f)
            }

            if (type == R.layout.new_testbook_pass_heading_layout) {
                outRect.left =  ToastUtils.dpToPx(context,  0.0f)
                outRect.right =  ToastUtils.dpToPx(context, 0.0f)
            }
            if (type == R.layout.item_mock_tests_what_will_you_get) {
                outRect.left =  ToastUtils.dpToPx(context,  0.0f)
                outRect.right =  ToastUtils.dpToPx(context, 0.0f)
            }
            if (type == R.layout.item_pass_only) {
                outRect.left =  ToastUtils.dpToPx(context, 0.0f)
                outRect.right =  ToastUtils.dpToPx(context,0.0f)
            }
            if (type == R.layout.item_pass_page_heading) {
                outRect.left =  ToastUtils.dpToPx(context,  0.0f)
                outRect.right =  ToastUtils.dpToPx(context, 0.0f)
            }
            if (type == R.layout.test_pass_notice_item) {
                outRect.left =  ToastUtils.dpToPx(context,  0.0f)
                outRect.right =  ToastUtils.dpToPx(context, 0.0f)
            }
            if (type == R.layout.testbook_pass_containing_video_section) {
                // The video section gets 25 dp of space above it, on top of flush sides.
                outRect.top =  ToastUtils.dpToPx(context,  25.0f)
                outRect.left =  ToastUtils.dpToPx(context,  0.0f)
                outRect.right =  ToastUtils.dpToPx(context, 0.0f)
            }
            if (type == R.layout.item_exams_covered_list) {
                outRect.right =  ToastUtils.dpToPx(context,  0.0f)
                outRect.left =  ToastUtils.dpToPx(context, 0.0f)
            }
            if (type == R.layout.our_happy_faces_list_layout) {
                // The happy faces list gets the largest top gap here, 32 dp.
                outRect.top =  ToastUtils.dpToPx(context,  32.0f)
                outRect.left =  ToastUtils.dpToPx(context, 0.0f)
                outRect.right =  ToastUtils.dpToPx(context, 0.0f)
            }
            if (type == R.layout.passes_heading) {
                outRect.left =  ToastUtils.dpToPx(context,  0.0f)
                outRect.right =  ToastUtils.dpToPx(context, 0.0f)
            }
            // This layout id comes from the base_course module's R class, not the app's own R.
            if (type == com.dornerio.tbapp.base_course.R.layout.passes_faq) {
                outRect.left =  ToastUtils.dpToPx(context, 0.0f)
                outRect.right =  ToastUtils.dpToPx(context, 0.0f)
            }
            if(type == R.layout.pass_super_pitch_banner_item) {
                outRect.left = ToastUtils.dpToPx(context, 0.0f)
                outRect.right =   ToastUtils.dpToPx(context, 0.0f)
                // The banner is the only type given a bottom offset: 16 dp above it and 8 dp
                // below.
                outRect.top =   ToastUtils.dpToPx(context, 16.0f)
                outRect.bottom =  ToastUtils.dpToPx(context, 8.0f)

            }


        }
    }


}
