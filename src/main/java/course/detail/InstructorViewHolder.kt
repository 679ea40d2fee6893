/*
 * Binds an instructor's name, short bio and photo into a list row, and hides the row when no
 * instructor is given. Each bind with an instructor overwrites every field, so a recycled row
 * keeps nothing from the instructor it showed before.
 */
package course.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.OverviewProfileBinding
import app.ui.ext.loadImage
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor

class InstructorViewHolder(private val binding: OverviewProfileBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(instructor: Instructor?) {
        // The visibility is the value of the if: null gives GONE, and a non-null instructor fills
        // the views before yielding VISIBLE, which also reshows a row hidden by an earlier bind.
        itemView.visibility = if (instructor != null) {
            // A blank bio skips the HTML parse and clears the bio text view.
            binding.shortBioTv.text = if (instructor.shortBio.isNullOrBlank().not()) HtmlCompat.fromHtml(instructor.shortBio.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY) else ""
            // A null name becomes empty text instead of leaving the previous name in place.
            binding.nameTv.text = instructor.name ?: ""
            // A null photo skips image loading and clears the image and any load still pending.
            instructor.photo?.let { binding.profilePicIv.loadImage(it) } ?: Glide.with(itemView.context.applicationContext).clear(binding.profilePicIv)
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    companion object Factory {
        private val layoutId = R.layout.overview_profile

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): InstructorViewHolder {
            val binding: OverviewProfileBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)

            return InstructorViewHolder(binding)
        }

        fun getLayoutId(): Int {
            return layoutId
        }
    }
}
