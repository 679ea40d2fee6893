/*
 * Robolectric tests for the video player fragment, run once on its own and once hosted inside the
 * video dialog. Each test initialises AppPrefs and AppContextHolder with the test application,
 * then stores a SimpleExoBundle under the key "video_player_bundle_new" in the arguments. The
 * bundle's fourth value is expected back as moduleId: "video1" in the first test and "title" in
 * the second. The first test also expects the player view to exist, and the second expects the
 * dialog's child tagged "exo_player_dialog_fragment" to be the player fragment.
 */
package video.player

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SimpleExoPlayerFragmentTest {

    @Test
    fun theFreeLessonPlayerOpensWithItsBundleAndItsPlayerView() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val args = Bundle().apply {
            putParcelable(
                "video_player_bundle_new",
                SimpleExoBundle("class1", "class", "lesson1", "video1", null, true, false, false)
            )
        }
        val fragment = SimpleExoPlayerFragment.newInstance(args)

        // commitNow runs the transaction at once, so the fragment and its binding exist before the
        // assertions read them.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertEquals("video1", fragment.videoPlayerBundle?.moduleId)
        assertNotNull(fragment.binding?.playerView)
    }

    @Test
    fun theVideoDialogPlaysItsBundleInThePlayer() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val args = Bundle().apply {
            putParcelable(
                "video_player_bundle_new",
                SimpleExoBundle("subtitle", "promotionalEntity", "10:00", "title", null, false, false, false)
            )
        }

        val dialog = VideoPlayerDialogFragment.newInstance(args)
        dialog.show(activity.supportFragmentManager, "video")
        // show() commits the dialog asynchronously. Idling the main looper runs that commit, so
        // the dialog and its child player fragment exist before the lookup by tag.
        ShadowLooper.idleMainLooper()

        val player = dialog.childFragmentManager.findFragmentByTag("exo_player_dialog_fragment")
        assertTrue(player is SimpleExoPlayerFragment)
        assertEquals("title", (player as SimpleExoPlayerFragment).videoPlayerBundle?.moduleId)
    }
}
