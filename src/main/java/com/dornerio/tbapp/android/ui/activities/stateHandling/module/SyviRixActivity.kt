/*
 * Shows a module screen built from intent extras inside a payment-capable activity, and rebuilds
 * that screen when enrollment or a payment finishes. The Launcher functions write the extras, and
 * the private getters read them back. onCreate sets the layout, obtains FlagViewModel, observes
 * its secondFlag and adds the fragment. A secondFlag emission starts course enrollment, and
 * enrollment success hides the loader and re-adds the fragment. Between onStart and onStop the
 * activity is registered on EventBus, so payment-completion events reach onEventMainThread and
 * also trigger a rebuild.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.module

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity

import app.syviRix.FlagViewModel
import app.syviRix.SyviRixFragment

import app.ui.ext.replaceFragmentWithoutAnimation

import extensions.containsExtra

import de.greenrobot.event.EventBus

/**
 * Hosts one SyviRixFragment in flRootView and rebuilds it after enrollment or payment
 * completes.
 */
class SyviRixActivity : BasePaymentActivity() {

    /**
     * Holds the fragment from the last successful build. If required extras are missing, it keeps
     * its previous value, and a later rebuild re-adds that same instance.
     */
    private var moduleFragment: SyviRixFragment? = null
    /**
     * Assigned in onCreate before observers attach. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: FlagViewModel

    companion object Launcher {
        /**
         * Section extras are written only when sectionName, sectionId and productName are all
         * non-null. Goal extras need both goalId and goalTitle. For example, a sectionId passed
         * with a null productName sends no section data at all.
         */
        fun start(
            context: Context,
            moduleType: String,
            moduleID: String,
            courseID: String,
            instanceFrom: String?,
            sectionName: String?,
            sectionId: String?,
            productName: String?,
            isDalteVia: Boolean = false,
            goalId: String? = null,
            goalTitle: String? = null,
        ) {
            val intent = Intent(
                context, SyviRixActivity::class.java
            )
            intent.apply {
                putExtra("COURSE_ID", courseID)
                putExtra("MODULE_TYPE", moduleType)
                putExtra("MODULE_ID", moduleID)
                // Written explicitly so the fragment can tell a normal launch from
                // startFromDeeplink, which writes true.
                putExtra("is_from_deeplink", false)
                instanceFrom?.let {
                    putExtra("INSTANCE_FROM", instanceFrom)
                }
                if (sectionName != null && sectionId != null && productName != null) {
                    putExtra("section_id", sectionId)
                    putExtra("section_name", sectionName)
                    putExtra("product_name", productName)
                }
                if (goalId != null && goalTitle != null) {
                    putExtra("goal_id", goalId)
                    putExtra("goal_title", goalTitle)
                }

                // Always written, so it reads false when the caller leaves the default.
                putExtra("isDalteVia", isDalteVia)
            }
            context.startActivity(intent)
        }

