/*
 * Renders the LiveClassGroup composable in a ComposeView with no lessons and isError set, then
 * checks that its merged semantics tree holds both empty-state texts. Texts are read from the
 * semantics of every Compose root found under the view, not from Android TextViews. The
 * choreographer is paused for the test and resumed in finally, together with the activity
 * teardown.
 */
package masterclass.dashboard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.masterclass.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveClassesSectionTest {

    /**
     * This walks the view tree depth-first and collects each view that is a Compose test root; it
     * does not search below a root.
     */
    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * With merging on, child texts are folded into their merging ancestor. Each node's Text
     * property is a list of AnnotatedString, flattened here to plain strings, and nodes without
     * text contribute nothing.
     */
    private fun texts(view: View) = roots(view)
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun aGroupWhoseClassesFailedToLoadShowsNoClassesToday() {
        // The loading skeleton shimmers for ever: frames run only as the clock is moved on.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val view = ComposeView(activity).apply {
            setContent {
                LiveClassGroup(
                    image = painterResource(R.drawable.ic_course_category_banking_insurance),
                    liveClassGroupTitle = "Banking",
                    lessons = emptyList(),
                    isSingleGroup = true,
                    isLoading = false,
                    isError = true,
                    onExploreClick = {},
                    onLessonClick = {},
                    onRemindMeClick = { _, _ -> }
                )
            }
        }
        activity.setContentView(view)
        try {
            // The looper clock is advanced a bounded 500 ms so composition and the first frames
            // run, while the skeleton's endless frames cannot keep the call from returning.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

            // The message argument prints every text found, which shows what rendered when the
            // check fails.
            assertTrue(texts(view).toString(), texts(view).containsAll(listOf("No classes today", "Tap below to see the timeline")))
        } finally {
            // The activity is destroyed while frames are still paused, which disposes the
            // composition. Then the global paused flag is reset, even when the assertion fails, so
            // later tests get running frames. The final 100 ms drains work posted during teardown.
            controller.pause().stop().destroy()
            ShadowChoreographer.setPaused(false)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
