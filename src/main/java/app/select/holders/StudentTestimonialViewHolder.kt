/*
 * Shows one student testimonial: the name, the testimonial text, a details line built from rank,
 * exam and exam year, and a profile photo. Blank fields are left out of the details line, and " |
 * " separates the parts that remain. The photo URL is passed through ImageLoader.resolveUrl before
 * loading.
 */
package app.select.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.SelectionsAtTestbookItemBinding
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonial
import com.dornerio.tbapp.select.R
import app.ui.util.ImageUtils.ImageLoader

class StudentTestimonialViewHolder (
    private var context: Context,
    private val binding: SelectionsAtTestbookItemBinding
) : RecyclerView.ViewHolder(
    binding.root
) {

    fun bind(studentTestimonial: StudentTestimonial) {
        binding.studentNameTv.text = studentTestimonial.name
        binding.testimonialTv.text = studentTestimonial.testimonial
        // Each part is joined with " | " only when something is already in the builder. For rank
        // "12", a blank exam and year "Y" the line reads "12 | Y"; if all three are blank the line
        // is empty.
        val stringBuilder = StringBuilder()
        if (studentTestimonial.rank.isNotEmpty() && studentTestimonial.rank.isNotBlank()) {
            stringBuilder.append(studentTestimonial.rank)
        }
        if (studentTestimonial.exam.isNotEmpty() && studentTestimonial.exam.isNotBlank()) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(" | ${studentTestimonial.exam}")
            } else {
                stringBuilder.append(studentTestimonial.exam)
            }
        }
        if (studentTestimonial.examYear.isNotEmpty() && studentTestimonial.examYear.isNotBlank()) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(" | ${studentTestimonial.examYear}")
            } else {
                stringBuilder.append(studentTestimonial.examYear)
            }
        }
        binding.examDetailsTv.text = stringBuilder.toString()
        // The photo is loaded with the root view's context; the context stored in the holder is
        // not used here.
        ImageLoader.load(binding.root.context, binding.studentProfilePhotoIv, ImageLoader.resolveUrl(studentTestimonial.image))
    }

    companion object {
        private val LAYOUT_RES = R.layout.tbselect_selections_at_testbook_item

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): StudentTestimonialViewHolder {
            return StudentTestimonialViewHolder(
                context,
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(),
                    viewGroup,
                    false
                )
            )
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }
    }

}
