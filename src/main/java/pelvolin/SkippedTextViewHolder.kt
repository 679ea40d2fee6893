/*
 * Shows a styled text row as a RecyclerView row, with an optional vertical highlighter. bind calls
 * bindText and then bindClick. bindText styles the text view, builds fresh LinearLayout params
 * from the model's gravity, fills the text from a placeholder template and shows or hides the
 * highlighter. bindClick makes a tap on the container post the title "WillCompleteLater" to the
 * shared view model, when one was given.
 */
package pelvolin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import databinding.LessonEntitiesSkippedTextviewBinding
import pelvolin.StyleableResources.Companion.getStringValue
import pelvolin.StyleableResources.Companion.getStyleValue
import app.lessons.LessonsExploreSharedViewModel
import app.ui.util.ViewUtils

class SkippedTextViewHolder(
    private val context: Context,
    private val binding: LessonEntitiesSkippedTextviewBinding,
    private val listener: LessonsExploreSharedViewModel?
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindClick(model: StyleableViewModel) {
        binding.container.setOnClickListener {
            // The posted value is this fixed string, not anything taken from the model. When the
            // listener is null, the tap is dropped.
            listener?.postTitle("WillCompleteLater")
        }
    }

    private fun bindText(model: StyleableViewModel) {
        binding.textView.apply {
            model.styleId?.let {
                ViewUtils.applyStyle(this, context, getStyleValue(it))
            }
            gravity = model.gravity
            // New params replace the layout's own on each bind. Their weight and gravity only take
            // effect when the text view's parent is a LinearLayout.
            layoutParams = buildLayoutParams(model.gravity)
            // {count} and {name} are replaced after the resource is resolved. A null stringId
            // skips both and sets empty text, not the previous row's text.
            text = model.stringId
                ?.let { context.getString(getStringValue(it)) }
                ?.replace("{count}", model.lessonCount.toString())
                ?.replace("{name}", model.appendString) ?: ""


            // Both branches are needed because a recycled row keeps its last visibility.
            // highlighter is nullable in the binding, and when it is null neither branch has any
            // effect.
            if (model.showVerticalHighlighter) {
                binding.highlighter?.visibility = View.VISIBLE
            }
            else{
                binding.highlighter?.visibility = View.GONE
            }
        }
    }

    /**
     * WRAP_CONTENT with weight 1 gives the view a share of the parent's spare space along the
     * LinearLayout's orientation. This gravity places the view within its parent, while the
     * TextView's own gravity places the text within the view.
     */
    private fun buildLayoutParams(gravity: Int): ViewGroup.LayoutParams {
        return LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            weight = 1f
            this.gravity = gravity
        }
    }


    fun bind(styleableTvModel: StyleableViewModel) {
        bindText(styleableTvModel)
        bindClick(styleableTvModel)
    }

    companion object {
        val layoutRes = R.layout.lesson_entities_skipped_textview

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: LessonsExploreSharedViewModel?
        ): SkippedTextViewHolder {
            val itemBinding = DataBindingUtil.inflate<LessonEntitiesSkippedTextviewBinding>(
                inflater,
                layoutRes,
                parent,
                /* attachToParent */ false
            )
            return SkippedTextViewHolder(context, itemBinding, listener)
        }
    }
}
