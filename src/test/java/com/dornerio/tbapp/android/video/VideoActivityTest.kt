/*
 * Tests how VideoActivity takes its video id, using the "video_id" intent extra. The id can come
 * from a web link whose path ends in the id. It can also come from a tapped EntityViewHolder row,
 * both on a freshly built page and after the page goes through pause, stop and resume.
 */
package com.dornerio.tbapp.android.video

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ixbevex.viewholders.EntityViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {

    @Test
    fun playsTheVideoOfAWebLinkThenTheTappedNextVideo() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/videos/v42"))
            .setClass(RuntimeEnvironment.getApplication(), VideoActivity::class.java)
        val activity = Robolectric.buildActivity(VideoActivity::class.java, link).setup().get()

        // The link's path ends in v42; the page must move that into the "video_id" extra and clear
        // the intent's data.
        assertEquals("v42", activity.intent.getStringExtra("video_id"))
        assertNull(activity.intent.data)

        // The row is inflated with the activity as its context but is never attached. Its click
        // must still reach that activity and replace "video_id" with v7.
        val row = EntityViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.item_video_share_horizontal, FrameLayout(activity), false)
        )
        row.bind(Entity().apply { id = "v7"; name = "Next" })
        row.itemView.performClick()
        assertEquals("v7", activity.intent.getStringExtra("video_id"))
    }

    @Test
    fun aNextVideoTappedAfterReturningToThePagePlays() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/videos/v42"))
            .setClass(RuntimeEnvironment.getApplication(), VideoActivity::class.java)
        // The controller is kept, not just the activity, so that lifecycle steps can be driven on
        // it.
        val page = Robolectric.buildActivity(VideoActivity::class.java, link).setup()
        // The student leaves the app and comes back to the page.
        page.pause().stop().restart().start().resume()

        // Same row and click as the first test, now run after a full pause-to-resume cycle.
        val row = EntityViewHolder(
            LayoutInflater.from(page.get()).inflate(R.layout.item_video_share_horizontal, FrameLayout(page.get()), false)
        )
        row.bind(Entity().apply { id = "v7"; name = "Next" })
        row.itemView.performClick()
        assertEquals("v7", page.get().intent.getStringExtra("video_id"))
    }
}
