/*
 * Binds a course title banner: an optional top image, the title, a rating chip and a single
 * coloured tag chip from a SkillCourseTitleInfo. showBanner is fixed when create builds the holder
 * and defaults to false, so the image is shown only when a caller asks for it. Each chip is hidden
 * unless its data is present, so a recycled holder does not keep the previous item's chips.
 */
package velvira.viewholders

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.CourseTopBannerBinding
import app.ui.ext.loadImage
import com.dornerio.tbapp.models.velviRa.SkillCourseTitleInfo
import com.dornerio.tbapp.select.R

class SkillCourseTitleViewHolder(
    private val binding: CourseTopBannerBinding,
    private val context: Context,
    private val showBanner: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(velviRaInfo: SkillCourseTitleInfo) {

        // With the banner on but courseLogo null, the image view is visible and no new image is
        // loaded.
        if (showBanner) {
            binding.topBannerIv.visibility = View.VISIBLE
            velviRaInfo.courseLogo?.let { binding.topBannerIv.loadImage(it) }

        } else {
            binding.topBannerIv.visibility = View.GONE
        }

        binding.titleTv.text = velviRaInfo.title

        // A null or empty rating hides the chip; otherwise its text is shown as given.
        if (!velviRaInfo.rating.isNullOrEmpty()) {
            binding.ratingLayout.labelTv.visibility = View.VISIBLE
            binding.ratingLayout.labelTv.text = velviRaInfo.rating
        } else {
            binding.ratingLayout.labelTv.visibility = View.GONE
        }
        val tags = velviRaInfo.extraTags

        // Hidden first so that null tags, which skip the block below, also leave the chip hidden.
        binding.tagLayout.labelTv.visibility = View.GONE
        if (tags != null) {
            if (tags.size > 0) {
                binding.tagLayout.labelTv.visibility = View.VISIBLE
                binding.tagLayout.labelTv.text = tags[0].title
                // Only the first tag is used; its colour string must be in a form Color.parseColor
                // accepts, such as "#RRGGBB".
                val color = Color.parseColor(listOf(tags.get(0).color).get(0))
                // From Android Q a SRC_ATOP blend filter tints the whole background; older
                // versions change the colour of the drawable itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding.tagLayout.labelTv.background.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
                } else {
                    // Only shape, gradient and plain colour drawables are recoloured here; any
                    // other background keeps its colour.
                    val drawable = binding.tagLayout.labelTv.background
                    if (drawable is ShapeDrawable) {
                        drawable.paint.color = color
                    } else if (drawable is GradientDrawable) {
                        drawable.setColor(color)
                    } else if (drawable is ColorDrawable) {
                        drawable.color = color
                    }
                }
            } else {
                binding.tagLayout.labelTv.visibility = View.GONE
            }
        }
    }

    companion object {
        private val LAYOUT_RES = R.layout.course_selling_skill_course_title
        /**
         * context is stored for the holder separately from inflater and viewGroup, and the binding
         * is inflated unattached from course_selling_skill_course_title.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            context: Context,
            showBanner : Boolean = false
        ): SkillCourseTitleViewHolder {
            val binding = DataBindingUtil.inflate<CourseTopBannerBinding>(inflater, getLayoutRes(), viewGroup, false)
            return SkillCourseTitleViewHolder(binding, context, showBanner)
        }

        fun getLayoutRes() = LAYOUT_RES
    }
}
