/*
 * Binds a card for a past batch: logo, closing date, course name and a stats line built from the
 * live and mock test counts. Tapping the card opens the course in VelviRaActivity as not bought,
 * with the fromScreen given to the holder. The companion gives only the layout id; the holder has
 * no create method.
 */
package app.select.holders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.SuccessfulBatchBinding
import viewextensions.setOnSafeClickListener
import com.bumptech.glide.Glide
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatchResponse
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity

class SuccessfulBatchViewHolder(
    val binding: SuccessfulBatchBinding,
    val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /** The select feed's name for the row's layout. */
        @get:JvmName("layoutIdValue") val layoutId: Int get() = getLayoutId()

        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.item_our_previous_successful_batches
        }
    }

    fun bind(item: OurSuccessfulBatchResponse) {
        Glide.with(itemView.context).load("https:" + item.courseLogo).into(binding.courseLogoIv)
        binding.batchStatusView.visibility = View.VISIBLE
        binding.batchClosedTv.text = "Batch closed on ${DateUtils2.formatDate(item.courseEnrollmentOverDate)!!}"
        binding.courseNameTv.text = item.courseName
        // Example: 5 live and 10 mock give "5 <live classes> | 10 <mock tests>"; 0 or null live
        // with 3 mock gives "3 <mock tests>"; both 0 or null leave the text empty.
        var limit = ""
        if ((item.liveTestCount?.toInt() ?: 0) > 0) {
            limit =
                (item.liveTestCount?.toInt()
                    ?: 0).toString() + " " + itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.title_live_classes)
        }
        if ((item.mockTestCount?.toInt() ?: 0) > 0) {
            limit = if (limit.isNotEmpty()) "${limit} | ${(item.mockTestCount?.toInt()
                ?: 0)} ${itemView.context.getString(
                com.dornerio.tbapp.resource_module.R.string.mock_tests
            )}"
            else (item.mockTestCount?.toInt()
                ?: 0).toString() + " " + itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.mock_tests)
        }

        binding.courseStatsTv.text = limit

        run {
            binding.cardView.setOnSafeClickListener {
                // The course is opened by the batch's classId.
                VelviRaActivity.launchCourse(
                    context = binding.root.context,
                    courseId = item.classId,
                    isCourseBought = false,
                    fromScreen = fromScreen
                )
            }
        }

    }
}
