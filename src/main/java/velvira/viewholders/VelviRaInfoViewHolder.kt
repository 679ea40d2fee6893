/*
 * Binds the course info row of the enroll sheet from VelviRaInfo. The date line is picked by
 * priority: enrollment over with a last date first, then a start date, and otherwise the line is
 * hidden. Dates are formatted by DateUtils2.formatDate, and the logo is loaded only when one is
 * present.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.loadImage
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.select.R
import databinding3.CourseSellingDialogVideoBinding

/**
 * The course row at the top of the enroll sheet: title, logo, and when enrollment closed or the
 * course starts.
 */
class VelviRaInfoViewHolder(private val binding: CourseSellingDialogVideoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(info: VelviRaInfo) {
        binding.courseTitleTv.text = info.title
        info.courseLogo?.let { binding.courseLogoIv.loadImage(it) }
        val context = itemView.context
        // E.g. enrollmentOver true with a lastEnrollmentDate gives "Ended on" and the formatted
        // date, even when startDate is also set. enrollmentOver true without a last date falls
        // through to the start-date branch.
        val dateText = when {
            info.enrollmentOver && info.lastEnrollmentDate != null ->
                "Ended on ${DateUtils2.formatDate(info.lastEnrollmentDate)}"
            // If the formatted start date is null, the {date} placeholder is replaced with an
            // empty string and the line is still shown.
            info.startDate != null -> context.getString(com.dornerio.tbapp.resource_module.R.string.starts_on)
                .replace("{date}", DateUtils2.formatDate(info.startDate) ?: "", false)
            else -> null
        }
        binding.courseDateTv.text = dateText
        binding.courseDateTv.visibility = if (dateText == null) View.GONE else View.VISIBLE
    }

    companion object Factory {
        /** The row's layout, as the EMI page's adapter tells its rows apart. */
        fun viewType(): Int = R.layout.course_selling_dialog_video

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): VelviRaInfoViewHolder {
            val binding: CourseSellingDialogVideoBinding =
                DataBindingUtil.inflate(inflater, R.layout.course_selling_dialog_video, viewGroup, false)
            return VelviRaInfoViewHolder(binding)
        }
    }
}
