package course.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.OverviewProfileBinding
import app.ui.ext.loadImage
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor

class InstructorViewHolder(private val binding: OverviewProfileBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * A null instructor hides the whole row. GONE also frees its space in the list.
     */
    fun bind(instructor: Instructor?) {
        itemView.visibility = if (instructor != null) {
            // A blank bio skips the HTML parse and leaves the bio text view as it was.
            if (instructor.shortBio.isNullOrBlank().not()) binding.shortBioTv.text = HtmlCompat.fromHtml(instructor.shortBio.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.nameTv.text = instructor.name ?: ""
            // A null photo skips image loading.
            instructor.photo?.let { binding.profilePicIv.loadImage(it) }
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
