package com.dornerio.tbapp.android.video_section.ui

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.videos.category.CategoryVideosFragment
import com.dornerio.tbapp.android.video.VideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import videos.AllVideosFragment

@RunWith(RobolectricTestRunner::class)
class VideoListActivityTest {

    @Test
    fun aCategoryOpensItsVideoPageAndAPickedVideoOpensThePlayer() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        VideoListActivity.startByCategory(host, "cat1")
        val activity = Robolectric.buildActivity(VideoListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout)
        assertTrue(page is CategoryVideosFragment)
        assertEquals("cat1", page!!.requireArguments().getString("categoryId"))

        (page as CategoryVideosFragment).onVideoSelected("e1", "v1", 0, "All videos")
        shadowOf(Looper.getMainLooper()).idle()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, player.component?.className)
        assertEquals("e1", player.getStringExtra("video_id"))
    }

    @Test
    fun withNoCategoryTheListShowsAllVideos() {
        val activity = Robolectric.buildActivity(VideoListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout) is AllVideosFragment)
    }
}
