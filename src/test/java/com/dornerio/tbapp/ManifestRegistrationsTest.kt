/*
 * Checks three manifest declarations through Robolectric's package manager and broadcast delivery.
 * A list of activities must each resolve. A boot-completed broadcast must schedule an alarm aimed
 * at TokenRefreshAlarm once a token is stored. A deeplink event sent to the package must leave its
 * coupon code with the manager.
 */
package com.dornerio.tbapp

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.prefs.AppPrefs
import app.zaltetia.CustomerGluManager
import com.dornerio.tbapp.android.blogSearch.BlogSearchActivity
import com.dornerio.tbapp.android.dailyquiz.list.DailyQuizListActivity
import com.dornerio.tbapp.android.dailyquiz.list.subjectwise.DailyQuizSubjectListActivity
import com.dornerio.tbapp.android.dailyquiz.solution.DailyQuizSolutionsActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.ZoomNotesActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.TestSeriesActivity
import com.dornerio.tbapp.tb_super.beldaRix.ZalteTiaBeldaRixActivity
import com.dornerio.tbapp.tb_super.postPurchase.caltaza.AllPostCaltaZaActivity
import com.dornerio.tbapp.tb_super.ui.fragments.testSeries.allTestSeries.GoalTestSeriesListActivity
import com.dornerio.tbapp.tb_super.yourgoals.YourGoalsActivity
import com.dornerio.ui_kit.demostration.DSMUiKitDemosActivity
import com.example.filter_dialog.FilterActivity
import com.dornerio.tbapp.volley.TokenRefreshAlarm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ManifestRegistrationsTest {

    @Test
    fun theScreensThatNothingRegisteredResolve() {
        val app = RuntimeEnvironment.getApplication()
        val screens = listOf(
            FilterActivity::class.java, DSMUiKitDemosActivity::class.java, BlogSearchActivity::class.java,
            DailyQuizListActivity::class.java, DailyQuizSubjectListActivity::class.java,
            DailyQuizSolutionsActivity::class.java, ZoomNotesActivity::class.java,
            ZalteTiaBeldaRixActivity::class.java, AllPostCaltaZaActivity::class.java, YourGoalsActivity::class.java,
            TestSeriesActivity::class.java, GoalTestSeriesListActivity::class.java
        )

        // resolveActivity returns null for an activity missing from the manifest. The class name
        // is the assertion message, so a failure names the screen.
        screens.forEach { assertNotNull(it.name, app.packageManager.resolveActivity(Intent(app, it), 0)) }
    }

    @Test
    fun aRestartSetsTheTokenRefreshAlarmAgain() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        // 30L * 24 * 60 * 60 = 2,592,000, the number of seconds in 30 days, computed in Long.
        AppPrefs.saveServerToken("token", 30L * 24 * 60 * 60)

        // Manifest-declared receivers get the broadcast when the main looper is idled below.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        // The alarm's PendingIntent must carry an intent whose component is TokenRefreshAlarm. The
        // !! makes a missing alarm fail the test.
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm
        assertEquals(TokenRefreshAlarm::class.java.name, shadowOf(alarm!!.operation).savedIntent.component!!.className)
    }

    @Test
    fun aCampaignsDeeplinkEventReachesTheAppWithItsCoupon() {
        val app = RuntimeEnvironment.getApplication()

        // setPackage limits delivery to this app's receivers. The data extra is a JSON string
        // carrying coupon_code.
        app.sendBroadcast(Intent("CUSTOMERGLU_DEEPLINK_EVENT").setPackage(app.packageName)
            .putExtra("data", """{"coupon_code":"SAVE10"}"""))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("SAVE10", CustomerGluManager.getCouponCode())
    }
}
