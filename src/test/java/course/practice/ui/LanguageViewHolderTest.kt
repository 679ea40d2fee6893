/*
 * Tests LanguageViewHolder rows against a CytaNoSharedViewModel. The first test binds rows with a
 * preferred practice language set, then checks the tick and what a tap stores. The second loads a
 * two-question practice from a MockWebServer that reads a temporary folder, taps the Hindi row,
 * and checks which language code each question shows.
 */
package course.practice.ui

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.mcq.html.CytaNoSharedViewModel
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import okhttp3.mockwebserver.MockWebServer
import server.DataFolderDispatcher
import server.Online
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LanguageViewHolderTest {

    @Test
    fun rowOfThePreferredLanguageIsTickedAndATapSelectsItsCode() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        // The stored preference matches the row bound next, so that row's tick must show.
        AppPrefs.preferredPracticeLang = "Hindi"
        val viewModel = CytaNoSharedViewModel(app, CytaNoRepo())
        val holder = LanguageViewHolder.create(LayoutInflater.from(app), FrameLayout(app))

        holder.bind(Lang("Hindi"), viewModel)
        val tick = holder.itemView.findViewById<View>(com.dornerio.tbapp.R.id.tick_iv)
        assertEquals(View.VISIBLE, tick.visibility)

        AppPrefs.preferredPracticeLang = "English"
        // The preference now names a different language, so tapping the Marathi row is a change.
        holder.bind(Lang("Marathi"), viewModel)
        holder.itemView.performClick()

        assertEquals("Marathi", AppPrefs.preferredPracticeLang)
        // After the tap, the preference holds the row's name, the view model's language is
        // expected to read en, and attemptedInLesson is true.
        assertEquals("en", viewModel.language.value)
        assertEquals(true, viewModel.attemptedInLesson.value)
    }

    /**
     * TemporaryFolder gives each test its own folder; only the second test writes to it.
     */
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun aLanguageTappedForThePracticeShowsEnglishOnTheQuestionsWithoutIt() {
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        // The practice lists English and Hindi as its languages and has two questions.
        write("api/v1/courses/c1/practices/p1.json", """{"success":true,"data":{"practice":{"_id":"p1","quesCount":2,
            "title":"Ratios","parentTitle":"Maths","containMAMCQ":false,"languages":["English","Hindi"]}}}""")
        // The first question has Hindi text, the second English only.
        write("api/v1/practices/p1/questions.json", """{"success":true,"questions":[
            {"_id":"q1","en":{"value":"Ratio?","mco":[]},"hn":{"value":"Anupat?","mco":[]}},
            {"_id":"q2","en":{"value":"Proportion?","mco":[]}}]}""")
        write("api/v1/practices/p1/responses.json", """{"success":true,"curTime":"","message":"","data":{"responses":[]}}""")
        // There are no earlier responses and no saved question ids, so the questions load with no
        // prior answers.
        write("api/v1/saved-question/practice/p1.json", """{"data":{"qids":[]}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppPrefs.init(app)
            // Online.mark() is called before the view model starts loading.
            Online.mark()
            val viewModel = CytaNoSharedViewModel(app, CytaNoRepo())
            // en is passed as the starting language.
            viewModel.loadPracticeQuestions(CytaNoBundle(classId = "c1", moduleId = "p1"), null, "en")
            val deadline = System.currentTimeMillis() + 20_000
            // Waits up to 20,000 ms for Success. On timeout, the cast below throws.
            while (viewModel.requestResult.value !is RequestResult.Success && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The result's data is a CytaNoResponses. Its question list holds the objects whose
            // language state the tap updates.
            val questions = ((viewModel.requestResult.value as RequestResult.Success).data as CytaNoResponses).questionsResponse.cytaNoQuestions
            val holder = LanguageViewHolder.create(LayoutInflater.from(app), FrameLayout(app))

            holder.bind(Lang("Hindi"), viewModel)
            holder.itemView.performClick()

            // With Hindi chosen, q1 shows hn, while q2, which has no hn block, stays on en.
            assertEquals(listOf("hn", "en"), questions.map { it.showQuestionInEnglish.value })
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
