/*
 * Checks, in a Robolectric environment with no Chrome package installed, that
 * ChromeLauncher.openUrl starts no activity and shows a toast asking the user to install and
 * enable Chrome.
 */
package app.chrome

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChromeLauncherTest {

    @Test
    fun withoutChromeTheLinkIsNotOpenedAndTheUserIsAskedToInstallIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        ChromeLauncher.openUrl(activity, "https://example.com/notes")

        // nextStartedActivity is null only if nothing was launched from this activity, so no
        // intent left it.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Please install and enable Chrome on your phone", ShadowToast.getTextOfLatestToast())
    }
}
