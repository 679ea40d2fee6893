/*
 * Tests the pass-choosing bottom sheet and the payment code around it. Some tests feed
 * TBPassBottomSheetViewModel or PassBottomSheetAdapter directly. Others open the sheet from
 * BasePaymentActivity.showTestPassesPopUp against a MockWebServer that answers from JSON files in
 * a temporary folder, after pointing the app at it through the ServerAddress.SETTING system
 * property and marking the device online. They cover listing and choosing passes, coupon prices
 * and the coupon row, the more offers dialog, starting a payment with the code, applying a coupon
 * on the payment page, the pass a coupon favours, payment view models sharing requests, and the
 * header's counts.
 */
package pass.bottomsheet

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.payment.card.AllPaymentFragment
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import coupon.apply.CouponApplyDialog
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.payment.BasePaymentActivity
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online

@RunWith(RobolectricTestRunner::class)
class TbPassBottomSheetTest {

    /**
     * A fresh folder per test holds that test's server files.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Idles the main looper, then sleeps, until the condition holds or 20 seconds pass; a timeout
     * returns quietly and leaves the following assertions to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Builds a pass titled Pass <id>, selected or not as asked.
     */
    private fun pass(id: String, selected: Boolean) = TBPass().apply {
        _id = id; title = "Pass $id"; isSelected = selected; testPassOffersMetadata.offerDescription = ""
    }

    @Test
    fun theSheetListsThePassesAndChoosingOneSelectsIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The sheet is opened with an empty bundle; the passes it shows are set on its view model
        // below.
        val sheet = TbPassBottomSheet.newInstance(android.os.Bundle())
        sheet.show(activity.supportFragmentManager, TbPassBottomSheet.tagNameValue)
        shadowOf(Looper.getMainLooper()).idle()
        // The provider is the sheet itself, so this is the instance the sheet shows.
        val viewModel = ViewModelProvider(sheet).get(TBPassBottomSheetViewModel::class.java)
        // The sheet's own load fails (no server in tests) and leaves the error in listItems.
        idleUntil { viewModel.listItems.value is Throwable }

        // A coupon row and two passes, the second of them chosen, so the list should hold three
        // items.
        viewModel.setPassItems(listOf(TBPassBottomSheetCoupon(false), pass("p1", false), pass("p12", true)))
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet's root view is the list; laying it out at 1000 by 4000 creates the rows, so
        // position 1 has a view holder.
        val list = (sheet.requireView() as RecyclerView).apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        assertEquals(3, list.adapter!!.itemCount)

