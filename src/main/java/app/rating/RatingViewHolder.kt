/*
 * Drives one five-star rating row in a RecyclerView: bind stores the listener, sets the title from
 * a string resource and wires a click handler on each star. A tap on star N tints stars 1 to N
 * yellow, clears the tint on the rest and reports N to the listener. Then, 1.5 seconds later, it
 * swaps the title and stars for the completion layout.
 */
package app.rating

import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPracticeRatingBinding
import com.dornerio.tbapp.resource_module.R

class RatingViewHolder(private val binding: ItemPracticeRatingBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned in bind before any click handler is attached, so the handlers never read it
     * uninitialised.
     */
    private lateinit var itemClickListener: PracticeRatingClickListener

    fun bind(practiceRatingClickListener: PracticeRatingClickListener, titleInt: Int) {
        this.itemClickListener = practiceRatingClickListener
        bindTitle(titleInt)
        setupClickListeners()
    }

    private fun bindTitle(titleInt: Int) {
        binding.titleText.text = itemView.context.getString(titleInt)
    }

    private fun setupClickListeners() {
        // Resolved once per bind and shared by all five handlers.
        val color = ContextCompat.getColor(itemView.context, R.color.yellow)

        binding.star1.setOnClickListener {
            selectRating1(color)
        }
        binding.star2.setOnClickListener {
            selectRating2(color)
        }
        binding.star3.setOnClickListener {
            selectRating3(color)
        }
        binding.star4.setOnClickListener {
            selectRating4(color)
        }
        binding.star5.setOnClickListener {
            selectRating5(color)
        }
    }

    private fun selectRating1(color: Int) {
        binding.star1.setColorFilter(color)
        // Clearing the higher stars matters when the rating is lowered; for example, going from 4
        // to 1 leaves only star1 tinted.
        binding.star2.colorFilter = null
        binding.star3.colorFilter = null
        binding.star4.colorFilter = null
        binding.star5.colorFilter = null
        onRatingSelected(1)
    }

    private fun selectRating2(color: Int) {
        binding.star1.setColorFilter(color)
        binding.star2.setColorFilter(color)
        binding.star3.colorFilter = null
        binding.star4.colorFilter = null
        binding.star5.colorFilter = null
        onRatingSelected(2)
    }

    private fun selectRating3(color: Int) {
        binding.star1.setColorFilter(color)
        binding.star2.setColorFilter(color)
        binding.star3.setColorFilter(color)
        binding.star4.colorFilter = null
        binding.star5.colorFilter = null
        onRatingSelected(3)
    }

    private fun selectRating4(color: Int) {
        binding.star1.setColorFilter(color)
        binding.star2.setColorFilter(color)
        binding.star3.setColorFilter(color)
        binding.star4.setColorFilter(color)
        binding.star5.colorFilter = null
        onRatingSelected(4)
    }

    private fun selectRating5(color: Int) {
        binding.star1.setColorFilter(color)
        binding.star2.setColorFilter(color)
        binding.star3.setColorFilter(color)
        binding.star4.setColorFilter(color)
        binding.star5.setColorFilter(color)
        onRatingSelected(5)
    }

    private fun onRatingSelected(rating: Int) {
        itemClickListener.onRatingSelected(rating)
        // Hide the title and rating views and show the follow-up view after a delay
        Handler().postDelayed({
            resetViewVisibility(this)
        }, 1500)
    }

    private fun resetViewVisibility(holder: RatingViewHolder) {
        // Each tap posts its own swap, so several taps within 1.5 seconds run this several times
        // with the same result.
        holder.itemView?.also {
            holder.binding.titleText.visibility = View.GONE
            holder.binding.ratingLayout.visibility = View.GONE
            holder.binding.ratingDoneLayout.visibility = View.VISIBLE
        }
    }
}
