/*
 * Robolectric tests of CommonFeedbackBottomSheet. The feedback form list is served as JSON from a
 * local MockWebServer, whose address the app reads from a system property set in @Before. Each
 * test shows the sheet for a 2-star rating on a test and polls until the options container holds
 * the form's options. It then either checks the vertical order of stars, title, options, comment
 * box and submit button, or taps another star and checks that the sheet switches forms. Forms are
 * chosen by their ratings list.
 */
package app.feedback.viewmodel

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CommonFeedbackBottomSheetTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // The property must be set before the sheet makes its request, and it is cleared
        // afterwards so later tests do not reach this server.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun aTestsRatingShowsItsFormsOptionsOneUnderAnotherOverTheCommentAndSubmit() {
        // One active form for rating 2 with two active options, so the sheet should show its title
        // and both options.
        File(folder.root, "api/v2/feedback-form.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"forms":[{"_id":"f1","title":"What went wrong?","ratings":[2],"isActive":true,
               "options":[{"_id":"o1","text":"Too hard","isActive":true},{"_id":"o2","text":"Unclear questions","isActive":true}]}]}}""")
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        // visible() attaches the activity's window, so views are laid out and window positions are
        // meaningful.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        // As the test analysis shows it for a rating of 2 stars.
        val extras = CommonFeedbackBottomSheetExtras().apply {
            setRating(2)
            setCommonFeedbackExtras(CommonFeedbackExtras().apply {
                entityId = "test-1"; entityType = "tests"; module = "tests"; docId = "test-1"
            })
        }
        val sheet = CommonFeedbackBottomSheet.newInstance(extras)
        // show commits the sheet under the tag feedback_sheet. The form arrives later from the
        // server, which is why the loop below polls.
        sheet.show(activity.supportFragmentManager, "feedback_sheet")
        val end = System.currentTimeMillis() + 20_000
        // Re-reads the container on each call, because sheet.view is null until the sheet's view
        // is created.
        fun options() = sheet.view?.findViewById<android.view.ViewGroup>(R.id.options_container)
        // Waits until at least two option views exist, for up to 20 seconds.
        while ((options()?.childCount ?: 0) < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val root = sheet.requireView()
        // Window coordinates let views in different parents be compared directly.
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        fun bottom(view: View) = top(view) + view.height

        val title = root.findViewById<TextView>(R.id.title_text)
        assertEquals("What went wrong?", title.text.toString())
        val first = options()!!.getChildAt(0)
        val second = options()!!.getChildAt(1)
        // The title is above the first option, the first option above the second, and the first
        // option has a real height.
        assertTrue(top(first) >= bottom(title) && top(second) >= bottom(first) && first.height > 0)
        val star = root.findViewById<View>(R.id.rating_star5)
        // The fifth star has width and ends above the title.
        assertTrue(star.width > 0 && bottom(star) <= top(title))
        val submit = root.findViewById<TextView>(R.id.submit_button)
        assertEquals("Submit feedback", submit.text.toString())
        // The comment input lies below the last option, and the submit button lies below the
        // input.
        assertTrue(top(root.findViewById(R.id.comment_input)) >= bottom(second) && top(submit) >= bottom(root.findViewById(R.id.comment_input)))
    }
    @Test
    fun aStarWhoseFormHasNoOptionsTakesAwayTheOptionsTickedOnTheEarlierForm() {
        // Form f1 applies to 2 stars with one option, and f2 applies to 4 stars with an empty
        // options list.
        File(folder.root, "api/v2/feedback-form.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"forms":[{"_id":"f1","title":"What went wrong?","ratings":[2],"isActive":true,
               "options":[{"_id":"o1","text":"Too hard","isActive":true}]},
               {"_id":"f2","title":"Anything to add?","ratings":[4],"isActive":true,"options":[]}]}}""")
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        val extras = CommonFeedbackBottomSheetExtras().apply {
            setRating(2)
            setCommonFeedbackExtras(CommonFeedbackExtras().apply {
                entityId = "test-1"; entityType = "tests"; module = "tests"; docId = "test-1"
            })
        }
        val sheet = CommonFeedbackBottomSheet.newInstance(extras)
        sheet.show(activity.supportFragmentManager, "feedback_sheet")
        val end = System.currentTimeMillis() + 20_000
        fun options() = sheet.view?.findViewById<android.view.ViewGroup>(R.id.options_container)
        // Here one option view is enough to continue.
        while ((options()?.childCount ?: 0) < 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Ticks the only option of the 2-star form before the star changes.
        options()!!.getChildAt(0).findViewById<android.widget.CheckBox>(R.id.option_check_box).performClick()

        // Four stars: that form asks nothing to tick, so the 2-star form's option is gone.
        sheet.requireView().findViewById<View>(R.id.rating_star4).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The title is f2's, so the sheet picked the form whose ratings include 4.
        assertEquals("Anything to add?", sheet.requireView().findViewById<TextView>(R.id.title_text).text.toString())
        // No option views remain, so the option ticked on f1 is not carried over.
        assertEquals(0, options()!!.childCount)
    }
}
