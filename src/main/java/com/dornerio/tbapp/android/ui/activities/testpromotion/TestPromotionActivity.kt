/*
 * Shows a promotion screen for a live test or quiz and handles its payment flow, built on
 * BasePaymentActivity. The companion builders pack TestPromoStartParams, plus optional section and
 * course strings, into the intent extras. onCreate then copies the params into fields and into the
 * enroll-targets view model, sets the toolbar title, and passes the whole extras bundle to
 * TestPromotionFragment. When showTestTarget is set, targets are fetched, and a non-empty success
 * result opens a bottom sheet. EventBus registration lasts from onResume to onPause, so pass and
 * payment events are handled only while the screen is in the foreground.
 */
package com.dornerio.tbapp.android.ui.activities.testpromotion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import app.ui.util.DimensionUtils
import com.razorpay.PaymentData
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.payment.PaymentSuccessEvent
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.BasePaymentEvent
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import priteVik.EnrollTargetsViewModel
import priteVik.EnrollTestTargetsBottomSheetFragment
import testpromotion.TestPromotionFragment
import de.greenrobot.event.EventBus

class TestPromotionActivity : BasePaymentActivity() {
    companion object {
        fun start(context: Context, startParams: TestPromoStartParams) {
            val intent = Intent(context, TestPromotionActivity::class.java)

            val bundle = Bundle()
            bundle.putParcelable("start_params", startParams)
            intent.putExtras(bundle)

            // A flag of -1 keeps the default intent flags; any other value replaces all flags
            // instead of adding to them.
            if (startParams.flag != -1) intent.flags = startParams.flag
            context.startActivity(intent)
        }

        fun startWithSection(
            context: Context,
            startParams: TestPromoStartParams,
            sectionId: String?,
            sectionName: String?,
            instanceFrom: String?,
            courseName: String?,
            courseId: String?
        ) {
            val intent = Intent(context, TestPromotionActivity::class.java)

            // Null strings are still put under their keys, so the fragment receiving this bundle
            // sees them as null values.
            val bundle = Bundle()
            bundle.putParcelable("start_params", startParams)
            bundle.putString("section_id", sectionId)
            bundle.putString("section_name", sectionName)
            bundle.putString("course_name", courseName)
            bundle.putString("instance_from", instanceFrom)
            bundle.putString("second_course_id", courseId)
            intent.putExtras(bundle)

            if (startParams.flag != -1) intent.flags = startParams.flag
            context.startActivity(intent)
        }
    }

    private lateinit var enrollTargetsViewModel: EnrollTargetsViewModel
    private var testName: String = ""
    private var testId: String = ""
    private var showTestTarget: Boolean = false

    private var enrollTestTargetsBottomSheet: EnrollTestTargetsBottomSheetFragment? = null

    private fun initFragment() {
        val bundle = intent?.extras
        bundle?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.promotion_activity_fl, TestPromotionFragment.newInstance(it)).commit()
        }
    }

    private fun initViewModel() {
        enrollTargetsViewModel = ViewModelProvider(this@TestPromotionActivity).get(EnrollTargetsViewModel::class.java)
    }

    private fun parseStartParams() {
        // The extra is first read as a plain Parcelable only to check that it exists, and then
        // read again and cast.
        if (intent.getParcelableExtra<Parcelable?>("start_params") != null) {
            val params = intent.getParcelableExtra("start_params") as TestPromoStartParams

            testName = params.testName
            testId = params.testId
            showTestTarget = params.showTestTarget

            // For example, isQuiz = true gives the category "LiveQuiz", and false gives
            // "LiveTest"; the source screen is always "Live".
            enrollTargetsViewModel.categoryName = if (params.isQuiz) "LiveQuiz" else "LiveTest"
            enrollTargetsViewModel.sourceScreen = "Live"
            enrollTargetsViewModel.testId = testId
        } else {
            // finish() only schedules closing, so init() still sets up the toolbar and fragment
            // with the empty default testName.
            finish()
        }
    }

    private fun applyTestTarget() {
        if (showTestTarget) {
            enrollTargetsViewModel.testName = testName
            enrollTargetsViewModel.fetchTargets(testId)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        DimensionUtils.initToolbar(toolbar, testName, "").setOnClickListener { handleBackClick() }
    }

    private fun handleBackClick() {
        onBackPressed()
    }


    private fun observeResults() {
        enrollTargetsViewModel.targetsLiveData.observe(this@TestPromotionActivity) { result ->
            onEnrollResult(result)
        }
    }

    private fun onEnrollResult(enrollResult: RequestResult<Any>) {
        // The null check lets the sheet open at most once per activity instance, because the field
        // is cleared only in onDestroy. Later emissions from the LiveData are therefore ignored.
        if (enrollResult is RequestResult.Success && enrollTestTargetsBottomSheet == null) {
            // The success data is cast to a list, and an empty list opens nothing. For example,
            // three targets call requestFinish and then show the sheet.
            val targets = enrollResult.data as MutableList<*>
            if (targets.size > 0) {
                enrollTargetsViewModel.requestFinish()
                enrollTestTargetsBottomSheet = EnrollTestTargetsBottomSheetFragment.newInstance()
                enrollTestTargetsBottomSheet?.show(
                    supportFragmentManager,
                    "EnrollTestTargetsBottomSheetFragment"
                )
            }
        }
    }

    private fun restartActivity() {
        // The same intent is reused, so the restarted screen receives the same start params and
        // section extras.
        val intent = this.intent
        this.finish()
        startActivity(intent)
    }

    /**
     * Order matters here: the view model must exist before parseStartParams writes into it and
     * before observeResults subscribes. testName must also be set before setupToolbar uses it as
     * the title.
     */
    fun init() {
        initViewModel()
        parseStartParams()
        observeResults()
        setupToolbar()
        initFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_promotion_activity)
        init()

        // This runs after init(), so the observer is already attached when fetchTargets produces a
        // result.
        applyTestTarget()
    }

    override fun onDestroy() {
        super.onDestroy()
        enrollTestTargetsBottomSheet = null
        // A plain post reaches only current subscribers, while the sticky post stays on the bus
        // for a subscriber that registers later.
        EventBus.getDefault().post(RefreshFragment(ClassToReload.TEST_FRAGMENT))
        EventBus.getDefault().postSticky(ClassToReload.SUPER_LANDING_FRAGMENT)
    }

    fun onEvent(basePaymentEvent: BasePaymentEvent) {
        if (basePaymentEvent.getType() == BasePaymentEvent.Companion.getExpectedType()) {
        }
    }


    override fun onEventMainThread(event: EventGsonTBPass) {
        val content = event.data
        // A pass with null data is ignored. Otherwise it is saved, this screen is recreated, and
        // the post-enrollment screen opens with empty and default arguments.
        if (content != null) {
            AppPrefs.saveTbPass(content)
            restartActivity()
            PostEnrollmentInfoActivity.launch(
                this,
                "",
                "",
                "",
                0,
                "",
                false
            )
        }
    }

    override fun onPause() {
        // The isRegistered checks keep register and unregister balanced across repeated resume and
        // pause cycles.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onPause()
    }


    override fun onPaymentSuccess(s: String?, paymentData: PaymentData?) {
        super.onPaymentSuccess(s, paymentData)
        val paymentSuccessEvent = PaymentSuccessEvent()
        EventBus.getDefault().post(paymentSuccessEvent)
    }

    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val paymentIntentContract = openAllPaymentIntentContract
        // The screen tag is set on the model just before the payment contract is launched with it.
        purchaseModel.screen = "LiveTestPromotions"
        paymentIntentContract.launch(purchaseModel)
    }
}
