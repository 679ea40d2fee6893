/*
 * Shows the sections of one test series inside a single fragment. The series is chosen from an
 * intent extra or a deep link, and the screen reacts to payment results for passes and test
 * series. The companion launchers build the bundle and start the screen. onCreate sends the launch
 * intent through onNewIntent, which checks login, folds any deep link into the intent extra, and
 * then creates the view models and the fragment. Payment callbacks and EventBus events set the
 * shared view model's paymentSuccess, notify the fragment and send purchase analytics. EventBus
 * registration follows onResume and onPause, so the event handlers run only while the screen is
 * resumed.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.razorpay.PaymentData
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.base_test_series.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetDismissBundle
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.misc.MyTests
import com.dornerio.tbapp.models.misc.ProductBundle
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.misc.TestSpecificExam
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.BasePaymentEvent
import com.dornerio.tbapp.payment.BaseSuperPaymentEvent
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.payment_module.rennelio.PostGoalEnrollmentActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity as SelectLangActivity
import de.greenrobot.event.EventBus
import events.PurchaseAnalyticsEvent
import events.PurchasedEventAttributesEvent as PurchaseAttributesEvent
import events.PurchaseEvent
import events.SubscriptionPurchaseEvent
import app.analytics.events.ArticleContent
import eventdata.SubscriptionContent
import callbacks.Callback
import app.valtara.LegacyModule
import app.network.api.TitledPage
import passactions.PassActionListener
import passactions.PassAnalytics
import passactions.PassComponents
import passactions.PassData
import passactions.PassHelper
import passactions.PassStatus
import passcallbacks.PassCallback
import app.prefs.AppPrefs
import app.progress.LoadingDialog
import blog.BlogScreenListener
import testseries.sections.SectionsViewModelFactory
import sectionsviewmodels.TestSeriesSectionsSharedViewModel
import testseries.sections.TestSeriesSectionsViewModel
import uiutils.UiUtils
import java.util.Date

class TestSeriesSectionsActivity : BasePaymentActivity(), PassActionListener {

    /**
     * Assigned only in initFragment, so any payment callback or event handler that reaches it
     * before init() has run would throw an UninitializedPropertyAccessException.
     */
    private lateinit var testSeriesSectionsFragment: TestSeriesSectionsFragment
    private lateinit var testSeriesSectionsSharedViewModel: TestSeriesSectionsSharedViewModel
    private lateinit var sectionsViewModel: TestSeriesSectionsViewModel
    /**
     * Set once a RefreshFragment for TEST_FRAGMENT arrives and never cleared here; onDestroy reads
     * it to ask the test series list to reload.
     */
    private var shouldReload = false
    private var testSeriesId = ""

    /**
     * Built on the first call to passComponents(), so the helpers receive an activity that already
     * exists; init, onResume and onStop then share this one instance.
     */
    private val passComponentsHolder = lazy {
        PassComponents(this, PassHelper(this, ""), PassAnalytics(this))
    }

    fun passComponents(): PassComponents {
        return passComponentsHolder.value
    }

    companion object {
        /**
         * Stores the bundle under the fragment's bundleKey, the same key initFragment,
         * syncTestSeriesFromIntent and handleDeepLink use.
         */
        private fun starWithBundle(context: Context, bundle: TestSeriesSectionsBundle) {
            val intent = Intent(context, TestSeriesSectionsActivity::class.java)
            intent.putExtra(TestSeriesSectionsFragment.bundleKey, bundle)
            context.startActivity(intent)
        }

        fun launchFromSectionTest(context: Context, testSeriesSectionTest: TestSeriesSectionTest) {
            // Only the first ID is used: with testSeriesIds ["a", "b"] the screen opens series
            // "a", and a null or empty list starts nothing.
            if (testSeriesSectionTest.testSeriesIds?.isNotEmpty() == true) {
                /* Launch activity only if a test series ID is present */
                val bundle: TestSeriesSectionsBundle? = testSeriesSectionTest.testSeriesIds?.get(0)?.let {
                    createBundle(it,
                            testSeriesSectionTest.goalId,
                            testSeriesSectionTest.goalTitle,
                            testSeriesSectionTest.isSuper)
                }
                // && binds tighter than ||, so navigateHome is cleared when the caller is a
                // TitledPage, or a BlogScreenListener whose current fragment is a TitledPage.
                if (context is TitledPage || context is BlogScreenListener && context.getFragment() is TitledPage) {
                    bundle?.navigateHome = false
                }
                bundle?.let { starWithBundle(context, it) }
            }
        }

        fun launchForTestSeries(context: Context, testSeriesId: String) {
            // Leaves the goal fields null and isSuperTestSeries false through createBundle's
            // defaults.
            val bundle = createBundle(testSeriesId)
            if (context is TitledPage || context is BlogScreenListener && context.getFragment() is TitledPage) {
                bundle.navigateHome = false
            }
            starWithBundle(context, bundle)
        }

        /**
         * Takes the live panel's own TestSeries model, not the imported sections TestSeries, and
         * copies its goal and super flag into the bundle.
         */
        fun launchFromLivePanel(context: Context, testSeries: com.dornerio.tbapp.models.livePanel.model.TestSeries) {
            val bundle = createBundle(testSeries.id,
                    testSeries.goalId,
                    testSeries.goalTitle,
                    testSeries.isSuper)
            if (context is TitledPage || context is BlogScreenListener && context.getFragment() is TitledPage) {
                bundle.navigateHome = false
            }
            starWithBundle(context, bundle)
        }

        /**
         * Acts only when the context is this activity: it finishes it and starts the same intent
         * again, so a fresh screen opens with the same extras.
         */
        private fun finishAndStart(context: Context, intent: Intent) {
            if (context is TestSeriesSectionsActivity) {
                context.finish()
                context.startActivity(intent)
            }
        }

        private fun createBundle(testSeriesId: String, goalId: String? = null, goalTitle: String? = null, isSuperTestSeries: Boolean = false) =
                TestSeriesSectionsBundle(testSeriesId, isSuperTestSeries = isSuperTestSeries, goalId = goalId, goalTitle = goalTitle)
    }

    /**
     * Emits a dismiss bundle with true through PaymentModule, then updates the fragment and the
     * shared view model. The goal enrollment screen opens only when the fragment reports a goal
     * ID.
     */
    private fun afterCompletePayment() {
        val tbPassBottomSheetDismissBundle = TBPassBottomSheetDismissBundle(true)
        PaymentModule.emitPaymentChannelData(Pair(this, tbPassBottomSheetDismissBundle))
        testSeriesSectionsFragment.onPaymentSuccess(false)
        testSeriesSectionsSharedViewModel.paymentSuccess.value = true
        testSeriesSectionsFragment.getGoalId()?.let {
            PostGoalEnrollmentActivity.launch(this, it, "")
        }
    }

    /**
     * Runs on every intent for a logged-in user. ViewModelProvider returns the same view models
     * for this activity on repeat calls, and initFragment reuses a fragment already found under
     * its tag.
     */
    private fun init() {
        passComponents().initialize()
        initViewModel()
        initFragment()
    }

    private fun initFragment() {
        (intent.extras?.get(TestSeriesSectionsFragment.bundleKey) as TestSeriesSectionsBundle?)?.let {
            testSeriesId = it.testSeriesId
        }
        // A recreated screen (after a rotation) keeps the fragment restored with its pages, rather
        // than adding another over it.
        (supportFragmentManager.findFragmentByTag(TestSeriesSectionsFragment.fragmentTag) as? TestSeriesSectionsFragment)?.let { testSeriesSectionsFragment = it; return }
        // The whole extras bundle goes to the fragment, including a bundle that handleDeepLink may
        // have just written.
        testSeriesSectionsFragment = TestSeriesSectionsFragment.newInstance(intent.extras)
        supportFragmentManager.beginTransaction().add(R.id.fragment_container_fl, testSeriesSectionsFragment, TestSeriesSectionsFragment.fragmentTag).commit()
    }

    private fun initViewModel() {
        val factory = SectionsViewModelFactory(this)
        sectionsViewModel = ViewModelProvider(this, factory).get(TestSeriesSectionsViewModel::class.java)
        testSeriesSectionsSharedViewModel = ViewModelProviders.of(this).get(TestSeriesSectionsSharedViewModel::class.java)
    }

    private fun syncTestSeriesFromIntent() {
        // Does nothing without the extra or without a matching fragment. It assumes the value
        // under bundleKey is a TestSeriesSectionsBundle, because the cast is not a safe cast.
        if (intent != null && intent.extras != null && intent.extras!!.containsKey(TestSeriesSectionsFragment.bundleKey)) {
            val testSeriesId = (intent.extras?.get(TestSeriesSectionsFragment.bundleKey) as TestSeriesSectionsBundle).testSeriesId
            supportFragmentManager.findFragmentByTag("TestSeriesSectionsFragment")?.let {
                if (it is TestSeriesSectionsFragment) {
                    // Has the fragment request the series again, so it can reload after a
                    // purchase.
                    it.requestTestSeries(testSeriesId)
                }
            }
        }
    }

    private fun handleIntent(intent: Intent?) {
        // When the user is logged out, the onboarding screen is started and init is skipped, so
        // the fragment and view models stay unset.
        if (AppPrefs.isLoggedIn()) {
            // Only VIEW intents that carry data count as deep links. The link is handled before
            // init, so initFragment sees the extra it writes.
            if (intent != null && Intent.ACTION_VIEW == intent.action &&
                    intent.dataString != null) {
                handleDeepLink(intent.dataString)
            }
            init()
        } else {
            startActivity(Intent(this, SelectLangActivity::class.java))
        }
    }

    /**
     * putExtra writes to the activity's own intent (getIntent), not the intent passed to
     * handleIntent. initFragment and syncTestSeriesFromIntent read from that same activity intent.
     */
    private fun handleDeepLink(data: String?) {
        isFromBrowser = true
        if (null != data) {
            val uri = Uri.parse(data)
            val path = uri.pathSegments
            // The test series ID is the second path segment
            if (path.size >= 2) {
                val testSeriesId = path[1]
                val bundle = createBundle(testSeriesId)
                intent.putExtra(TestSeriesSectionsFragment.bundleKey, bundle)
            } else {
                LegacyModule.sendLegacyPair(
                    Triple(this, "", LegacyModule.NavigationDestination.START_DASHBOARD_ACTIVITY))
                finish()
            }
        }
    }

    private fun launchPostEnrollment(razorpayObject: RazorpayObject, productName: String) {
        val paymentTransactionID = razorpayObject.transId
        var congratsText = getString(com.dornerio.tbapp.resource_module.R.string.congrats_purchase_successfull_for_x)
        congratsText = congratsText.replace("{productName}", productName)
        val goToMsg = getString(com.dornerio.tbapp.resource_module.R.string.go_to_tests)
        PostEnrollmentInfoActivity.launch(baseContext, "", "", "", 0, "", false)
    }

    /**
     * Maps the pass onto ArticleContent fields with fixed "GlobalPass" and "product" labels, and
     * makes the pass the only item. It is called only from trackPurchase, after the duplicate
     * check.
     */
    private fun triggerPurchaseEvent(razorpayObject: RazorpayObject) {
        val tbPass = razorpayObject.tbPass

        val articleContent = ArticleContent()
        val items = ArrayList<Any>()
        items.add(tbPass)

        articleContent.headline = tbPass._id
        articleContent.footer = "GlobalPass"
        articleContent.pageSize = tbPass.oldCost
        articleContent.author = tbPass.couponCode
        articleContent.body = tbPass.type
        articleContent.itemCount = tbPass.durationInDays
        articleContent.items = items
        articleContent.caption = tbPass.title
        articleContent.offset = razorpayObject.currency
        articleContent.version = tbPass.cost
        articleContent.notes = "product"
        articleContent.heading = "GlobalPass"

        Analytics.track(PurchaseAnalyticsEvent(articleContent), this@TestSeriesSectionsActivity)
    }

    private fun triggerPurchaseSubscriptionEvent(razorpayObject: RazorpayObject) {
        val tbPass = razorpayObject.tbPass

        val subscriptionContent = SubscriptionContent()
        subscriptionContent.transactionId = razorpayObject.transId
        subscriptionContent.coupon = tbPass.couponCode
        subscriptionContent.currency = razorpayObject.currency
        // The stored amount is divided by 100 before it is reported, e.g. 49900 becomes 499.
        subscriptionContent.amount = (razorpayObject.amount / 100)
        subscriptionContent.productId = tbPass._id
        subscriptionContent.productName = tbPass.title
        // Fills the {courseName} placeholder in the current screen name with the pass title.
        subscriptionContent.screen = Analytics.getCurrentScreenName().replace("{courseName}", tbPass.title)
        subscriptionContent.quantity = 1
        subscriptionContent.duration = tbPass.durationInDays
        subscriptionContent.oldAmount = tbPass.oldCost

        Analytics.track(SubscriptionPurchaseEvent(subscriptionContent), this@TestSeriesSectionsActivity)
    }

    override fun onPurchaseClicked() {
    }

    override fun onPurchaseDismissed() {
    }

    override fun onUpgradablePassChecked(z: Boolean) {
    }

    /**
     * Reads the purchase from the base class's razorpay object. The product name prefers the test
     * series, while tracking prefers the pass. Any exception is logged and swallowed, which skips
     * the remaining steps.
     */
    override fun onCompletePaymentResponse(paymentResponse: Any?) {
        super.onCompletePaymentResponse(paymentResponse)

        try {
            setRazorpayObject(getRazorpayObject())

            val examId = getRazorpayObject().courseResponse
            var productName = ""
            val tbPass = getRazorpayObject().tbPass
            val testSpecificExamModel = getRazorpayObject().valneTro
            val testSeries = getRazorpayObject().testSeries
            if ((null != testSeries) || (null != tbPass)) {
                if (null != testSeries) {
                    productName = testSeries.details.name
                } else if (null != tbPass) {
                    // isOnOffer is true only when offer metadata exists and reports an available
                    // offer. It is stored on the object so the PurchaseEvent in trackPurchase
                    // carries it.
                    getRazorpayObject().isOnOffer = (null != tbPass.testPassOffersMetadata) && tbPass.testPassOffersMetadata!!.isOfferAvailable
                    productName = tbPass.title
                }

                launchPostEnrollment(getRazorpayObject(), productName)

                if (null != tbPass) {
                    trackPurchase(getRazorpayObject(), tbPass)
                } else {
                    // Reached only when tbPass is null, and the enclosing check then guarantees
                    // that testSeries is non-null.
                    trackPurchase(getRazorpayObject(), testSeries!!)
                }
            }

            // The fragment refetches the series only after a pass purchase.
            if (tbPass != null) {
                syncTestSeriesFromIntent()
            }

        } catch (exception: Exception) {
            Log.e("TestSeriesSections", "onPaymentSuccessError")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (shouldReload) {
            // Asks the test series list to reload once a test fragment here has requested it.
            EventBus.getDefault().post(RefreshFragment(ClassToReload.TEST_SERIES_FRAGMENT))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_series_sections_activity)
        // The first launch takes the same path as later intents, through onNewIntent and then
        // handleIntent.
        onNewIntent(intent)
    }

    override fun onUiChangeShowGoalTransactionSuccess(purchaseResponse: Any?) {
        super.onUiChangeShowTransactionSuccess(purchaseResponse)
        // Any response other than Boolean true skips the follow-up steps.
        if (purchaseResponse is Boolean && purchaseResponse)
            afterCompletePayment()
    }

    /**
     * Under greenrobot EventBus's naming convention, onEvent runs on the posting thread, unlike
     * the onEventMainThread handlers. Only the success type is handled, and it ends by recreating
     * this screen through finishAndStart.
     */
    fun onEvent(event: BasePaymentEvent) {
        if (event.eventType == BasePaymentEvent.paymentSuccessType()) {
            syncTestSeriesFromIntent()
            testSeriesSectionsFragment.onPaymentSuccess()
            testSeriesSectionsSharedViewModel.paymentSuccess.value = true
            finishAndStart(this, intent)
        }
    }

    override fun onTitleReceived(title: String) {
    }

    override fun onHeaderTitleReceived(title: String) {
    }

    override fun onProductBundleSelected(bundle: ProductBundle, purchaseCallback: PassCallback) {
    }

    override fun onApplicationNumberInfo(info: MyTests.ApplicationNumberInfo, prevProductId: String, showToolTips: Boolean, activeProducts: MyTests, passCallback: PassCallback, test: Test) {
    }

    override fun onLoadingFinished() {
    }

    override fun onTestSelected(test: Test) {
    }

    override fun onProductIdReceived(id: String) {
    }

    override fun onProductsLoaded(products: LinkedHashMap<String, ArrayList<ProductBundle>>, tabsWiseTestSpecificExamMap: HashMap<String, TestSpecificExam>, passData: PassData) {
    }

    override fun onTestSeriesSelected(testSeriesId: String?, testServiesAccessible: Boolean, examSelected: String?, productName: String?, test: Test?) {
    }

    override fun onProductNameReceived(productName: String?) {
    }

    fun onEventMainThread(refreshFragment: RefreshFragment) {
        // Only TEST_FRAGMENT sets the flag; every other target is ignored.
        when (refreshFragment.enum) {
            ClassToReload.TEST_FRAGMENT -> shouldReload = true
            else -> {}
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Each new intent runs the full handleIntent path again, including init.
        handleIntent(intent)
    }

    override fun requestPermission(callback: Callback<Boolean?, Any?>) {
        UiUtils.requestPermissions(this, callback)
    }

    override fun onPaymentSuccess(razorpayPaymentID: String?, paymentData: PaymentData?) {
        super.onPaymentSuccess(razorpayPaymentID, paymentData)
        testSeriesSectionsFragment.onPaymentSuccess()
        testSeriesSectionsSharedViewModel.paymentSuccess.value = true
        // Tracks only when the base class has a payment response. trackPurchase's transaction
        // check keeps this call and onCompletePaymentResponse from both reporting the same
        // transaction.
        getPaymentResponse()?.let {
            trackPurchase(getRazorpayObject(), it)
        }
    }

    override fun onPaymentError(errorCode: Int, response: String?, paymentData: PaymentData?) {
        super.onPaymentError(errorCode, response, paymentData)
    }

    override fun createLoadingDialog(): LoadingDialog {
        return LoadingDialog(this)
    }

    @Synchronized
    fun trackPurchase(razorpayObject: RazorpayObject, paymentResponse: Any) {
        var valneTroId = ""
        var validUntil: Date? = null
        var validity = 0L
        var neglectExpiry = false
        var goalId = ""
        var goalName = ""

        when (paymentResponse) {
            is TBPass -> {
                valneTroId = paymentResponse._id!!
                validUntil = paymentResponse.expiryDate
                validity = paymentResponse.validity
                goalId = "GlobalPass"
                neglectExpiry = paymentResponse.stopEvents
                goalName = "GlobalPass"
            }
            is TestSeries -> {
                valneTroId = paymentResponse.details.id
            }
        }

        // The comparison ignores case: after "pay_1" is tracked, a later call with "PAY_1" takes
        // the else branch and only records a non-fatal Crashlytics exception.
        if (!razorpayObject.transId.equals(AppPrefs.getLastTransactionId(), ignoreCase = true)) {
            AppPrefs.setLastTransactionId(razorpayObject.transId)
            Analytics.track(PurchaseEvent(Analytics.EventName.EVENT_PURCHASED
                , razorpayObject.transId
                , razorpayObject.description
                , valneTroId
                , null
                , null
                , razorpayObject.amount / 100
                , 1
                , false
                , validUntil
                , validity
                , neglectExpiry
                , goalId
                , goalName
                , ""
                , ""
                , razorpayObject.isOnOffer), this@TestSeriesSectionsActivity)

            // These attributes come from razorpayObject.tbPass, not from paymentResponse,
            // whichever branch matched above.
            val tbPassAttributes = PurchasedEventAttributes()
            tbPassAttributes.transID = razorpayObject.transId
            tbPassAttributes.productName = razorpayObject.tbPass.title
            tbPassAttributes.productID = razorpayObject.tbPass._id
            tbPassAttributes.finalAmount = (razorpayObject.amount / 100).toDouble()
            tbPassAttributes.ecard = "false"
            tbPassAttributes.coupon = razorpayObject.tbPass.couponCode
            tbPassAttributes.currency = razorpayObject.currency
            tbPassAttributes.screen = Analytics.getCurrentScreenName().replace("{courseName}", razorpayObject.tbPass.title)
            tbPassAttributes.productCategory = razorpayObject.tbPass.type
            tbPassAttributes.productType = razorpayObject.tbPass.type

            Analytics.track(PurchaseAttributesEvent(tbPassAttributes), this@TestSeriesSectionsActivity)
            // A newly seen transaction therefore produces four Analytics.track calls.
            triggerPurchaseEvent(razorpayObject)
            triggerPurchaseSubscriptionEvent(razorpayObject)

        } else {
            FirebaseCrashlytics.getInstance().recordException(
                java.lang.Exception("PurchaseEvent fired multiple times : tid = " + razorpayObject.transId + ", userId = " +
                    AppPrefs.getUserId()))
        }
    }

    override fun onLoadingStarted() {
    }

    override fun onPassStatusChanged(e: PassStatus) {
    }

    override fun onStop() {
        super.onStop()
        // Pass components are stopped here and resumed in onResume.
        passComponents().stop()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // onResume can run many times, and greenrobot EventBus rejects a second registration of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        passComponents().resume()
    }

    override fun onPause() {
        super.onPause()
        // After this no handler in this class runs until the next onResume.
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: EventTellaNiaItemClicked) {
        // The dashboard suggestion is stored before the legacy module opens the dashboard with the
        // task cleared, and then this screen finishes.
        AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
        LegacyModule.sendLegacyPair(
            Triple(
                this,
                "",
                LegacyModule.NavigationDestination.START_DASHBOARD_ACTIVITY_CLEAR_TASK
            )
        )

        finish()
    }

    override fun openAllPaymentActivity(toPurchaseModel: ToPurchaseModel) {
        // The model passed in is changed in place: its screen becomes the current screen name with
        // {courseName} replaced by its title.
        openAllPaymentIntentContract.launch(toPurchaseModel.also {
            it.screen = Analytics.getCurrentScreenName().replace("{courseName}", it.title)
        })
    }

    /**
     * Unlike the BasePaymentEvent handler, this one checks no event type. It updates the fragment
     * and view model, then posts the event again as sticky so that subscribers registering later
     * also receive it.
     */
    fun onEvent(event: BaseSuperPaymentEvent){
        testSeriesSectionsFragment.onPaymentSuccess(false)
        testSeriesSectionsSharedViewModel.paymentSuccess.value = true
        EventBus.getDefault().postSticky(event)
    }

}
