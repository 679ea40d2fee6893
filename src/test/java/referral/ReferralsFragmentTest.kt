/*
 * Robolectric tests of the referral page, opened inside DashboardActivity through the
 * "handle_drawer_page_navigation" extra carrying the referral link. Each test saves a server token
 * and a student parsed from JSON into AppPrefs, and only then builds the activity. Tests that load
 * data point ServerAddress.SETTING at a MockWebServer that answers from JSON files in a temporary
 * folder through DataFolderDispatcher, where a file's path mirrors the request path. They clear
 * the property, shut the server down and delete the folder in a finally block, so a failed
 * assertion does not leave the address set for later tests. The checks cover the verified-number
 * text, the how-it-works steps and the code's layout, the share and redeem controls, the redeem
 * request, and the leaderboard's columns.
 */
package referral

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.models.misc.Student
import instances.GSONInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReferralsFragmentTest {

    @Test
    fun aStudentWithAVerifiedMobileIsNotAskedToAddOne() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        // The student as the sign-in saves them (api/v2/students/me).
        AppPrefs.saveStudent(GSONInstance.getInstance().fromJson(
            """{"_id":"s1","name":"Asha","mobile":"9876543210","mobileVerified":"9876543210"}""", Student::class.java))
        // The drawer's referral row (its link names the page).
        val intent = Intent(app, DashboardActivity::class.java).putExtra("handle_drawer_page_navigation", "app://home/referral")
        // setup() takes the activity through create, start and resume; the idle that follows runs
        // the work those steps posted to the main looper.
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The saved mobileVerified value appears after a plus sign, followed by a Change link
        // text.
        assertEquals("Your number +9876543210 is verified. Change",
            activity.findViewById<TextView>(R.id.verify_phone_text).text.toString())
    }

    @Test
    fun thePageShowsItsThreeHowItWorksStepsAndTheCodeUnderItsLabel() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        AppPrefs.saveStudent(GSONInstance.getInstance().fromJson(
            """{"_id":"s1","name":"Asha","referral":{"id":"ASHA50","coins":0}}""", Student::class.java))
        server.Online.mark()
        val intent = Intent(app, DashboardActivity::class.java).putExtra("handle_drawer_page_navigation", "app://home/referral")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val steps = listOf(R.id.explanation1, R.id.explanation2, R.id.explanation3).map { activity.findViewById<TextView>(it) }
        // The failure message lists the step texts. Each step must be non-blank, shown, and laid
        // out with a width above zero.
        assertTrue(steps.map { it.text }.toString(), steps.all { it.text.isNotBlank() && it.isShown && it.width > 0 })
        // The code stands under its label in its card, both clear of the page's left edge.
        val code = activity.findViewById<TextView>(R.id.referral_code)
        val card = activity.findViewById<ViewGroup>(R.id.referral_code_card)
        // The label is taken as the sibling just before the code in the card, so this check
        // depends on that child order.
        val label = card.getChildAt(card.indexOfChild(code) - 1) as TextView
        assertEquals("Your referral code", label.text.toString())
        // Both views share the card as parent, so their top, bottom and left values are in the
        // same coordinate frame and can be compared directly.
        assertTrue(label.isShown && label.bottom <= code.top && code.left > 0 && label.left > 0)
    }

    @Test
    fun thePageShowsTheStudentsOwnCodeWithWordedShareButtonsAndARedeemRow() {
        val folder = java.nio.file.Files.createTempDirectory("referral").toFile()
        // The file's path mirrors the redeem endpoint; its body answers that request with success
        // and a message.
        java.io.File(folder, "api/v1/students/me/partial.json").apply { parentFile!!.mkdirs() }.writeText("""{"success":true,"message":"Code applied"}""")
        val standIn = okhttp3.mockwebserver.MockWebServer().apply { dispatcher = server.DataFolderDispatcher(folder); start() }
        // The app's server address is read from this system property, so it must be set before the
        // activity is built.
        System.setProperty(com.dornerio.tbapp.network.ServerAddress.SETTING, standIn.url("/").toString())
        // finally runs the cleanup even when an assertion inside throws.
        try { showsTheCodeSharesAndRedeems(standIn) } finally {
            System.clearProperty(com.dornerio.tbapp.network.ServerAddress.SETTING)
            standIn.shutdown()
            folder.deleteRecursively()
        }
    }

    private fun showsTheCodeSharesAndRedeems(standIn: okhttp3.mockwebserver.MockWebServer) {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        AppPrefs.saveStudent(GSONInstance.getInstance().fromJson(
            """{"_id":"s1","name":"Asha","referral":{"id":"ASHA50","coins":0}}""", Student::class.java))
        server.Online.mark()
        val intent = Intent(app, DashboardActivity::class.java).putExtra("handle_drawer_page_navigation", "app://home/referral")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("ASHA50", activity.findViewById<TextView>(R.id.referral_code).text.toString())
        // The four share buttons side by side, each with its word; the redeem field with its hint beside its button.
        val box = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        val shares = listOf(R.id.whatsapp_share, R.id.fb_share, R.id.messenger_share, R.id.more_share).map { activity.findViewById<ViewGroup>(it) }
        // Each share button's first child is its label TextView.
        assertEquals(listOf("WhatsApp", "Facebook", "Messenger", "More"), shares.map { (it.getChildAt(0) as TextView).text.toString() })
        val field = activity.findViewById<EditText>(R.id.redeem_promotion_code)
        val redeem = activity.findViewById<TextView>(R.id.referral_redeem_button)
        val controls = shares + field + redeem
        // Every control must measure at least 48 by 48 pixels; on failure the message lists all
        // the boxes.
        assertTrue(controls.map { box(it) }.toString(), controls.all { box(it).width() >= 48 && box(it).height() >= 48 })
        // Each ordered pair of distinct controls is checked, so any overlap fails whichever of the
        // two comes first.
        controls.forEach { a -> (controls - a).forEach { b -> assertFalse(Rect.intersects(box(a), box(b))) } }
        assertEquals("Redeem", redeem.text.toString())
        // The field must have a hint and be wider than half the window's decor view.
        assertTrue(field.hint.isNotBlank() && field.width > activity.window.decorView.width / 2)
        // More shares the code through the share sheet.
        shares[3].performClick()
        val sheet = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        // The chooser wraps the real share intent in EXTRA_INTENT, and that intent's EXTRA_TEXT
        // must contain the student's code.
        assertTrue(sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ASHA50"))
        // A friend's code typed and redeemed is sent; once applied, the redeem row goes.
        field.setText("FRIEND10")
        redeem.performClick()
        // takeRequest waits up to 5 s for each request and returns null on timeout, which ends the
        // sequence. Other calls are skipped until the partial update arrives; if it never does,
        // first() throws.
        val sent = generateSequence { standIn.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS) }.first { it.path!!.contains("students/me/partial") }
        // The typed code travels as the refLink query parameter.
        assertEquals("FRIEND10", sent.requestUrl!!.queryParameter("refLink"))
        val end = System.currentTimeMillis() + 10_000
        val row = activity.findViewById<View>(R.id.enter_referral_code_container)
        // The answer arrives off the main thread, so this loop idles the looper every 20 ms for up
        // to 10 s. The assert below reports the failure if the row never hid.
        while (row.visibility == View.VISIBLE && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(View.GONE, row.visibility)
    }

    @Test
    fun theLeaderboardHeadsItsColumnsAndShowsEachEntryOnOneLineUnderThem() {
        val folder = java.nio.file.Files.createTempDirectory("referral").toFile()
        // The leaderboard file holds two leaders and the student's own entry, which has no name.
        java.io.File(folder, "api/v2/students/referrals/leaderboard.json").apply { parentFile!!.mkdirs() }.writeText("""{"success":true,
            "curTime":"2024-03-05T10:00:00Z","data":{"leaderBoardDetails":[
            {"appCount":1,"count":12,"name":"Ravi K","nonAppCount":0,"point":120,"rank":1,"sid":"a","sum":600},
            {"appCount":1,"count":9,"name":"Meena S","nonAppCount":0,"point":90,"rank":2,"sid":"b","sum":450}],
            "studentDetails":{"appCount":0,"count":1,"nonAppCount":0,"point":10,"rank":40,"sid":"s1","sum":50}}}""")
        val standIn = okhttp3.mockwebserver.MockWebServer().apply { dispatcher = server.DataFolderDispatcher(folder); start() }
        System.setProperty(com.dornerio.tbapp.network.ServerAddress.SETTING, standIn.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppPrefs.init(app)
            AppPrefs.saveServerToken("token", 3600)
            AppPrefs.saveStudent(GSONInstance.getInstance().fromJson(
                """{"_id":"s1","name":"Asha","referral":{"id":"ASHA50","coins":0}}""", Student::class.java))
            server.Online.mark()
            val intent = Intent(app, DashboardActivity::class.java).putExtra("handle_drawer_page_navigation", "app://home/referral")
            val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
            val board = activity.findViewById<ViewGroup>(R.id.leaderboard_ll)
            val end = System.currentTimeMillis() + 10_000
            // Waits for at least five children: the heading, a divider, two leaders and the
            // student's own row.
            while (board.childCount < 5 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            // Forces another layout pass after the rows are added, so their positions are measured
            // before being compared.
            activity.window.decorView.requestLayout()
            shadowOf(Looper.getMainLooper()).idle()

            // The heading row, the divider, the two leaders and the student's own row.
            val cells = { row: Int -> listOf(R.id.rank, R.id.name, R.id.signup, R.id.cashback, R.id.points).map { board.getChildAt(row).findViewById<TextView>(it) } }
            assertEquals(listOf("Rank", "Name", "Sign-ups", "Cashback", "Points"), cells(0).map { it.text.toString() })
            // The first leader's row shows rank 1 as "#1", count 12 as sign-ups "12", sum 600 as
            // "₹600" and point 120 as "120".
            assertEquals(listOf("#1", "Ravi K", "12", "₹600", "120"), cells(2).map { it.text.toString() })
            // The student's own entry shows "You" in the name column, since it has no name; its
            // rank 40 becomes "#40".
            assertEquals(listOf("#40", "You", "1", "₹50", "10"), cells(4).map { it.text.toString() })
            // Each entry on one line, each value under its column's heading.
            listOf(2, 3, 4).forEach { row ->
                assertTrue(cells(row).all { it.top == cells(row)[0].top && it.width > 0 })
                // Each value must start at the same left as its column's heading.
                assertEquals(cells(0).map { it.left }, cells(row).map { it.left })
            }
            activity.finish()
        } finally {
            System.clearProperty(com.dornerio.tbapp.network.ServerAddress.SETTING)
            standIn.shutdown()
            folder.deleteRecursively()
        }
    }
}
