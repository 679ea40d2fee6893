/*
 * Shows a five-star row. On each tap it recolours the stars and posts a Rating with the tapped
 * count on the default EventBus. Stars are addressed by index 0 to 4 through starViews, and
 * starDrawables gives the image for the star at the same index. Each tap handler calls
 * highlightStarsUpTo for the tapped index and then resetStarsFrom for the stars after it. Stars
 * before the tapped one turn mustard, the tapped star shows its own drawable untinted, and later
 * stars turn grey.
 */
package drariro.ui

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.IconRowBinding
import com.dornerio.tbapp.R
import de.greenrobot.event.EventBus

class RatingViewHolder(private val binding: IconRowBinding,
    private val listener: DrariRoAdapter.ResourceClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Order matters: index i is the (i+1)th star and pairs with starDrawables[i].
     */
    private val starViews = listOf(binding.firstIcon,
        binding.secondIcon,
        binding.thirdIcon,
        binding.fourthIcon,
        binding.fifthIcon)

    private val starDrawables = listOf(
        com.dornerio.tbapp.resource_module.R.drawable.ic_poor_star_selected_svg,
        com.dornerio.tbapp.resource_module.R.drawable.ic_bad_star_selected_svg,
        com.dornerio.tbapp.resource_module.R.drawable.ic_avg_star_selected_svg,
        com.dornerio.tbapp.resource_module.R.drawable.ic_good_star_selected_svg,
        com.dornerio.tbapp.resource_module.R.drawable.ic_excellent_star_selected_svg,
    )

    /**
     * Tints stars i through 4 grey with SRC_IN. With i = 5 the range is empty, and any value below
     * 0 throws.
     */
    private fun resetStarsFrom(i: Int) {
        for (index in i..4) {
            starViews[index].clearColorFilter()
            starViews[index].setColorFilter(
                ContextCompat.getColor(starViews[index].context,
                    com.dornerio.tbapp.resource_module.R.color.light_gray_3), PorterDuff.Mode.SRC_IN)
            starViews[index].invalidate()
        }
    }

    /**
     * For i = 2, stars 0 and 1 are tinted mustard, and star 2 has its filter cleared and its image
     * set to starDrawables[2]. i must be 0 to 4, because starViews[i] is read after the loop.
     */
    private fun highlightStarsUpTo(i: Int) {
        for (index in 0 until i) {
            starViews[index].clearColorFilter()
            starViews[index].invalidate()
            starViews[index].setColorFilter(
                ContextCompat.getColor(starViews[index].context,
                    com.dornerio.tbapp.resource_module.R.color.light_mustard), PorterDuff.Mode.SRC_IN)
        }
        starViews[i].clearColorFilter()
        starViews[i].invalidate()
        // Later stars keep any drawable set by an earlier tap, because resetStarsFrom only tints
        // them.
        starViews[i].setImageResource(starDrawables[i])
    }

    fun bind(ratingNotes: Rating) {

        // All five handlers from this bind share one Rating, so each post sends the same instance
        // with its rating overwritten.
        val rate = Rating()
        binding.firstIcon.setOnClickListener {
            highlightStarsUpTo(0)
            resetStarsFrom(1)
            rate.rating = 1
            EventBus.getDefault().post(rate)
        }
        binding.secondIcon.setOnClickListener {
            highlightStarsUpTo(1)
            resetStarsFrom(2)
            rate.rating = 2
            EventBus.getDefault().post(rate)

        }
        binding.thirdIcon.setOnClickListener {
            highlightStarsUpTo(2)
            resetStarsFrom(3)
            rate.rating = 3
            EventBus.getDefault().post(rate)
        }
        binding.fourthIcon.setOnClickListener {
            highlightStarsUpTo(3)
            resetStarsFrom(4)
            rate.rating = 4
            EventBus.getDefault().post(rate)
        }
        // No reset follows, because no star comes after the fifth.
        binding.fifthIcon.setOnClickListener {
            highlightStarsUpTo(4)
            rate.rating = 5
            EventBus.getDefault().post(rate)
        }
    }

    companion object {

        private val LAYOUT_RES = R.layout.item_study_notes_rating

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: DrariRoAdapter.ResourceClickListener,
        ): RatingViewHolder {
            // No elevation is set here, unlike the PDF and external-resource holders.
            val binding = DataBindingUtil.inflate<IconRowBinding>(inflater,
                layoutRes,
                parent,
                false)
            return RatingViewHolder(binding, listener)
        }

        val layoutRes: Int
            get() = LAYOUT_RES
    }
}
