/*
 * Turns one CourseInfo into a practice list row, showing its text, its logo, and a click action
 * that stores the course as the selected exam and posts a CourseClickEvent on the default
 * EventBus. bind sets up the listener, text and logo each time the holder is reused.
 */
package app.practice.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.PracticeItemBinding
import app.prefs.AppPrefs
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.models.practice.models.CourseInfo
import com.dornerio.tbapp.resource_module.R
import image.loader.ImageLoader
import de.greenrobot.event.EventBus
import practiceevents.CourseClickEvent

class CourseViewHolder(
    private val context: Context,
    private val binding: PracticeItemBinding
): RecyclerView.ViewHolder(binding.root) {

    /**
     * The preference is written before the event is posted, so a subscriber that reads the
     * selected exam while handling it sees this course's id.
     */
    private fun setClickListener(info: CourseInfo) {
        binding.root.setOnClickListener {
            CourseClickEvent(info).also {
                AppPrefs.setSelectedExam(info._id)
                EventBus.getDefault().post(it)
            }
        }
    }

    private fun bindLogo(info: CourseInfo) {
        // Both branches use the same themed small-logo attribute: as a placeholder while a URL
        // loads, or as the only image when logo is null.
        info.logo?.let {
            ImageLoader.loadUrlWithPlaceholder(context, binding.practiceCourseIv, it, ThemeUtils.resolveAttr(context, R.attr.testbook_small_logo))
        } ?: ImageLoader.loadResource(context, ThemeUtils.resolveAttr(context, R.attr.testbook_small_logo), binding.practiceCourseIv)
    }

    private fun bindText(info: CourseInfo) { binding.examName.text = info.text }

    fun bind(info: CourseInfo) {
        // The listener is replaced on every bind, so a recycled row posts the course it now shows
        // rather than an earlier one.
        setClickListener(info)
        bindText(info)
        bindLogo(info)
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): CourseViewHolder {
            return CourseViewHolder(
                context, DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.practice_item, parent, false)
            )
        }
    }
}
