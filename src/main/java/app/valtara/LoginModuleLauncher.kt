/*
 * Gathers app-wide entry points in one singleton. It starts main-thread coroutines that run
 * channel collectors and handlers, enqueues background WorkManager jobs, and builds intents that
 * open the dashboard, test, quiz and link screens. Apart from TAG and the listener slot, it keeps
 * no state. Each launcher reads the parameters it is given, fills intent extras and starts the
 * activity right away on the supplied context. Link handling flows from buildNavigationIntent into
 * buildViewIntent for any link NavigationUtils recognises, and startNetworkAndNotesWork schedules
 * both workers in one call.
 */
package app.valtara

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.prefs.AppPrefs
import app.zaltetia.CustomerGluManager
import app.ui.util.WorkScheduler
import app.weldezo.WeldeZoDialog
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import navigation.NavigationUtils
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.dailyquiz.attempt.DailyQuizAttemptActivity
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.PostModuleNotesWorker
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParamsForNewInterface
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.network.worker.NetworkChangeWorker
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.tb_super.postPurchase.SuperPurchasedActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import pass.bottomsheet.TbPassBottomSheet
import helpers.CtaHelper
import app.requestcallback.GoalAccessRepository

object LoginModuleLauncher {

    val TAG = "LoginModuleApp"
    /**
     * This is a global mutable slot. Because it lives on an object, whatever bottom sheet is
     * stored here stays reachable until it is set back to null.
     */
    var listener: TbPassBottomSheet? = null

    // --- COROUTINES ---
    fun collectLegacyHolderChannel() { CoroutineScope(Dispatchers.Main).launch { LegacyHolderChannelCollector().collect() } }
    /**
     * Each of these creates a fresh CoroutineScope on Dispatchers.Main and keeps neither the scope
     * nor the returned Job, so no shown code can cancel the work. Calling the same method twice
     * runs two copies of its collector or handler side by side.
     */
    fun launchLegacyValtaRa() { CoroutineScope(Dispatchers.Main).launch { legacyValtaRaCoroutine() } }
    /**
     * The handler receives the launch block's own scope as this. LoginModuleInitCallback is
     * attached to the job and runs once it ends, whether it finishes normally, throws or is
     * cancelled, and it receives the cause or null.
     */
    fun handleLoginValtaRa() { CoroutineScope(Dispatchers.Main).launch { LoginValtaRaHandler(this) }.invokeOnCompletion(LoginModuleInitCallback) }
    fun handleMasterclassValtaRa() { CoroutineScope(Dispatchers.Main).launch { MasterclassValtaRaHandler(this) } }
    fun handleOnboardingValtaRa() { CoroutineScope(Dispatchers.Main).launch { OnboardingValtaRaHandler(this) } }
    fun handlePaymentValtaRa() { CoroutineScope(Dispatchers.Main).launch { PaymentValtaRaHandler(this) } }
    fun handlePrefsValtaRa() { CoroutineScope(Dispatchers.Main).launch { PrefsValtaRaHandler(this) } }
    /**
     * The fully qualified name calls the package-level function rather than this member of the
     * same name, which would otherwise call itself forever.
     */
    fun handleQnaChannel() { CoroutineScope(Dispatchers.Main).launch { app.valtara.handleQnaChannel() } }
    fun handleReferralChannel() { CoroutineScope(Dispatchers.Main).launch { app.valtara.handleReferralChannel() } }
    fun handleSavedChannel() { CoroutineScope(Dispatchers.Main).launch { app.valtara.handleSavedChannel() } }
    fun handleScholarshipChannel() { CoroutineScope(Dispatchers.Main).launch { app.valtara.handleScholarshipChannel() } }
    fun dispatchSearchValtaRa() { CoroutineScope(Dispatchers.Main).launch { SearchValtaRaDispatch.dispatch() } }
    fun collectValtaRa() { CoroutineScope(Dispatchers.Main).launch { ValtaRaCollector().collect() } }
    fun collectStudyChannel() { CoroutineScope(Dispatchers.Main).launch { StudyChannelCollector().collect() } }
    fun handleValtaRa() { CoroutineScope(Dispatchers.Main).launch { ValtaRaHandler.handle() } }
    fun handleTestValtaRa() { CoroutineScope(Dispatchers.Main).launch { TestValtaRaLaunch.launch() } }
    fun launchUtilsValtaRa() { CoroutineScope(Dispatchers.Main).launch { UtilsValtaRaLaunch.launch() } }

