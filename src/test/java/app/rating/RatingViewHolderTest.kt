/*
 * Inflates the practice rating row and binds a RatingViewHolder with a listener that records each
 * reported rating. Two star taps then check both the callback values and which stars carry a color
 * filter. After measuring and laying the row out, it checks that the title sits above the stars,
 * the stars sit side by side, and the row has no enroll view.
 */
package app.rating

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ItemPracticeRatingBinding
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RatingViewHolderTest {

    @Test
    fun tappingAStarReportsItsRatingAndTintsTheStarsUpToIt() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        // Passing false for attachToRoot inflates the row without adding it to the FrameLayout, as
        // a RecyclerView row would be.
        val binding = ItemPracticeRatingBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        val ratings = mutableListOf<Int>()
        val holder = RatingViewHolder(binding)
        holder.bind(object : PracticeRatingClickListener {
            override fun onRatingSelected(rating: Int) {
                ratings.add(rating)
            }
        }, R.string.test)

        // Tapping 5 and then 3 checks that a lower second pick is reported too and that the tint
        // follows the latest pick.
        binding.star5.performClick()
        binding.star3.performClick()

        assertEquals(listOf(5, 3), ratings)
        // Star 3 carries a color filter and star 4 has none, so after picking 3 nothing above the
        // pick stays tinted from the earlier 5.
        assertNotNull(binding.star3.colorFilter)
        assertNull(binding.star4.colorFilter)
        // The title over the five stars, side by side (a row of its own, not the demo card's).
        binding.root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY), 0)
        binding.root.layout(0, 0, 1000, binding.root.measuredHeight)
        org.junit.Assert.assertTrue(binding.titleText.bottom <= binding.ratingLayout.top && binding.star1.right <= binding.star2.left)
        assertNull(binding.root.findViewById(R.id.enroll_now_tv))
    }
}
