package listeners

import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl

/**
 * The video overview's actions row (VideoActionsViewHolder) asks its host to report, save, rate,
 * download the notes, or log an event. The host implements the first five; the row calls them
 * under its own names too.
 */
interface VideoActionsListener {
    fun onReportIssue()
    fun onSaveClicked(isSaved: Boolean)
    fun onRateClicked(rating: Int)
    fun onResourcesRequested(resourcesList: List<List<ResourceUrl>>)
    fun onEventTriggerRequired(category: String)

    fun onReportClicked() = onReportIssue()
    fun onRatingClicked(rating: Int) = onRateClicked(rating)
    fun onDownloadNotesClicked(resourcesList: List<List<ResourceUrl>>) = onResourcesRequested(resourcesList)
}