    fun launchValtaRa() { CoroutineScope(Dispatchers.Main).launch { valtaRaLaunch() } }
    fun launchBaseDoubtValtaRa() { CoroutineScope(Dispatchers.Main).launch { BaseDoubtValtaRaLaunch.launch() } }
    /**
     * These collectors are constructed and then invoked directly through their invoke operator,
     * instead of through a collect method.
     */
    fun collectPassValtaRa() { CoroutineScope(Dispatchers.Main).launch { PassValtaRaCollector()() } }
    fun collectObreDexValtaRa() { CoroutineScope(Dispatchers.Main).launch { ObreDexValtaRaCollector()() } }
    fun collectTestSeriesValtaRa() { CoroutineScope(Dispatchers.Main).launch { TestSeriesValtaRaCollector()() } }
    fun collectBaseUiChannel() { CoroutineScope(Dispatchers.Main).launch { BaseUiChannelCollector().collect() } }
    fun collectCaValtaRa() { CoroutineScope(Dispatchers.Main).launch { CaValtaRaCollector().collect() } }
    fun collectDeepLinkChannel() { CoroutineScope(Dispatchers.Main).launch { DeepLinkChannelCollector().collect() } }
    fun collectDoubtChannel() { CoroutineScope(Dispatchers.Main).launch { DoubtChannelCollector().collect() } }
    fun collectRalneRaChannel() { CoroutineScope(Dispatchers.Main).launch { RalneRaChannelCollector().collect() } }

    // --- HELPERS ---
    fun showWeldeZo(bundle: OptInConfirmationFragmentBundle?, context: Context?) {
        // Master class screens never get the opt-in dialog. A null bundle also yields a null
        // fragment, so nothing is shown in that case.
        if (bundle?.screenType == "master_class") return
        val fragment = if (bundle != null) WeldeZoDialog(bundle.from, bundle.screenType, bundle.assetName) else null
        if (fragment != null) {
            try {
                val ctx = context
                val activity = WeakReference(ctx).get()
                // The dialog is shown only on a BaseActivity that is not finishing and whose
                // fragment manager has not saved state, because committing a dialog fragment after
                // state save throws. Any exception from show is caught, logged and sent to
                // Crashlytics instead of crashing the app.
                if (activity != null && activity is BaseActivity && !activity.isFinishing && activity.supportFragmentManager != null && !activity.supportFragmentManager.isStateSaved) {
                    fragment.show(activity.supportFragmentManager, "weldeZoFragment")
                }
            } catch (e: Exception) { Log.e("app was crashing - ", "But Prevented"); FirebaseCrashlytics.getInstance().recordException(e) }
        }
    }

    // The request-callback popup is shown at most 3 times per goal.
    private fun isSuperPopupEligible(goalId: String): Boolean {
        val repository = GoalAccessRepository
        // A goal that appears in the access map but has null info or info that is not enabled
        // blocks the popup. Goals absent from the map fall through to the count check.
        val goalAccessExists = repository.getGoalAccessMap()?.containsKey(goalId) == true
        val goalPopupRestricted = goalAccessExists && repository.getGoalAccessInfo(goalId)?.isEnabled != true
        if (goalPopupRestricted) return false
        // No stored data, or an empty list, means the popup was never shown, so the goal is
        // eligible.
        val goalShowCount = AppPrefs.superRequestCallbackPopupShownData ?: return true
        if (goalShowCount.isEmpty()) return true
        // The first entry with a matching goalId decides the result: a count of 2 gives true and a
        // count of 3 gives false. When no entry matches, the goal is eligible.
        for (data in goalShowCount) { if (data.goalId == goalId) return data.popupShownCount < 3 }
        return true
    }

    private fun schedulePostModuleNotes(context: Context) {
        // The notes worker waits for a connected network and then a further 30 seconds. It is
        // tagged with its worker class and keyed by the enum name, with a null policy where the
        // network job passes REPLACE.
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        WorkScheduler.enqueueWork(
            OneTimeWorkRequest.Builder(PostModuleNotesWorker::class.java).setConstraints(constraints).setInitialDelay(30L, TimeUnit.SECONDS)
                .addTag(WorkScheduler.WorkerType.POST_MODULE_NOTES.workerClass).build(),
            context, WorkScheduler.WorkerType.POST_MODULE_NOTES.name, false, null, 100L
        )
    }

