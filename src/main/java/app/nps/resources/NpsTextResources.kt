package app.nps.resources

import android.content.res.Resources
import androidx.annotation.StringRes
import com.dornerio.tbapp.feedback.R

/**
 * The survey's texts: its question, and the follow-up question for the band a score falls in
 * (0-6, 7-8, 9-10).
 */
class NpsTextResources(private val resources: Resources) {

    @StringRes
    fun title(type: String): Int = R.string.nps_title

    fun postRatingTitle(rating: Int): String = resources.getString(
        when {
            rating <= 6 -> R.string.nps_detractor_title
            rating <= 8 -> R.string.nps_passive_title
            else -> R.string.nps_promoter_title
        }
    )
}
