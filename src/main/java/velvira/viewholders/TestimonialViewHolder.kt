/*
 * Binds a testimonial card through views looked up once in the constructor. Each bind writes the
 * name and review and shows or hides the rating bar from the nullable rating. It then passes the
 * image value through ImageLoader.resolveUrl and loads the result into the photo view with the
 * holder's context.
 */
package velvira.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ImageUtils.ImageLoader
import com.dornerio.tbapp.models.course.Testimonial
import com.dornerio.tbapp.select.R

/**
 * A testimonial card: the student's photo, name, rating (hidden when there is none) and review.
 */
class TestimonialViewHolder(
    private val context: Context,
    view: View,
    private val fromScreen: String
) : RecyclerView.ViewHolder(view) {

    private val photoIv: ImageView = view.findViewById(R.id.testimonial_photo_iv)
    private val nameTv: TextView = view.findViewById(R.id.testimonial_name_tv)
    private val ratingBar: RatingBar = view.findViewById(R.id.testimonial_rating_bar)
    private val reviewTv: TextView = view.findViewById(R.id.testimonial_review_tv)

    fun bind(testimonial: Testimonial) {
        nameTv.text = testimonial.name
        reviewTv.text = testimonial.review
        val rating = testimonial.rating
        // Visibility and value are set separately. For a null rating the bar is hidden but keeps
        // the rating from an earlier bind, which cannot be seen while the bar is hidden.
        ratingBar.visibility = if (rating == null) View.GONE else View.VISIBLE
        if (rating != null) ratingBar.rating = rating
        ImageLoader.load(context, photoIv, ImageLoader.resolveUrl(testimonial.image))
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_testimonial

        /**
         * Exposes the private constant, so callers can get the layout id without reaching
         * LAYOUT_RES.
         */
        @LayoutRes
        fun getLayoutRes(): Int = LAYOUT_RES

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, fromScreen: String): TestimonialViewHolder =
            TestimonialViewHolder(context, inflater.inflate(LAYOUT_RES, parent, false), fromScreen)
    }
}
