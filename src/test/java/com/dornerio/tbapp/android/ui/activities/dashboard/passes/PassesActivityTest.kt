/*
 * Drives the passes activity under Robolectric against a local MockWebServer that answers from
 * JSON files written into a temporary folder. Each test writes the answers it needs and builds
 * PassesActivity. It then polls the main looper until the page shows what the test waits for, lays
 * the list out at a fixed size and reads texts, bounds, fragments or started activities. The
 * server and the system property pointing at it are set up before each test and removed after it.
 * Coupon and payment tests chain the passes page, the coupon dialog and the payment activity in
 * the order a student taps them.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.courses.ui.TestPassNoticeViewHolder
import app.passes.ui.PassAdvanceExperienceViewHolder
import app.passes.ui.PassMustHaveViewHolder
import app.payment.card.AllPaymentFragment
import app.prefs.AppPrefs
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import app.viewholders.PassesViewModel
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.passes.PassTitleHeading
import com.dornerio.tbapp.models.passes.models.PassMustHaveClass
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.ui.R
import coupon.apply.CouponApplyDialog
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import pass.bottomsheet.TbPassBottomSheet
import pass.viewholders.PassCardViewHolder
import server.DataFolderDispatcher
import server.Online

@RunWith(RobolectricTestRunner::class)
class PassesActivityTest {

    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards, so files written
     * in one test never reach the next.
     */
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server.
     */
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        // Every request is answered from files under the temporary folder, so a test controls the
        // page's data by writing files there.
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // The address is set to the local server's root URL before any activity in the test is
        // built.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        // Cleared before shutdown, so a later test in the same JVM does not find the address of a
        // server that no longer listens.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Writes json at path relative to the folder root and creates missing parent directories
     * first. parentFile is at least the folder root, so the !! cannot fail.
     */
    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Collects the text of every shown TextView under view, depth first in child order. isShown
     * also drops views under a hidden ancestor, so assertions see only what is on screen. EditText
     * counts as well, because it is a TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view's bounds in the list's coordinates. */
    private fun bounds(list: RecyclerView, view: View) = Rect(0, 0, view.width, view.height).also { list.offsetDescendantRectToMyCoords(view, it) }

    /**
     * Drains the main looper and sleeps 20 ms between checks of done, so background work such as
     * network calls can post back. After 20 seconds it stops without failing, and the assertion
     * that follows reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun thePageListsItsRowsAndTheNoticeOpensThePassSheet() {
        // setup() takes the activity through to resume. The fragment is then found by the tag
        // PassesFragment, so the activity must keep adding it under that tag.
        val activity = Robolectric.buildActivity(PassesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("PassesFragment") as PassesFragment
        // ViewModelProvider(fragment) returns the instance the fragment already holds, so values
        // set on it reach the page.
        val viewModel = ViewModelProvider(fragment).get(PassesViewModel::class.java)
        // The page's own request fails (no server in tests): wait for its error before posting rows.
        idleUntil { viewModel.pageDataResult.value is RequestResult.Error<*> }

        val rows = arrayListOf<Any>(
            ReferInformationItem(20, null, 1, "Asha", 0, "s1", null),
            TestPassNoticeItem(5, "Add more days"),
            PassTitleHeading(title = "Why a pass"),
            PassMustHaveClass()
        )
        // Rows of four kinds, one each. The asserts below expect position 0 to be the referral
        // strip and position 1 the notice.
        viewModel.pageDataResult.value = RequestResult.Success(rows)
        shadowOf(Looper.getMainLooper()).idle()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // itemCount lags the LiveData value until the looper has run the observer, so the test
        // waits for all four rows.
        idleUntil { list.adapter!!.itemCount == 4 }
        // The page may already be laid out, scrolled past its first row: lay it out from the top.
        list.scrollToPosition(0)
        // measure(0, 0) passes UNSPECIFIED specs. The layout then fixes the list at 1000 by 4000
        // px, tall enough that positions 0 and 1 have view holders for the lookups below.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        assertEquals(4, list.adapter!!.itemCount)
        // The bottom bar is expected to be visible once rows have arrived.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.bottomContainer).visibility)
        val strip = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.referral_strip_tv)
        // The strip is built from the item: the first argument, 20, reads as 20%, and the name
        // given as the fourth argument appears in the text.
        assertEquals("Hurray! Asha referred you. You get 20% off", strip.text.toString())

        // The notice's button asks the page for more days: the pass sheet opens.
        val notice = list.findViewHolderForAdapterPosition(1) as TestPassNoticeViewHolder
        notice.itemView.findViewById<TextView>(R.id.cta_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is looked up by TbPassBottomSheet.tagNameValue in the activity's fragment
        // manager. The notice must therefore add it there under that tag, not in a child manager.
        assertTrue(activity.supportFragmentManager.findFragmentByTag(TbPassBottomSheet.tagNameValue) is TbPassBottomSheet)
    }

    @Test
    fun thePassesOfTheFolderReadTheirValidityAndPriceApartAndTheMustHaveBlocksShowTheirRows() {
        // The examCountInfo value here is expected later as the row text Covers 2 exams.
        write("api/v2/passes/page.json", """{"success":true,"data":{"examCountInfo":"Covers 2 exams"}}""")
        // An empty superGroup list keeps this request successful without adding rows.
        write("api/v2/passes/exams-covered.json", """{"success":true,"data":{"superGroup":[]}}""")
        // As the server sends them: a validity (ms), no durationDesc.
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{"tbPasses":[
            {"_id":"p1","title":"Pass Pro","cost":499,"validity":31536000000},
            {"_id":"p2","title":"Pass Basic","cost":199,"validity":2592000000}]}}""")
        // Online.mark() runs before the activity is built, as in every test here that expects the
        // page to load from the folder.
        Online.mark()
        val activity = Robolectric.buildActivity(PassesActivity::class.java).setup().get()
        val list = activity.supportFragmentManager.findFragmentByTag("PassesFragment")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits only for the first row. The cards and blocks are then read from whatever the
        // layout below binds.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Exact 1080 by 1920 px specs give the list a phone-sized viewport. Only rows inside it
        // get child views, so every block asserted below must fit on the first screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // View holders of the laid-out children only, in screen order.
        val holders = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }

        // associateBy keeps the last card for each heading. The key check therefore proves that
        // both titles are present and no others, not that each appears only once.
        val cards = holders.filterIsInstance<PassCardViewHolder>().associateBy { it.itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.heading).text.toString() }
        assertEquals(setOf("Pass Pro", "Pass Basic"), cards.keys)
        val card = cards.getValue("Pass Pro").itemView
        // Validity is in milliseconds. 31536000000 divided by 86400000 ms per day gives 365 days,
        // and 2592000000 gives 30, the numbers the card texts must read.
        assertTrue(texts(card).toString(), texts(card).containsAll(listOf("Valid for 365 Days", "₹499")))
        assertTrue(texts(card).toString(), texts(cards.getValue("Pass Basic").itemView).contains("Valid for 30 Days"))
        // A literal null in any text flags a field the server's pass lacks, such as the absent
        // durationDesc, rendered as a string.
        assertFalse(texts(list).toString(), texts(list).any { "null" in it })
        // The title and its price side by side, each readable; the two cards one below the other.
        val title = bounds(list, card.findViewById(com.dornerio.tbapp.R.id.heading))
        val price = bounds(list, card.findViewById(com.dornerio.tbapp.R.id.costper_month))
        // Both rects are in list coordinates, so they compare directly. The price must have width,
        // must not overlap the title and must start right of the title's right edge.
        assertTrue("$title $price", title.width() > 0 && price.width() > 0 && !Rect.intersects(title, price) && price.left > title.right)
        // Either order is accepted, so the check holds whichever pass the page places first.
        assertTrue(cards.getValue("Pass Basic").itemView.top >= card.bottom || card.top >= cards.getValue("Pass Basic").itemView.bottom)

        // Under their headings the two blocks list their points, as tall as their lines: the rows after them still on screen.
        val mustHave = holders.filterIsInstance<PassMustHaveViewHolder>().single().itemView
        // single() fails if the must-have block or the advanced block is missing or bound twice
        // among the laid-out rows.
        val advance = holders.filterIsInstance<PassAdvanceExperienceViewHolder>().single().itemView
        // The must-have texts must equal the string array pass_must_have_points in order, so any
        // extra shown text in that block fails the test.
        assertEquals(activity.resources.getStringArray(com.dornerio.tbapp.R.array.pass_must_have_points).toList(), texts(mustHave))
        // The advanced block is checked only for exactly three shown texts, not for their words.
        assertEquals(3, texts(advance).size)
        // A height of 1 to 600 px rejects both a collapsed block and one that stretches down the
        // screen. The advanced block must start at or below the must-have block's bottom.
        assertTrue(mustHave.height in 1..600 && advance.top >= mustHave.bottom)
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Must-have pass", "Experience advanced preparation", "Covers 2 exams")))
    }

    /** The passes page on two passes of the folder, laid out on a phone's screen. */
    private fun openOnTwoPasses(): View {
        // The page data is empty, so no examCountInfo row appears in these tests.
        write("api/v2/passes/page.json", """{"success":true,"data":{}}""")
        write("api/v2/passes/exams-covered.json", """{"success":true,"data":{"superGroup":[]}}""")
        // These passes carry durationInDays and oldCost instead of validity, and only p1 has
        // isRecommended.
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{"tbPasses":[
            {"_id":"p1","type":"globalPass","title":"Pass Pro","cost":499,"oldCost":999,"durationInDays":365,"isRecommended":true,"isJuspayTrans":true},
            {"_id":"p2","type":"globalPass","title":"Pass Basic","cost":199,"oldCost":299,"durationInDays":30,"isJuspayTrans":true}]}}""")
        Online.mark()
        val activity = Robolectric.buildActivity(PassesActivity::class.java).setup().visible().get()
        // The fragment's root view. Its context is the PassesActivity, which couponDialog and the
        // tests cast it back to.
        val page = activity.supportFragmentManager.findFragmentByTag("PassesFragment")!!.requireView()
        // Returns as soon as any row is bound. Callers wait for their own rows after this.
        idleUntil { (page.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 }
        return page
    }

    /**
     * Applies the same exact phone-sized measure and layout as the second test to any view,
     * usually the page root, so the coupon strip and the list get real sizes.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Returns the first CouponApplyDialog in the activity's fragment manager, or null once it has
     * been removed. The tests use the null to know the dialog closed.
     */
    private fun couponDialog(page: View) =
        (page.context as PassesActivity).supportFragmentManager.fragments.filterIsInstance<CouponApplyDialog>().firstOrNull()

    @Test
    fun theCouponOfferStripReadsItsWordsAndItsLinkOpensTheCouponDialog() {
        val page = openOnTwoPasses()
        layOut(page)
        val text = page.findViewById<TextView>(com.dornerio.tbapp.R.id.coupon_code_tv)
        val link = page.findViewById<TextView>(com.dornerio.tbapp.R.id.more_offer_tv)
        // Both strings are compared in one list, so a failure message shows both.
        assertEquals(listOf("Save more with a coupon", "View offers"), listOf(text.text.toString(), link.text.toString()))
        // Rect of v in window coordinates: its window location plus its laid-out width and height.
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        // Text and link must each have width and must not overlap in the window.
        assertTrue("${at(text)} ${at(link)}", at(text).width() > 0 && at(link).width() > 0 && !Rect.intersects(at(text), at(link)))

        // The click alone must add the dialog once the looper has run the fragment transaction.
        link.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(couponDialog(page) != null)
    }

    /**
     * NATIVE graphics mode makes Robolectric draw into real bitmaps, so the pixel count at the end
     * sees what the card paints.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCouponAppliedOnThePassesPageShowsItsPriceOnTheCard() {
        // The coupon answer names only p1, at 399. The Pass Pro card, id p1, must then show ₹399,
        // and Pass Basic, p2, is left as it was.
        write("api/v2.1/students/coupon@coupon=SAVE10.json", """{"success":true,"data":{"products":[{"_id":"p1","cost":399,"oldCost":999}],"coupon":{}}}""")
        val page = openOnTwoPasses()
        page.findViewById<View>(com.dornerio.tbapp.R.id.more_offer_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = couponDialog(page)!!.requireView()
        dialog.findViewById<EditText>(com.dornerio.tbapp.R.id.coupon_code_et).setText("SAVE10")
        // The apply request completes asynchronously, so the card's price is polled below rather
        // than read at once.
        dialog.findViewById<View>(com.dornerio.tbapp.R.id.apply_btn).performClick()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        // The card is looked up again on each call because the list may rebind or replace its
        // children when the price changes.
        fun card() = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<PassCardViewHolder>()
            .firstOrNull { it.itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.heading).text.toString() == "Pass Pro" }?.itemView
        // Waits on the shown price, which is the visible end of the whole coupon round trip.
        idleUntil { card()?.findViewById<TextView>(com.dornerio.tbapp.R.id.costper_month)?.text?.toString() == "₹399" }
        // The list is laid out again so card sizes are current before the width and pixel checks.
        layOut(list)

        val card = card()!!
        assertEquals("₹399", card.findViewById<TextView>(com.dornerio.tbapp.R.id.costper_month).text.toString())
        // The card plays its coupon-applied animation over its content, then shows the card again.
        val saved = card.findViewById<TextView>(com.dornerio.tbapp.R.id.coupon_applied_amount_saved)
        // Right after the apply, the saved-amount view must be shown and have width.
        assertTrue(texts(card).toString(), saved.isShown && saved.width > 0)
        // Advancing the looper clock by four seconds lets the card's animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        assertTrue(card.findViewById<View>(com.dornerio.tbapp.R.id.costper_month).isShown)
        // Nothing of the celebration stays over the card: no amber of its square where the card is drawn.
        val drawn = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888).also { card.draw(Canvas(it)) }
        val pixels = IntArray(card.width * card.height).also { drawn.getPixels(it, 0, card.width, 0, 0, card.width, card.height) }
        // Counts pixels with red above 220, green from 130 to 200 and blue below 70. Any such
        // pixel means the celebration is still drawn over the card.
        assertEquals(0, pixels.count { Color.red(it) > 220 && Color.green(it) in 130..200 && Color.blue(it) < 70 })
    }

    @Test
    fun aSecondCouponThatFitsNoPassIsToldNotApplicable() {
        // SAVE10 fits p1. OTHER5 names only p9, which neither pass on the page has, so it must be
        // refused.
        write("api/v2.1/students/coupon@coupon=SAVE10.json", """{"success":true,"data":{"products":[{"_id":"p1","cost":399,"oldCost":999}],"coupon":{}}}""")
        write("api/v2.1/students/coupon@coupon=OTHER5.json", """{"success":true,"data":{"products":[{"_id":"p9","cost":99,"oldCost":199}],"coupon":{}}}""")
        val page = openOnTwoPasses()
        // Opens the dialog afresh for each code, because a successful apply closes it.
        fun apply(code: String) {
            page.findViewById<View>(com.dornerio.tbapp.R.id.more_offer_tv).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = couponDialog(page)!!.requireView()
            dialog.findViewById<EditText>(com.dornerio.tbapp.R.id.coupon_code_et).setText(code)
            dialog.findViewById<View>(com.dornerio.tbapp.R.id.apply_btn).performClick()
        }
        apply("SAVE10")
        // A closed dialog marks the first coupon's success, and no toast may have appeared by
        // then.
        idleUntil { couponDialog(page) == null }
        // getTextOfLatestToast returns null when no toast has been shown in this test.
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        apply("OTHER5")
        // Waits for the first toast, which must carry the not-applicable message.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Coupon Code is not applicable", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCouponAppliedOnThePaymentPageOfAPassShowsItsPrice() {
        // The same SAVE10 answer as on the passes page, now expected to change the payment page's
        // price.
        write("api/v2.1/students/coupon@coupon=SAVE10.json", """{"success":true,"data":{"products":[{"_id":"p1","cost":399,"oldCost":999}],"coupon":{}}}""")
        // Student profile and payment auth answers are written for the payment flow before the
        // page opens.
        write("api/v2/students/me.json", """{"success":true,"data":{"_id":"student-1","mobileVerified":"9999999999"}}""")
        write("api/v1/students/juspay-auth.json", """{"success":true,"data":{"sid":"student-1","customer_id":"cust1"}}""")
        val page = openOnTwoPasses()
        // The token is saved after the page has opened and before Buy is tapped.
        AppPrefs.saveServerToken("token", 3600)
        // The page's Buy on its chosen pass opens the payment page.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        page.findViewById<View>(com.dornerio.tbapp.R.id.buyPassBtn).performClick()
        val passes = page.context as PassesActivity
        // peek leaves the started intent in place, so nextStartedActivity below can still take it.
        idleUntil { shadowOf(passes).peekNextStartedActivity() != null }
        // The payment activity is built from the exact intent the passes page started, so it
        // receives whatever extras the page put on it.
        val payment = Robolectric.buildActivity(AllPaymentsActivity::class.java, shadowOf(passes).nextStartedActivity).setup()
        val fragment = payment.get().supportFragmentManager.findFragmentByTag("allPaymentFragment") as AllPaymentFragment
        // 499 is p1's cost, so Buy carried Pass Pro. The payment page shows the amount with a
        // space after the rupee sign.
        assertEquals("₹ 499", fragment.binding.tvPrice.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        fragment.binding.couponCodeLayout.moreOfferTv.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // On the payment page the dialog lives in the payment fragment's child fragment manager,
        // not the activity's, and exactly one must be there.
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<CouponApplyDialog>().single().requireView()
        dialog.findViewById<EditText>(com.dornerio.tbapp.R.id.coupon_code_et).setText("SAVE10")
        dialog.findViewById<View>(com.dornerio.tbapp.R.id.apply_btn).performClick()
        idleUntil { fragment.binding.tvPrice.text.toString() == "₹ 399" }
        assertEquals("₹ 399", fragment.binding.tvPrice.text.toString())
        // The payment controller was built separately from the page, so it is taken down
        // explicitly.
        payment.pause().stop().destroy()
    }

    @Test
    fun aPassPaidForFromThePageShowsAsHeldOnItWithoutReopeningIt() {
        // The student's pass once paid: until the payment succeeds the stand-in answers that they hold none.
        write("api/v2/students/me/pass-details.json", """{"success":true,"data":{"hasActiveGlobalPass":true,"passExpiry":"${java.time.Instant.now().plus(java.time.Duration.ofDays(30))}"}}""")
        write("api/v2/students/me.json", """{"success":true,"data":{"_id":"student-1","mobileVerified":"9999999999"}}""")
        write("api/v1/students/juspay-auth.json", """{"success":true,"data":{"sid":"student-1","customer_id":"cust1"}}""")
        val page = openOnTwoPasses()
        AppPrefs.saveServerToken("token", 3600)
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        // Lays the page out before each read, so the texts reflect the current rows.
        val held = { layOut(page); texts(list).filter { it.startsWith("Your pass expires in") } }
        // Before payment, no row may start with Your pass expires in.
        assertEquals(emptyList<String>(), held())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        page.findViewById<View>(com.dornerio.tbapp.R.id.buyPassBtn).performClick()
        val passes = page.context as PassesActivity
        idleUntil { shadowOf(passes).peekNextStartedActivity() != null }
        val started = shadowOf(passes).nextStartedActivity
        val payment = Robolectric.buildActivity(AllPaymentsActivity::class.java, started).setup()

        // The payment succeeds (the payment SDK's stand-in never pays: the test's own call marks the pass paid),
        // and the payment page finishes paid, handing its result back to the passes page.
        (server.dispatcher as DataFolderDispatcher).markPaid("api/v2/students/me/pass-details")
        payment.get().finishWithSuccess("GlobalPass")
        // Two separately built activities do not pass results to each other here. The test
        // therefore hands the started intent and the payment activity's result code and data to
        // the passes activity, which receives them in onActivityResult.
        shadowOf(passes).receiveResult(started, shadowOf(payment.get()).resultCode, shadowOf(payment.get()).resultIntent)
        // Read as the window lays the page out.
        val shown = { texts(list).filter { it.startsWith("Your pass expires in") } }
        idleUntil { shown().isNotEmpty() }
        // The one list child whose texts contain the expiry line. single() fails if none or
        // several do.
        val notice = (0 until list.childCount).map { list.getChildAt(it) }.single { shown().any { h -> h in texts(it) } }
        // Both 29 and 30 are accepted, since some time passes between writing an expiry 30 days
        // ahead and the page counting whole days from it.
        assertTrue(shown().toString(), shown().single().matches(Regex("Your pass expires in (29|30) days")))
        // The notice must have a size and lie fully inside the list's height.
        assertTrue("the notice shows in the list: ${notice.top}", notice.width > 0 && notice.height > 0 && notice.top >= 0 && notice.bottom <= list.height)
        payment.pause().stop().destroy()
    }

    @Test
    fun aHeldPassesNoticeButtonReadsAddMoreDaysOrRenewPassAndOpensThePassSheetForIt() {
        (server.dispatcher as DataFolderDispatcher).markPaid("api/v2/students/me/pass-details")
        // markPaid above runs once for both cases. An expiry 30 days ahead expects Add more days
        // and source passAddMoreDays, and one 3 days ago expects Renew pass and passRenewal.
        for ((days, cta, source) in listOf(Triple(30L, "Add more days", "passAddMoreDays"), Triple(-3L, "Renew pass", "passRenewal"))) {
            // hasActiveGlobalPass comes from days > 0, so 30 gives true and -3 gives false.
            write("api/v2/students/me/pass-details.json", """{"success":true,"data":{"hasActiveGlobalPass":${days > 0},"passExpiry":"${java.time.Instant.now().plus(java.time.Duration.ofDays(days))}"}}""")
            // Each case opens a new PassesActivity against the file rewritten just above.
            val page = openOnTwoPasses()
            val list = page.findViewById<RecyclerView>(R.id.recyclerView)
            // Finds the notice's button through its view holder each time, because rows may be
            // rebound while loading.
            fun button() = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .filterIsInstance<TestPassNoticeViewHolder>().firstOrNull()?.itemView?.findViewById<TextView>(R.id.cta_tv)
            idleUntil { button() != null }
            layOut(page)
            val button = button()!!
            val at = bounds(list, button)
            assertEquals(cta, button.text.toString())
            // The button must be shown, have a size and sit inside the list's height after the
            // phone-sized layout.
            assertTrue("$cta at $at", button.isShown && at.width() > 0 && at.height() > 0 && at.top >= 0 && at.bottom <= list.height)

            button.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = (page.context as PassesActivity).supportFragmentManager.findFragmentByTag(TbPassBottomSheet.tagNameValue) as TbPassBottomSheet
            // The sheet's bundle under bundleKeyValue must name which kind of button opened it.
            assertEquals(source, sheet.requireArguments().getParcelable<TBPassBottomSheetBundle>(TbPassBottomSheet.bundleKeyValue)!!.source)
        }
    }
}