        /**
         * Deeplink launches send no origin, section, goal or isDalteVia extras, so their
         * getters return null or false.
         */
        fun startFromDeeplink(context: Context, moduleType: String, moduleID: String, courseID: String) {
            val intent = Intent(context, SyviRixActivity::class.java)
            intent.apply {
                putExtra("COURSE_ID", courseID)
                putExtra("MODULE_TYPE", moduleType)
                putExtra("MODULE_ID", moduleID)
                putExtra("is_from_deeplink", true)
            }
            context.startActivity(intent)
        }
    }

    private fun getInstanceFrom(): String? {
        val intent = intent
        return if (intent.containsExtra("INSTANCE_FROM")) {
            return intent?.getStringExtra("INSTANCE_FROM")
        } else {
            null
        }
    }

    private fun getProductName(): String? {
        val intent = intent
        return if (intent.containsExtra("product_name")) {
            return intent?.getStringExtra("product_name")
        } else {
            null
        }
    }

    private fun getSectionName(): String? {
        val intent = intent
        return if (intent.containsExtra("section_name")) {
            return intent?.getStringExtra("section_name")
        } else {
            null
        }
    }

    private fun getSectionId(): String? {
        val intent = intent
        return if (intent.containsExtra("section_id")) {
            return intent?.getStringExtra("section_id")
        } else {
            null
        }
    }

    private fun getGoalId(): String? {
        val intent = intent
        return if (intent.containsExtra("goal_id")) {
            return intent?.getStringExtra("goal_id")
        } else {
            null
        }
    }

    private fun getGoalTitle(): String? {
        val intent = intent
        return if (intent.containsExtra("goal_title")) {
            return intent?.getStringExtra("goal_title")
        } else {
            null
        }
    }

    /**
     * Every emission of secondFlag requests enrollment. The observation is bound to this
     * activity's lifecycle.
     */
    private fun initViewModelObservers() {
        sharedViewModel.secondFlag.observe(
            this
        ) { startEnrollment() }
    }

    fun showLoading() {
        progressDialog.show()
    }

    fun hideLoading() {
        progressDialog.hide()
    }

    /**
     * Shows the dialog before posting. When COURSE_ID is absent, no enrollment request is made.
     */
    fun startEnrollment() {
        showLoading()
        getCourseId()?.let { super.postCourseEnrollment(it) }
    }

    private fun initSharedViewModel() {
        sharedViewModel = ViewModelProvider(this).get(FlagViewModel::class.java)
    }

    private fun getCourseId() = intent.getStringExtra("COURSE_ID")

    private fun getModuleType() = intent.getStringExtra("MODULE_TYPE")

    private fun getModuleId() = intent.getStringExtra("MODULE_ID")

    /**
     * Defaults to false when the extra was never written.
     */
    private fun isFromDeeplink() = intent.getBooleanExtra("is_from_deeplink", false)

    private fun isDalteVia(): Boolean {
        return intent.getBooleanExtra("isDalteVia", false)
    }

    /**
     * Builds a new fragment only when course id, module id and module type are all present, then
     * replaces whatever occupies flRootView. It runs from onCreate, after enrollment success and
     * after payment completion.
     */
    private fun addModuleFragment() {
        val courseId = getCourseId()
        val moduleId = getModuleId()
        val moduleType = getModuleType()
        val instanceFrom = getInstanceFrom()
        val sectionId = getSectionId()
        val sectionName = getSectionName()
        val productName = getProductName()

        val isFromDeeplink = isFromDeeplink()

        if (courseId != null && moduleId != null && moduleType != null) {
            moduleFragment = SyviRixFragment.newInstance(
                courseId,
                moduleId,
                moduleType,
                instanceFrom,
                sectionId,
                sectionName,
                productName,
                isFromDeeplink,
                isDalteVia(),
                getGoalId(),
                getGoalTitle()
            )
        }
        moduleFragment?.let { syviRixFragment ->
            this.replaceFragmentWithoutAnimation(
                R.id.flRootView,
                syviRixFragment
            )
        }
    }

    /**
     * Order matters: the layout must exist before the fragment targets flRootView, and the view
     * model must be assigned before initViewModelObservers reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_module_state_handling)
        initSharedViewModel()
        initViewModelObservers()
        addModuleFragment()
    }

    override fun onDestroy() {
        // Posted before super.onDestroy, so the learn fragment is asked to reload whenever this
        // screen closes.
        EventBus.getDefault().post(RefreshFragment(ClassToReload.LEARN_FRAGMENT))
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop. Payment events posted while this activity is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Hides the loader shown by startEnrollment, then rebuilds the fragment.
     */
    override fun onPostCourseEnrollmentSuccess() {
        super.onPostCourseEnrollmentSuccess()
        hideLoading()
        addModuleFragment()
    }

    /**
     * Left empty, so a purchase request reaching this activity has no effect.
     */
    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // do nothing
    }

    /**
     * Paid and free completions are handled alike. The pass bottom sheet on the current fragment
     * is dismissed before a new fragment replaces it.
     */
    fun onEventMainThread(event: EventSuccess) {
        if (event.type == EventSuccess.TYPE.PAYMENT_COMPLETED ||
            event.type == EventSuccess.TYPE.PAYMENT_COMPLETED_FREE
        ) {
            moduleFragment?.dismissPassBottomSheet()
            addModuleFragment()
        }
    }

    /**
     * Base handling runs first, then emitFirst signals the shared view model.
     */
    override fun onUiChangeShowTransactionSuccess(data: Any?) {
        super.onUiChangeShowTransactionSuccess(data)
        sharedViewModel.emitFirst()
    }
}
