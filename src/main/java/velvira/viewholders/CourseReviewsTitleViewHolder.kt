/*
 * Binds a course-reviews header row: a title from a string resource, two rating texts, and up to
 * three reviewer avatars loaded with Glide. create inflates the layout returned by getLayoutRes
 * without attaching it to the parent, because RecyclerView attaches item views itself. bind runs
 * again each time the holder is reused. It picks the avatar branch from images.size and sets every
 * avatar's visibility explicitly in that branch.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.CourseStudentsReviewsTitleBinding
import app.ui.util.ImageUtils
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.velviRa.CourseStudentsReviewsTitleItem
import com.dornerio.tbapp.select.R

class CourseReviewsTitleViewHolder constructor(private val binding: CourseStudentsReviewsTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CourseStudentsReviewsTitleItem) {
        // item.title is a string resource id, not text, so it is resolved through the root view's
        // context before being shown.
        binding.reviewsTitle.text = binding.root.context.getString(item.title)
        binding.ratingText.text = item.ratingText
        binding.averageRatingText.text = item.averageRatingText
        // When images is null the whole block is skipped, so on a recycled holder the avatar views
        // keep whatever images and visibility the previous bind left them with.
        item.images?.let { images ->
            when (images.size) {
                // Each branch loads the first images.size avatars, at most three, and hides the rest,
                // so visibility always matches what was loaded.
                1 -> {
                    // Every avatar goes through ImageUtils.ImageLoader.resolveUrl before Glide
                    // loads it, and the course user avatar drawable is shown until the load
                    // finishes.
                    Glide.with(binding.root.context).load(ImageUtils.ImageLoader.resolveUrl(images[0]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
                        .into(binding.firstUserImage)
                    binding.firstUserImage.visibility = View.VISIBLE
                    binding.secondUserImage.visibility = View.GONE
                    binding.thirdUserImage.visibility = View.GONE
                }
                2 -> {
                    Glide.with(binding.root.context).load(ImageUtils.ImageLoader.resolveUrl(images[0]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
                        .into(binding.firstUserImage)
                    Glide.with(binding.root.context).load(ImageUtils.ImageLoader.resolveUrl(images[1]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
                        .into(binding.secondUserImage)
                    binding.firstUserImage.visibility = View.VISIBLE
                    binding.secondUserImage.visibility = View.VISIBLE
                    binding.thirdUserImage.visibility = View.GONE
                }
                in 3..Int.MAX_VALUE -> {
                    Glide.with(binding.root.context).load(ImageUtils.ImageLoader.resolveUrl(images[0]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
                        .into(binding.firstUserImage)
                    Glide.with(binding.root.context).load(ImageUtils.ImageLoader.resolveUrl(images[1]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
                        .into(binding.secondUserImage)
                    Glide.with(binding.root.context).load(ImageUtils.ImageLoader.resolveUrl(images[2]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
                        .into(binding.thirdUserImage)
                    binding.firstUserImage.visibility = View.VISIBLE
                    binding.secondUserImage.visibility = View.VISIBLE
                    binding.thirdUserImage.visibility = View.VISIBLE
                }
                else -> {
                    binding.firstUserImage.visibility = View.GONE
                    binding.secondUserImage.visibility = View.GONE
                    binding.thirdUserImage.visibility = View.GONE
                }
            }
        }
    }

    companion object {

        fun getLayoutRes(): Int {
            return R.layout.item_course_student_reviews_title
        }

        /**
         * The binding is created with attachToRoot false, so the returned holder's root is not yet
         * a child of viewGroup.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseReviewsTitleViewHolder {
            val binding: CourseStudentsReviewsTitleBinding = DataBindingUtil.inflate(
                inflater, getLayoutRes(),
                viewGroup, false
            )
            return CourseReviewsTitleViewHolder(binding)
        }
    }

}
