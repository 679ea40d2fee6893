/*
 * Drives the payments page of AllPaymentsActivity under Robolectric: each test opens it for a
 * ToPurchaseModel and reads the AllPaymentFragment's binding. Tests that need payment partners
 * write JSON into a temporary folder given to a MockWebServer dispatcher and store the server's
 * URL under ServerAddress.SETTING. They then poll the main looper until the data lands, and clear
 * the property and stop the server in finally. The error sheet and card form are reached by
 * setting states straight on the activity's AllPaymentsViewModel event LiveData, and layout checks
 * measure on a fixed 1080 by 1920 frame.
 */
package com.dornerio.tbapp.allPayments.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import allpayments.AllPaymentsViewModel
import allpayments.AllPaymentsViewModelFactory
import app.payment.card.PaymentErrorBottomSheet
import app.prefs.AppPrefs
import app.payment.card.AllPaymentFragment
import com.dornerio.tbapp.allPayments.fragment.PaymentLoadingDialog
import org.robolectric.shadows.ShadowDialog
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

@RunWith(RobolectricTestRunner::class)
class AllPaymentsActivityTest {

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so response files
     * never carry over between tests.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * AppPrefs is initialised before the activity exists. setup() takes the activity through
     * create, start, resume and visible, so the fragment under the tag allPaymentFragment is
     * attached by the time it is looked up.
     */
    private fun open(model: ToPurchaseModel): AllPaymentFragment {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val intent = AllPaymentsActivity.createIntent(RuntimeEnvironment.getApplication(), model)
        val activity = Robolectric.buildActivity(AllPaymentsActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentByTag("allPaymentFragment") as AllPaymentFragment
    }

    @Test
    fun thePageShowsTheProductItWasOpenedFor() {
        // Price 799 against an old cost of 999 gives (999 − 799) / 999 ≈ 0.2002, which the page is
        // expected to show as 20% OFF, with the price after the rupee sign.
        val page = open(ToPurchaseModel(productId = "c1", title = "Course", productCategory = "selectCourse", cost = 799, oldCost = 999))

        assertEquals("Course", page.binding.tvProductTitle.text.toString())
        assertEquals("₹ 799", page.binding.tvPrice.text.toString())
        assertEquals("20% OFF", page.binding.tvOff.text.toString())
    }

    @Test
    fun thePageShowsItsAmountsOverTheMethodsOfTheFolderInAColumn() {
        // Two sections are listed in sequence, netbanking then wallet. upi and payInEMI appear
        // only as empty partner maps with no section of their own, so the list is expected to hold
        // exactly two rows.
        File(folder.root, "api/v1/payment/partner-info.json").apply { parentFile!!.mkdirs() }.writeText("""{"success":true,"curTime":"","message":"","data":{
            "sequence":["netbanking","wallet"],"paymentPartner":{"netbanking":{},"upi":{},"wallet":{},"payInEMI":{}},
            "netbanking":{"paymentUi":"netbanking","title":"Net banking","uiLayout":"list","items":[{"ppid":"nb1","title":"Bank One"}]},
            "wallet":{"paymentUi":"wallet","title":"Wallets","uiLayout":"list","items":[{"ppid":"w1","title":"Wallet One"}]}}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        // The base URL is stored before the page opens; the finally block clears it and stops the
        // server even when an assertion fails.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            val page = open(ToPurchaseModel(productId = "c1", title = "Course", productCategory = "selectCourse", cost = 799, oldCost = 999))
            val list = page.binding.rvPaymentOptions
            val end = System.currentTimeMillis() + 20_000
            // The partner list arrives from another thread, so the main looper is drained with a
            // 20 ms sleep between checks. The loop gives up after 20 seconds and leaves the
            // assertions below to report what did arrive.
            while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            val root = page.binding.root
            // An exact 1080 by 1920 measure and layout gives every view a real size and window
            // position for the height and ordering checks.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)

            // Each laid-out row's paymentPartnerTitle, read in child order, must match the section
            // titles in sequence order.
            assertEquals(listOf("Net banking", "Wallets"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.dornerio.tbapp.R.id.paymentPartnerTitle).text.toString() })
            val column = listOf(page.binding.tvProductTitle, page.binding.tvPrice, page.binding.couponCodeLayout.moreOfferTv, list)
            // zipWithNext pairs neighbours: title with price, price with the offers text, offers
            // text with the list. Both views need height, and the lower one's window top must be
            // at or below the upper one's bottom.
            column.zipWithNext().forEach { (upper, lower) -> assertTrue("$upper $lower", upper.height > 0 && lower.height > 0 && location(lower) >= location(upper) + upper.height) }
            // A single column: the list spans over 1000 of the 1080 pixels, the second row starts
            // below the first, and the first row is as wide as the list.
            assertTrue(list.width > 1000 && list.getChildAt(1).top >= list.getChildAt(0).bottom && list.getChildAt(0).width == list.width)
            // Under Net banking and Wallets only their partners show: no blank add row with an arrow.
            (0 until list.childCount).forEach { assertTrue(!list.getChildAt(it).findViewById<View>(com.dornerio.tbapp.R.id.container_cl).isShown) }
            // The check is on the free-claim button's parent, which must be GONE for a 799
            // product.
            assertEquals(View.GONE, page.binding.freeButtonClaimBt.let { (it.parent as View).visibility })
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    @Test
    fun aBankTappedUnderNetBankingIsPickedAndThePaymentWaitsForTheGateway() {
        // Local helper that creates any parent folders and writes one response file.
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        write("api/v1/students/juspay-auth.json", """{"success":true,"data":{"sid":"s1","customer_id":"cust1"}}""")
        // Alongside a juspay-auth response, the single Net banking item nb1 is given a
        // paymentMethod in the partner map, unlike the empty maps of the previous test.
        write("api/v1/payment/partner-info.json", """{"success":true,"curTime":"","message":"","data":{
            "sequence":["netbanking"],"paymentPartner":{"netbanking":{"nb1":{"paymentMethod":"NB_ONE"}},"upi":{},"wallet":{},"payInEMI":{}},
            "netbanking":{"paymentUi":"netbanking","title":"Net banking","uiLayout":"list","items":[{"ppid":"nb1","title":"Bank One"}]}}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            val page = open(ToPurchaseModel(productId = "c1", title = "Course", productCategory = "selectCourse", cost = 799, oldCost = 999))
            val decor = page.requireActivity().window.decorView
            // Searched again on each call from the window's decor view, keeping only the TextView
            // with id tvTitle among the views whose text is Bank One.
            fun bank() = ArrayList<View>().also { decor.findViewsWithText(it, "Bank One", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.id == com.dornerio.tbapp.R.id.tvTitle }
            // The first loading dialog Robolectric recorded as shown that is still showing, or
            // null.
            fun loader() = ShadowDialog.getShownDialogs().filterIsInstance<PaymentLoadingDialog>().firstOrNull { it.isShowing }
            val end = System.currentTimeMillis() + 20_000
            // Waits for the bank row to appear and for any loader shown during the load to close.
            // idleFor moves the paused looper's clock 100 ms at a time, so delayed posts run too.
            while ((bank() == null || loader() != null) && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(20) }
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 1080, 1920)
            // The load must end with no loader showing, so a loader found after the tap can only
            // have come from the tap.
            assertTrue(loader() == null)
            // One more second of looper time lets delayed work queued by the load run before the
            // tap.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

            // A finger on the bank's name.
            val name = bank()!!
            // The touch point is the centre of the name in window coordinates, the frame the decor
            // view dispatches in, which is why the decor was laid out first.
            val at = IntArray(2).also { name.getLocationInWindow(it) }
            val x = at[0] + name.width / 2f
            val y = at[1] + name.height / 2f
            val time = android.os.SystemClock.uptimeMillis()
            // A DOWN and an UP 50 ms later at the same point form a tap, which normal touch
            // dispatch delivers to the view under that point.
            decor.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
            decor.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
            // Runs the click and whatever it posts.
            shadowOf(Looper.getMainLooper()).idle()

            // The bank is taken: the payment waits for the gateway, under its loader.
            assertTrue(name.width > 0 && loader() != null)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    /**
     * The view's top edge in window coordinates, used by the column check.
     */
    private fun location(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    @Test
    fun aFreeProductIsClaimedInsteadOfPaidFor() {
        // A cost of 0, with an old cost of 999, selects the claim path.
        val page = open(ToPurchaseModel(productId = "c1", title = "Course", productCategory = "selectCourse", cost = 0, oldCost = 999))

        assertEquals(View.VISIBLE, page.binding.llFree.visibility)
        assertEquals(View.GONE, page.binding.rvPaymentOptions.visibility)
    }

    @Test
    fun aFailedPaymentShowsItsSheetWithTheMessageOverTheLabelledButtons() {
        val activity = open(ToPurchaseModel(productId = "c1", title = "Course", productCategory = "selectCourse", cost = 799, oldCost = 999)).requireActivity()
        // ViewModelProvider on the activity returns the model already held in its store, if there
        // is one, and uses the factory only otherwise. An ErrorState is then set directly on its
        // event LiveData.
        ViewModelProvider(activity, AllPaymentsViewModelFactory(activity as AllPaymentsActivity)).get(AllPaymentsViewModel::class.java)
            .eventLiveData.value = AllPaymentsViewModel.PaymentState.ErrorState("payment_juspay_error")
        // Idling lets posted work, such as a fragment commit, run before the sheet is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag("PaymentErrorBottomSheet") as PaymentErrorBottomSheet
        val root = sheet.binding.root
        // Width fixed at 1080 and height unspecified, so the sheet is measured at its natural
        // height and laid out to it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        root.layout(0, 0, 1080, root.measuredHeight)
        val texts = listOf(sheet.binding.txtErrorHeading, sheet.binding.txtErrorSubHeading, sheet.binding.paymentErrorActionBtn, sheet.binding.paymentRetryBtn)
        // Three labels come from the resource module's strings; the retry button is expected to
        // read the literal text Retry payment.
        assertEquals(listOf(activity.getString(com.dornerio.tbapp.resource_module.R.string.transaction_failed), activity.getString(com.dornerio.tbapp.resource_module.R.string.transaction_failed_subtitle),
            activity.getString(com.dornerio.tbapp.resource_module.R.string.try_diff_method), "Retry payment"), texts.map { it.text.toString() })
        // Heading, subheading, action button and retry button must stack in that order, each with
        // height.
        texts.zipWithNext().forEach { (upper, lower) -> assertTrue(lower.top >= upper.bottom && upper.height > 0) }
    }

    @Test
    fun aCardExpiringInMonthZeroIsRefused() {
        val activity = open(ToPurchaseModel(productId = "c1", title = "Course", productCategory = "selectCourse", cost = 799, oldCost = 999)).requireActivity()
        // As the "pay with card" row's tap asks for the card form.
        ViewModelProvider(activity, AllPaymentsViewModelFactory(activity as AllPaymentsActivity)).get(AllPaymentsViewModel::class.java)
            .eventLiveData.value = AllPaymentsViewModel.PaymentState.CardPaymentState("card1")
        // Idling lets the card form fragment be attached under the tag NewCardFragment before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val form = (activity.supportFragmentManager.findFragmentByTag("NewCardFragment") as app.payment.card.NewCardFragment).binding.layoutCard

        // Month 00 with year 30; the expiry field's layout is expected to show Invalid date as
        // soon as the text is set.
        form.etExpiryOn.setText("00/30")

        assertEquals("Invalid date", form.tilExpiry.error.toString())
    }
}