    fun scheduleNetworkChangeWork(context: Context) {
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        // A 1 ms delay lets this run almost as soon as the network is connected. It is enqueued
        // with ExistingWorkPolicy.REPLACE under the NETWORK_CHANGE name.
        WorkScheduler.enqueueWork(
            OneTimeWorkRequest.Builder(NetworkChangeWorker::class.java).setConstraints(constraints).setInitialDelay(1L, TimeUnit.MILLISECONDS)
                .addTag(WorkScheduler.WorkerType.NETWORK_CHANGE.workerClass).build(),
            context, WorkScheduler.WorkerType.NETWORK_CHANGE.name, true, ExistingWorkPolicy.REPLACE, 100L
        )
    }

    fun startDashboardActivity(context: Context) {
        context.startActivity(Intent(context, DashboardActivity::class.java).setFlags(268468224))
    }

    fun openZaltetia(context: Context, params: ZaltetiaFragmentParams) {
        // An empty selectedTab opens the dashboard with goal extras. Any other tab opens
        // SuperPurchasedActivity, where a null goal id or title is passed as an empty string.
        if (params.selectedTab.isEmpty()) {
            context.let { ctx ->
                params.let {
                    val bundle = Bundle()
                    bundle.putString("goal_id", it.goalId)
                    bundle.putString("goal_title", it.goalTitle)
                    bundle.putString("instance_from", it.from)
                    DashboardActivity.start(ctx, bundle)
                }
            }
        } else {
            SuperPurchasedActivity.launch(context, params.goalId.orEmpty(), params.goalTitle.orEmpty(), params.selectedTab)
        }
    }

    fun openDailyQuizAttempt(context: Context, params: DailyQuizAttemptActivityParamsForNewInterface) {
        DailyQuizAttemptActivity.start(context, params)
    }

    fun launchTestQuestions(context: Context, bundle: TestQuestionsActivityBundle) {
        val testSeries = bundle.testSeries
        val title = bundle.label
        val type = testSeries.type
        // Tests of type QUIZ go to TestAttemptActivity and return early. Every other test,
        // including one with a null type, falls through to TestQuestionsActivity.
        if (type != null && testSeries.type == "QUIZ") {
            val assetType: String
            var isFree = true
            // assetType is "QUIZ" only when the screen is also QUIZ; otherwise it is "Live Tests"
            // and isFree keeps its default of true.
            if (testSeries.screen == "QUIZ") {
                isFree = testSeries.isLive
                isFree = testSeries.isFree
                assetType = "QUIZ"
            } else {
                assetType = "Live Tests"
            }
            // parent_type is filled only for exam-screen quizzes; every other quiz sends an empty
            // string.
            val parentType = if (testSeries.from == "EXAM_SCREEN_QUIZ") "EXAM_SCREEN_QUIZ" else ""
            val intent = Intent(context, TestAttemptActivity::class.java)
            intent.putExtra("test_id", testSeries.id)
            intent.putExtra("is_quiz", true)
            intent.putExtra("parent_id", testSeries.course.id)
            intent.putExtra("parent_type", parentType)
            intent.putExtra("is_free", isFree)
            intent.putExtra("from", assetType)
            intent.putExtra("is_super", testSeries.isSuper)
            intent.putExtra("goal_id", testSeries.goalId)
            intent.putExtra("goal_title", testSeries.goalTitle)
            intent.putExtra("label", title)
            context.startActivity(intent)
            return
        }
        val testId = testSeries.id
        // A null testSection becomes an empty string, so the category extra is never null.
        val category = if (testSeries.testSection == null) "" else testSeries.testSection
        val show = bundle.showInstructions
        val intent = Intent(context, TestQuestionsActivity::class.java)
        intent.putExtra("test_id", testId)
        intent.putExtra("show_instructions", show)
        intent.putExtra("show_test_data", CtaHelper.toTest(testSeries))
        intent.putExtra("category", category)
        intent.putExtra("is_super", testSeries.isSuper)
        intent.putExtra("goal_id", testSeries.goalId)
        intent.putExtra("goal_title", testSeries.goalTitle)
        // A live test takes priority over the "Main Exam Screen Test" source. When neither
        // applies, no "from" extra is added.
        if (testSeries.isLive) {
            intent.putExtra("from", "Live Test Banner")
        } else if (testSeries.from == "Main Exam Screen Test") {
            intent.putExtra("from", "Main Exam Screen Test")
        }
        // The spec exam is the stored name of the user's target exam, while the exam-screen extra
        // carries the test's own exam name.
        val specExam = AppPrefs.getExamName(AppPrefs.getTargetExamId() ?: "")
        intent.putExtra("test_activity_spec_exam", specExam)
        intent.putExtra("test_activity_spec_exam_exam_screen", testSeries.examName)
        // Parent product extras are added only when the parent category is exactly "Test Series".
        if (testSeries.parentProductCategory == "Test Series") {
            intent.putExtra("parent_product_category", testSeries.parentProductCategory)
            intent.putExtra("parent_product_name", testSeries.parentProductName)
            intent.putExtra("parent_product_id", testSeries.parentProductId)
            intent.putExtra("parent_product_type", testSeries.parentProductType)
        }
        intent.putExtra("label", title)
        context.startActivity(intent)
    }

