package app.nps.resources

import android.content.res.Resources
import app.nps.model.SuggestionChipData
import com.dornerio.tbapp.feedback.R

/**
 * The suggestions offered under a score, by the band it falls in (0-6, 7-8, 9-10); each one's id
 * is its text.
 */
class NpsFeedbackResources(private val resources: Resources) {

    fun chips(rating: Int): List<SuggestionChipData> = resources.getStringArray(
        when {
            rating <= 6 -> R.array.nps_detractor_options
            rating <= 8 -> R.array.nps_passive_options
            else -> R.array.nps_promoter_options
        }
    ).map { SuggestionChipData(id = it, label = it) }
}