        // Position 1 is the pass p1, not yet chosen.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The new rows are diffed off the main thread before the list shows them.
        val adapter = list.adapter as PassBottomSheetAdapter
        idleUntil { (adapter.currentList[1] as TBPass).isSelected }
        val rows = adapter.currentList
        // Choosing p1 clears p12's choice, so only one pass is chosen at a time.
        assertTrue((rows[1] as TBPass).isSelected)
        assertFalse((rows[2] as TBPass).isSelected)
    }

    @Test
    fun moreOffersInTheSheetListsTheCouponsOfItsPasses() {
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        // Two passes, p1 at 499 and p2 at 199.
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{"tbPasses":[
            {"_id":"p1","type":"globalPass","title":"Pass Pro","cost":499,"oldCost":999,"durationInDays":365,"isRecommended":true},
            {"_id":"p2","type":"globalPass","title":"Pass Basic","cost":199,"oldCost":299,"durationInDays":30}]}}""")
        // The coupon check for SAVE10 prices p1 at 399 and names no other pass.
        write("api/v2.1/students/coupon@coupon=SAVE10.json", """{"success":true,"data":{"products":[{"_id":"p1","cost":399,"oldCost":999}],"coupon":{}}}""")
        // The coupon list is asked for with both pass ids and returns two coupons, in this order.
        write("api/v2/student-coupons@prodIds=p1,p2.json", """{"success":true,"curTime":"","data":{"coupons":[
            {"code":"SAVE10","shortDesc":"Save ₹100","longDesc":"","discountType":"flat","discountValue":100,"expiresOn":"2099-01-01T00:00:00Z","_id":"c1","products":["p1"],"medium":{}},
            {"code":"PASS20","shortDesc":"20% off a pass","longDesc":"","discountType":"percent","discountValue":20,"expiresOn":"2099-01-01T00:00:00Z","_id":"c2","products":["p1","p2"],"medium":{}}]}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            // The controller is kept so the activity can be torn down at the end.
            val controller = Robolectric.buildActivity(BasePaymentActivity::class.java).setup()
            val activity = controller.get()
            // The start event carries the coupon code, so the sheet loads the passes and checks
            // SAVE10.
            activity.showTestPassesPopUp(ShowTestPassesStartEvent("testSeries", "Buy", false, "testPass", "", "", couponCode = "SAVE10"))
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag(TbPassBottomSheet.tagNameValue) as TbPassBottomSheet
            val list = sheet.requireView() as RecyclerView
            val adapter = list.adapter as PassBottomSheetAdapter
            // A pass with the coupon applied means both the pass list and the coupon check have
            // been handled.
            idleUntil { adapter.currentList.any { it is TBPass && it.isCouponApplied } }
            // An exact 1080 width and a height of at most 4000, then a layout at the measured
            // height, lay out every row from the top, so a child index matches its adapter
            // position.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)

            val couponRow = list.getChildAt(adapter.currentList.indexOfFirst { it is TBPassBottomSheetCoupon })
            val moreOffers = couponRow.findViewById<TextView>(com.dornerio.tbapp.R.id.coupon_cta)
            // With a coupon applied, the coupon row's action is labelled More offers.
            assertEquals("More offers", moreOffers.text.toString())
            moreOffers.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Returns null until a CouponApplyDialog is in the activity's fragment manager with
            // its view made.
            fun coupons() = activity.supportFragmentManager.fragments.filterIsInstance<coupon.apply.CouponApplyDialog>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.coupons_rv)
            // Two items are the two coupons of the list file.
            idleUntil { (coupons()?.adapter?.itemCount ?: 0) == 2 }
            // The coupon list is laid out 1080 wide and at most 1920 high, so both rows exist as
            // children.
            val rows = coupons()!!.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)); layout(0, 0, 1080, measuredHeight) }
            // Each row shows its coupon's short description, in server order.
            assertEquals(listOf("Save ₹100", "20% off a pass"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(com.dornerio.tbapp.R.id.title_tv).text.toString() })
            // Tears the activity down before the server stops.
            controller.pause().stop().destroy()
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    @Test
    fun theSheetOfTheTestsTabsBuyShowsTheCouponPriceAndItsBuyStartsThePaymentWithTheCode() {
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{"tbPasses":[
            {"_id":"p1","type":"globalPass","title":"Pass Pro","cost":499,"oldCost":999,"durationInDays":365,"isRecommended":true},
            {"_id":"p2","type":"globalPass","title":"Pass Basic","cost":199,"oldCost":299,"durationInDays":30}]}}""")
        write("api/v2.1/students/coupon@coupon=SAVE10.json", """{"success":true,"data":{"products":[{"_id":"p1","cost":399,"oldCost":999}],"coupon":{}}}""")
        // The student profile, with a verified mobile number, is served for the payment step.
        write("api/v2/students/me.json", """{"success":true,"data":{"_id":"student-1","mobileVerified":"9999999999"}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            val activity = Robolectric.buildActivity(BasePaymentActivity::class.java).setup().get()
            // A server token is saved after the activity is built and before the sheet opens.
            AppPrefs.saveServerToken("token", 3600)
            // The Tests tab's pass card asks for the sheet with the coupon applied there.
            activity.showTestPassesPopUp(ShowTestPassesStartEvent("testSeries", "Buy", false, "testPass", "", "", couponCode = "SAVE10"))
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag(TbPassBottomSheet.tagNameValue) as TbPassBottomSheet
            val list = sheet.requireView() as RecyclerView
            val adapter = list.adapter as PassBottomSheetAdapter
            idleUntil { adapter.currentList.any { it is TBPass && it.isCouponApplied } }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)

            val rows = (0 until list.childCount).map { list.getChildAt(it) }
            val pro = rows[adapter.currentList.indexOfFirst { it is TBPass && it._id == "p1" }]
            val buy = rows[adapter.currentList.indexOfFirst { it is TBPassBottomSheetCTA }]
            val price = pro.findViewById<TextView>(com.dornerio.tbapp.R.id.costper_month)
            // p1's price is the coupon price of 399 from the check, not its cost of 499.
            assertEquals("₹399", price.text.toString())
            val button = buy.findViewById<TextView>(com.dornerio.tbapp.R.id.buy_button)
            // The Buy label names the chosen pass, Pass Pro, followed by the word Pass.
            assertEquals("Buy Pass Pro Pass", button.text.toString())
            // The Buy row sits below p1's row, has a visible button and spans the list.
            assertTrue(buy.top >= pro.bottom && button.width > 0 && button.height > 0 && buy.width == list.width)

            button.performClick()
            // Requests drained from the server are kept here, since each takeRequest removes the
            // one it returns.
            val asked = mutableListOf<okhttp3.mockwebserver.RecordedRequest>()
            fun paid() = asked.firstOrNull { it.path!!.startsWith("/api/v2/payment/log") }
            idleUntil { asked += generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }; paid() != null }
            val paid = paid()
            // The payment log request must name product p1 and coupon SAVE10; the URL is given as
            // the failure message.
            assertTrue(paid!!.requestUrl.toString(), paid.requestUrl!!.queryParameter("products") == "p1" && paid.requestUrl!!.queryParameter("coupon") == "SAVE10")
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    @Test
    fun aCouponAppliedOnThePaymentPageThatTheSheetsBuyOpensShowsItsPrice() {
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        // Unlike the other sheet tests, the passes set an extra transaction flag and an auth
        // response is served too, for the payment page this test opens.
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{"tbPasses":[
            {"_id":"p1","type":"globalPass","title":"Pass Pro","cost":499,"oldCost":999,"durationInDays":365,"isRecommended":true,"isJuspayTrans":true},
            {"_id":"p2","type":"globalPass","title":"Pass Basic","cost":199,"oldCost":299,"durationInDays":30,"isJuspayTrans":true}]}}""")
        write("api/v2.1/students/coupon@coupon=SAVE10.json", """{"success":true,"data":{"products":[{"_id":"p1","cost":399,"oldCost":999}],"coupon":{}}}""")
        write("api/v2/students/me.json", """{"success":true,"data":{"_id":"student-1","mobileVerified":"9999999999"}}""")
        write("api/v1/students/juspay-auth.json", """{"success":true,"data":{"sid":"student-1","customer_id":"cust1"}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            val controller = Robolectric.buildActivity(BasePaymentActivity::class.java).setup()
            val activity = controller.get()
            AppPrefs.saveServerToken("token", 3600)
            // The Tests tab's pass card asks for the sheet; its Buy on the chosen pass opens the payment page.
            activity.showTestPassesPopUp(ShowTestPassesStartEvent("testSeries", "Buy", false, "testPass", "", ""))
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag(TbPassBottomSheet.tagNameValue) as TbPassBottomSheet
            val list = sheet.requireView() as RecyclerView
            val adapter = list.adapter as PassBottomSheetAdapter
            // The Buy row's arrival means the passes are listed.
            idleUntil { adapter.currentList.any { it is TBPassBottomSheetCTA } }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            list.getChildAt(adapter.currentList.indexOfFirst { it is TBPassBottomSheetCTA }).findViewById<TextView>(com.dornerio.tbapp.R.id.buy_button).performClick()
            // peekNextStartedActivity leaves the intent in place, so nextStartedActivity below
            // still returns it.
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            val payment = Robolectric.buildActivity(AllPaymentsActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
            val fragment = payment.get().supportFragmentManager.findFragmentByTag("allPaymentFragment") as AllPaymentFragment
            // 499 is p1's cost; this page's price has a space after the rupee sign.
            idleUntil { fragment.binding.tvPrice.text.toString() == "₹ 499" }
            assertEquals("₹ 499", fragment.binding.tvPrice.text.toString())

            // Advances the main looper's clock by one second, running tasks posted with a delay up
            // to then, before more offers is tapped.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            fragment.binding.couponCodeLayout.moreOfferTv.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single fails unless exactly one coupon dialog sits in the fragment's child fragment
            // manager.
            val dialog = fragment.childFragmentManager.fragments.filterIsInstance<CouponApplyDialog>().single().requireView()
            dialog.findViewById<EditText>(com.dornerio.tbapp.R.id.coupon_code_et).setText("SAVE10")
            dialog.findViewById<View>(com.dornerio.tbapp.R.id.apply_btn).performClick()
            // After SAVE10 the price falls to 399, p1's price in the coupon check.
            idleUntil { fragment.binding.tvPrice.text.toString() == "₹ 399" }
            assertEquals("₹ 399", fragment.binding.tvPrice.text.toString())
            // Both activities are torn down before the server stops.
            payment.pause().stop().destroy()
            controller.pause().stop().destroy()
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    @Test
    fun choosingAPassTheCouponDoesNotApplyToRedrawsTheCouponRow() {
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{"tbPasses":[
            {"_id":"p1","type":"globalPass","title":"Pass Pro","cost":499,"oldCost":999,"durationInDays":365,"isRecommended":true},
            {"_id":"p2","type":"globalPass","title":"Pass Basic","cost":199,"oldCost":299,"durationInDays":30}]}}""")
        // SAVE10 covers p1 only, so p2 is a pass the coupon does not apply to.
        write("api/v2.1/students/coupon@coupon=SAVE10.json", """{"success":true,"data":{"products":[{"_id":"p1","cost":399,"oldCost":999}],"coupon":{}}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            val activity = Robolectric.buildActivity(BasePaymentActivity::class.java).setup().get()
            activity.showTestPassesPopUp(ShowTestPassesStartEvent("testSeries", "Buy", false, "testPass", "", "", couponCode = "SAVE10"))
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag(TbPassBottomSheet.tagNameValue) as TbPassBottomSheet
            val list = sheet.requireView() as RecyclerView
            val adapter = list.adapter as PassBottomSheetAdapter
            // Measures and lays out again before each lookup, since rows change after the list
            // updates; an exact 1080 width with room for every row keeps a child index equal to
            // its adapter position.
            fun row(of: (Any) -> Boolean): View {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
                list.layout(0, 0, 1080, list.measuredHeight)
                return list.getChildAt(adapter.currentList.indexOfFirst(of))
            }
            fun couponTitle() = row { it is TBPassBottomSheetCoupon }.findViewById<TextView>(com.dornerio.tbapp.R.id.coupon_title).text.toString()
            idleUntil { adapter.currentList.any { it is TBPass && it.isCouponApplied } }

            // Chooses p2, which the coupon does not cover.
            row { it is TBPass && it._id == "p2" }.performClick()
            idleUntil { adapter.currentList.any { it is TBPass && it._id == "p2" && it.isSelected } }
            // The coupon row's title is then the string for a coupon not applicable on the chosen
            // pass.
            assertEquals(activity.getString(com.dornerio.tbapp.R.string.coupon_not_applicable_on_selected_pass), couponTitle())
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    @Test
    fun aCouponOnTwoPassesSelectsThePassItTakesTheLargerShareOff() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The view model is built by hand with PassSectionBuilder and no second argument, with no
        // sheet or server involved.
        val viewModel = TBPassBottomSheetViewModel(com.dornerio.tbapp.repo.repositories.PassSectionBuilder(activity.resources), null)
        // p0 is chosen first and lies outside the coupon's products.
        viewModel.setPassItems(listOf(pass("p0", true).apply { oldCost = 300; cost = 300; durationInDays = 30 },
            pass("p1", false).apply { oldCost = 1000; cost = 999; durationInDays = 365 },
            pass("p2", false).apply { oldCost = 5000; cost = 4999; durationInDays = 365 }))
        // p1 drops to half its price (₹500 off), p2 by a fifth (₹1000 off).
        val response = com.google.gson.Gson().fromJson("""{"success":true,"data":{"products":[{"_id":"p1","cost":500},{"_id":"p2","cost":4000}],"coupon":{"couponDesc":""}}}""",
            com.dornerio.tbapp.models.coupon.CouponCodeResponse::class.java)
        // p2's 1000 off is the larger sum, but p1's 500 off is the larger share of its list price,
        // 500 of 1000 against 1000 of 5000, and the choice is expected to move from p0 to p1.
        viewModel.applyCoupon(response, "HALF")
        assertEquals("p1", viewModel.selectedPass._id)
    }

    @Test
    fun anOlderPaymentModelClearingItsRequestsLeavesANewerOnesRequestToHideItsLoader() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val factory = com.dornerio.tbapp.payment.PaymentViewModelFactory(activity)
        val older = factory.create(com.dornerio.tbapp.payment.BasePaymentViewModel::class.java)
        val newer = factory.create(com.dornerio.tbapp.payment.BasePaymentViewModel::class.java)
        // The newer model's request is started before the older model is cleared.
        newer.extendValidity()
        older.clearDisposables()
        // Waits for the newer request to finish and report; if clearing the older model had ended
        // it, the value would stay null.
        idleUntil { newer.hideLoadingLiveData.value != null }
        // The newer request still delivers true, to hide its loader.
        assertEquals(true, newer.hideLoadingLiveData.value)
    }

    @Test
    fun thePassListsHeaderNamesTheSavedTestAndCourseCounts() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Writes the counts straight into the AppPrefs file; commit writes them before the header
        // is bound.
        activity.getSharedPreferences(AppPrefs.PREFS_NAME, 0).edit().putInt("mockTestCount", 120).putInt("selfPacedCount", 7).commit()
        // The adapter gets a hand-built view model and no second argument.
        val adapter = PassBottomSheetAdapter(TBPassBottomSheetViewModel(com.dornerio.tbapp.repo.repositories.PassSectionBuilder(activity.resources), null), null)
        val list = RecyclerView(activity).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity); this.adapter = adapter }
        // Setting the list as content gives it a real size, so the header gets laid out.
        activity.setContentView(list)
        adapter.submitList(listOf(com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetHeader()))
        shadowOf(Looper.getMainLooper()).idle()
        val header = list.getChildAt(0) as TextView
        // Both saved counts appear in the header text, 120 tests and 7 courses.
        assertEquals("Get 120 tests and 7 courses with a pass", header.text.toString())
        assertTrue(header.width > 0 && header.height > 0)
    }
}
