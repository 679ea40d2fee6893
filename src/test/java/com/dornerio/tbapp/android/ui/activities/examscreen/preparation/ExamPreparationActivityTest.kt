/*
 * Checks the exam preparation screen's strategy list and that a video row starts the player. The
 * exam's own request has nowhere to go in this test, so the test first waits for the view model's
 * result to turn into an error, then fills the list adapter by hand with a section title and one
 * video. It lays the list out at a fixed size, reads the two rows and checks the click through the
 * intent Robolectric records on the application.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen.preparation

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.preparation.ExamScreenAdapter
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.video.VideoActivity
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.network.RequestResult
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExamPreparationActivityTest {

    @Test
    fun thePrepStrategyPageListsTheExamsStrategyVideosAndAVideoOpensThePlayer() {
        val app = RuntimeEnvironment.getApplication()
        // The exam screen's tile starts it from its activity.
        val examScreen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ExamPreparationActivity.start(examScreen, "ssc-cgl", "SSC CGL")
        // The intent start recorded is replayed so the screen is built with the extras it set.
        val activity = Robolectric.buildActivity(ExamPreparationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // The exam's own request cannot reach the server here: wait for it to fail first.
        val end = System.currentTimeMillis() + 20_000
        // Polls for up to 20 seconds so the error has arrived before the list is filled by hand.
        while (activity.viewModel.result.value !is RequestResult.Error && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(activity.viewModel.result.value is RequestResult.Error)

        // The content view's first child is taken to be the list; the cast fails if the layout
        // wraps it in anything.
        val list = activity.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) as RecyclerView }
        // The description holds HTML tags, which the card drops: the title reads Plan 90 days.
        val video = Gson().fromJson("""{"_id":"v1","name":"How to plan SSC CGL","description":"Plan <b>90 days</b>","specificExams":[{"id":"ssc-cgl"}]}""", Video::class.java)
        (list.adapter as ExamScreenAdapter).submitList(listOf(TestSeriesExploreSectionTitle(R.string.prep_strategy_videos), video))
        shadowOf(Looper.getMainLooper()).idle()
        // An exact 1080 by 1920 measure and layout is needed because nothing lays the views out on
        // its own here; both rows fit, giving two children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        assertEquals(2, list.childCount)
        val card = list.getChildAt(1)
        assertEquals("How to plan SSC CGL", card.findViewById<TextView>(R.id.badge_text).text.toString())
        assertEquals("Plan 90 days", card.findViewById<TextView>(R.id.title_text).text.toString())
        card.performClick()
        val player = shadowOf(app).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, player.component?.className)
        // The video id comes from _id, and the exam id matches the one passed to start.
        assertEquals("v1", player.getStringExtra("video_id"))
        assertEquals("ssc-cgl", player.getStringExtra("exam_id"))
    }
}
