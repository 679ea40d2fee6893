/*
 * Shows a banner row that leads to another course. bind runs bindBanner and then bindClicks.
 * bindBanner sets the binding's model, loads or clears the banner image, and styles the button and
 * fills its text from a string template. bindClicks makes a button tap open the course through
 * VelviRaActivity.launchCourse, and makes a tap anywhere on the container act as a button tap.
 */
package pelvolin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import databinding.LessonEntitiesSkippedSimilarCourseBinding
import app.ui.ext.loadImage
import pelvolin.StyleableResources.Companion.getStringValue
import pelvolin.StyleableResources.Companion.getStyleValue
import app.lessons.LessonsExploreSharedViewModel
import app.ui.util.ViewUtils

class SkippedSimilarCourseViewHolder(
    private val context: Context,
    private val binding: LessonEntitiesSkippedSimilarCourseBinding,
    private val listener: LessonsExploreSharedViewModel?
) : RecyclerView.ViewHolder(binding.root) {


    private fun bindClicks(model: StyleableViewModel) {
        binding.button.setOnClickListener {
            // Nothing is launched when productId is null. The id comes from the model captured at
            // bind time, and fromScreen is always "Lesson".
            model.productId?.let { courseId ->
                VelviRaActivity.launchCourse(
                    context = context,
                    courseId,
                    fromScreen = "Lesson"
                )
            }
        }

        binding.container.setOnClickListener {
            // Forwarding through performClick keeps a single launch path, so both tap targets
            // share the productId check.
            binding.button.performClick()
        }
    }

    private fun bindBanner(model: StyleableViewModel) {
        binding.setModel(model)
        // The banner is loaded only when imageUrl is set. Otherwise the image view is cleared.
        val imageUrl = model.imageUrl
        if (imageUrl != null) {
            // loadImage also receives a grey colour resource from the resource module as its
            // second argument.
            binding.ivBanner.loadImage(url = imageUrl, com.dornerio.tbapp.resource_module.R.color.grey_300)
        } else {
            // Cancelling Glide's pending request for this view first stops an image still loading
            // for a previous row from landing here after the view is cleared.
            Glide.with(context.applicationContext).clear(binding.ivBanner)
            binding.ivBanner.setImageDrawable(null)
        }

        binding.button.apply {
            // A null styleId applies no style, so the button keeps whatever style it already has,
            // including one applied for an earlier row.
            model.styleId?.let{
                ViewUtils.applyStyle(this, context, getStyleValue(it))
            }
            gravity = model.gravity
            // The placeholders are replaced literally. For example, if the string resource reads
            // "{count} lessons by {name}", lessonCount is 5 and appendString is "Anna", the text
            // becomes "5 lessons by Anna". A null stringId gives empty text.
            val text = model.stringId?.let {
                context.getString(getStringValue(it))
                    .replace("{count}", model.lessonCount.toString())
                    .replace("{name}", model.appendString)
            } ?: ""

            this.text = text
        }
    }

    fun bind(styleableTvModel: StyleableViewModel) {
        bindBanner(styleableTvModel)
        bindClicks(styleableTvModel)
    }


    companion object {
        val layoutRes = R.layout.lesson_entities_skipped_similar_course

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: LessonsExploreSharedViewModel?
        ): SkippedSimilarCourseViewHolder {
            val itemBinding = DataBindingUtil.inflate<LessonEntitiesSkippedSimilarCourseBinding>(
                inflater,
                layoutRes,
                parent,
                /* attachToParent */ false
            )
            return SkippedSimilarCourseViewHolder(context, itemBinding, listener)
        }
    }
}
