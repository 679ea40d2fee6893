/*
 * Drives the video actions row through taps on its four cards and checks which
 * VideoActionsListener calls reach the calls list, and in what order. holder() inflates the row
 * through the create factory and binds the model with the recording listener, and click() taps a
 * card by id. Each listener method appends a short tag, plus its argument where it has one, so a
 * single list equality checks both which calls came and their order. JUnit makes a fresh instance
 * of the class per test, so calls starts empty in each.
 */
package app.masterclass.seriesdetails

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import app.masterclass.listeners.VideoActionsListener
import com.dornerio.tbapp.models.courseVideo.rating.AddRatingItem
import com.dornerio.tbapp.models.courseVideo.rating.DownloadNotesItem
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoActionsModel
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoActionsViewHolderTest {

    /** The overview adapter's side of the actions row: what it was asked to do. */
    private val calls = mutableListOf<String>()
    private val listener = object : VideoActionsListener {
        override fun onReportIssue() { calls += "report" }
        override fun onSaveClicked(isSaved: Boolean) { calls += "save:$isSaved" }
        override fun onRateClicked(rating: Int) { calls += "rate:$rating" }
        override fun onResourcesRequested(resourcesList: List<List<ResourceUrl>>) { calls += "notes:${resourcesList.size}" }
        override fun onEventTriggerRequired(category: String) { calls += "event:$category" }
    }

    private fun holder(model: MasterclassVideoActionsModel): VideoActionsViewHolder {
        val context = RuntimeEnvironment.getApplication()
        val holder = VideoActionsViewHolder.create(LayoutInflater.from(context), FrameLayout(context))
        holder.bind(model, listener)
        return holder
    }

    /**
     * performClick runs the card's click listener at once, so calls is up to date when it returns.
     */
    private fun VideoActionsViewHolder.click(id: Int) = itemView.findViewById<android.view.View>(id).performClick()

    @Test
    fun aRatedVideoWithNoNotesAndNoReportOnlyExplainsItself() {
        // Saved and already rated (hasFeedback), with no notes item and no showReportOption given.
        val rows = holder(MasterclassVideoActionsModel(saved = true, ratingModel = AddRatingItem(moduleId = "m1", hasFeedback = true)))

        rows.click(com.dornerio.tbapp.R.id.download_notes_card_view)
        rows.click(com.dornerio.tbapp.R.id.rating_card_view)
        rows.click(com.dornerio.tbapp.R.id.report_card_view)
        rows.click(com.dornerio.tbapp.R.id.save_card_view)

        // Notes: only the event (and a toast); rating and report: a toast each; save: the state before the tap.
        assertEquals(listOf("event:notesNotAccessible", "save:true"), calls)
    }

    @Test
    fun anUnratedReportableVideoWithNotesAsksTheOverview() {
        // Two empty resource lists: the notes call records the outer list's size, so 2 is expected
        // even though both inner lists are empty.
        val notes = DownloadNotesItem(listOf(emptyList(), emptyList()))
        // This model has no feedback, a productId and the report option on, so all three taps are
        // expected to reach the listener.
        val rows = holder(
            MasterclassVideoActionsModel(
                showReportOption = true, ratingModel = AddRatingItem(productId = "p1"), downloadNotesItem = notes
            )
        )

        rows.click(com.dornerio.tbapp.R.id.download_notes_card_view)
        rows.click(com.dornerio.tbapp.R.id.rating_card_view)
        rows.click(com.dornerio.tbapp.R.id.report_card_view)

        // The order follows the taps: notes, rating, then report, and the rating call is expected
        // to carry 5.
        assertEquals(listOf("notes:2", "rate:5", "report"), calls)
    }
}
