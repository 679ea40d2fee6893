/*
 * The first test sets the join bar's coupon and sheet values and reads them back at once through
 * couponCodeEvent and subscribeClickEvent. The second test serves each subject's educators from
 * JSON files through a MockWebServer and holds the maths answer back until physics is shown. It
 * then checks that the late answer does not replace the physics list.
 */
package app.zaltetia.educators.viewmodel

import android.os.Looper
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.SuperCommonRepo
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.network.ServerAddress
import educatorsnetwork.EducatorsService
import educatorsrepo.AllEducatorsRepo
import educatorsrepo.EducatorsGoalRepo
import goalnetwork.CouponNetworkSource
import goalnetwork.GoalRetrofitSource
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AllEducatorsViewModelTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theJoinBarsRequestsReachTheHostsSheetObservers() {
        val viewModel = AllEducatorsViewModel(
            AllEducatorsRepo(EducatorsService(), GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo()))),
            SuperCommonRepo(),
            EducatorsGoalRepo(EducatorsService())
        )

        viewModel.couponValue.value = "SAVE10"
        viewModel.showCouponSheet.value = true

        // These are read without idling any looper, so the values must be visible as soon as they
        // are set.
        assertEquals("SAVE10", viewModel.couponCodeEvent().value)
        assertEquals(true, viewModel.subscribeClickEvent().value)
    }

    @Test
    fun aSubjectTabsEducatorsStayWhenTheTabLeftBeforeItAnswers() {
        for ((subject, name) in listOf("maths" to "Asha Rao", "physics" to "Ravi Iyer")) {
            // One answer file per subject, each holding one educator whose id starts with the
            // subject.
            File(folder.root, "api/v1/goals/g1/faculty@subId=$subject.json").apply { parentFile!!.mkdirs() }
                .writeText("""{"success":true,"data":{"faculties":[{"_id":"$subject-1","properties":{"name":"$name"}}]}}""")
        }
        // The first tab's educators answer only after the second tab's have been shown.
        val firstTabMayAnswer = CountDownLatch(1)
        val folderAnswers = DataFolderDispatcher(folder.root)
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            // The answer is built first. A maths request then blocks its server thread until the
            // latch opens or 20 seconds pass, which delays that response.
            override fun dispatch(request: RecordedRequest) = folderAnswers.dispatch(request).also {
                if (request.path!!.contains("subId=maths")) firstTabMayAnswer.await(20, TimeUnit.SECONDS)
            }
        }
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppPrefs.init(app)
            AppContextHolder.init(app)
            Online.mark()
            val viewModel = AllEducatorsViewModel(
                AllEducatorsRepo(EducatorsService(), GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo()))),
                SuperCommonRepo(),
                EducatorsGoalRepo(EducatorsService())
            )
            val shown = { viewModel.educatorsState.value.educators?.map { it.name } }
            // Alternates idling the main looper with short sleeps until the condition holds or
            // time runs out. It never fails on timeout and leaves that to the assertions.
            fun idleUntil(millis: Long, done: () -> Boolean) {
                val end = System.currentTimeMillis() + millis
                while (!done() && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(10)
                }
            }

            viewModel.selectCourseTag("maths", "g1")
            // Waiting for the first request ensures maths is already in flight before physics is
            // selected.
            idleUntil(20_000) { server.requestCount == 1 }
            viewModel.selectCourseTag("physics", "g1")
            idleUntil(20_000) { shown() == listOf("Ravi Iyer") }
            firstTabMayAnswer.countDown()
            // In a passing run this wait lasts the full 2 seconds, which gives the released maths
            // answer time to arrive.
            idleUntil(2_000) { shown() != listOf("Ravi Iyer") }

            assertEquals(listOf("Ravi Iyer"), shown())
        } finally {
            // Opening the latch again keeps a failed run from leaving a server thread blocked.
            // Clearing the property keeps later tests off this server.
            firstTabMayAnswer.countDown()
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