    /**
     * Quizzes opened from the all-quizzes list are always marked free and carry no parent id.
     */
    fun launchAllQuizAttempt(context: Context, test: TestSeriesSectionTest) {
        val intent = Intent(context, TestAttemptActivity::class.java)
        intent.putExtra("test_id", test.id)
        intent.putExtra("is_quiz", true)
        intent.putExtra("is_free", true)
        intent.putExtra("is_super", test.isSuper)
        intent.putExtra("goal_id", test.goalId)
        intent.putExtra("goal_title", test.goalTitle)
        intent.putExtra("from", "All Quizzes")
        context.startActivity(intent)
    }

    fun launchSearchTestAttempt(context: Context, test: TestSeriesSectionTest) {
        val intent = Intent(context, TestAttemptActivity::class.java)
        intent.putExtra("test_id", test.id)
        intent.putExtra("is_quiz", true)
        val course = test.course
        // A missing course, or a course without an id, sends an empty parent id.
        val parentId = if (course?.id == null) "" else course.id
        intent.putExtra("parent_id", parentId)
        intent.putExtra("is_free", true)
        intent.putExtra("is_super", test.isSuper)
        intent.putExtra("goal_id", test.goalId)
        intent.putExtra("goal_title", test.goalTitle)
        intent.putExtra("from", "Search")
        context.startActivity(intent)
    }

    // Links the app doesn't handle open externally; a missing scheme defaults to https.
    fun buildNavigationIntent(link: String, context: Context): Intent {
        return if (NavigationUtils.isDeepLink(link) || NavigationUtils.isInternalLink(link)) {
            buildViewIntent(link, context)
        } else {
            val url: String = if (!link.startsWith("https://") && !link.startsWith("http://")) "https://$link" else link
            Intent("android.intent.action.VIEW", Uri.parse(url))
        }
    }

    fun buildViewIntent(link: String, context: Context): Intent {
        // Deep links go through RouterActivity, with the link in the "branch" extra and a forced
        // new session. setPackage on both branches limits resolution to this app's own package, so
        // internal links never open in a browser.
        return if (NavigationUtils.isDeepLink(link)) {
            Intent(context, RouterActivity::class.java)
                .putExtra("branch", link)
                .putExtra("branch_force_new_session", true)
                .setPackage(context.applicationContext.packageName)
        } else {
            Intent("android.intent.action.VIEW", Uri.parse(link))
                .setPackage(context.applicationContext.packageName)
        }
    }

    fun handleCustomerGluFeature(context: Context, feature: String) {
        // Only the exact string "customerGlu" resumes that SDK; any other feature name is ignored.
        if (feature == "customerGlu") CustomerGluManager.resumeSdk(context)
    }

    fun startNetworkAndNotesWork(context: Context) {
        // The network-change job is enqueued before the post-module notes job.
        scheduleNetworkChangeWork(context)
        schedulePostModuleNotes(context)
    }
}
