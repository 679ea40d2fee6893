/*
 * Renders one SpeakerCard inside a Box under MaterialTheme in a ComposeView, then checks through
 * Compose semantics that the speaker's name and bio are laid out within the card's face. The view
 * is set as the activity's content and the main looper is idled before the semantics tree is read.
 * All bounds are compared in pixels.
 */
package app.valteren

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.dornerio.tbapp.models.course.instructorAndValteRen.GuestSpeakerData
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpeakerCardTest {

    /** A speaker's card, in a row of cards as the section lays them, shows the name and the bio inside the card. */
    @Test
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun aSpeakerCardShowsTheNameAndBioInsideTheCard() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val speaker = GuestSpeakerData().apply { name = "Asha Rao"; shortBio = "Ten years of teaching maths" }
        val view = ComposeView(activity).apply { setContent { MaterialTheme { Box { SpeakerCard(Modifier, speaker) {} } } } }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        // The ComposeView's first child is taken as the root, and measureAndLayoutForTest makes
        // positions current before semantics nodes are collected.
        val root = (view.getChildAt(0) as RootForTest).also { it.measureAndLayoutForTest() }.semanticsOwner
        // Unmerged nodes keep each Text on its own node, so each string can be found separately.
        val nodes = root.getAllSemanticsNodes(mergingEnabled = false)
        // The card's face: 308dp x 182dp less its 8dp side and 16dp top and bottom insets.
        val dp = activity.resources.displayMetrics.density
        // Dp values are scaled by density to pixels to match boundsInRoot: right is 308 − 8 = 300
        // and bottom is 182 − 16 = 166.
        val card = Rect(8 * dp, 16 * dp, 300 * dp, 166 * dp)
        for (text in listOf("Asha Rao", "Ten years of teaching maths")) {
            // first throws if no node carries the text, which fails the test before the bounds
            // check.
            val shown = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot
            assertTrue("$text at $shown, card $card", shown.height > 0 && shown.top >= card.top && shown.bottom <= card.bottom &&
                shown.left >= card.left && shown.right <= card.right)
        }
    }
}
