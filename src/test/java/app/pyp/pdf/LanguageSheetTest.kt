/*
 * Checks which language LanguageSheet reports to its LanguageSelectionListener, which records each
 * call as a pair of language and fetch flag. In the first test the sheet is shown with only a
 * resourceId. Its PreviousYearPaperPDFViewModel is then given a success with two languages, the
 * second row is tapped and the download button pressed. In the second test the bundle already
 * names a language, and the sheet must report it as soon as it is shown, with no tap.
 */
package app.pyp.pdf

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.network.RequestResult
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageSheetTest {

    @Test
    fun thePickedLanguageIsReportedWhenThePdfIsAskedFor() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val chosen = mutableListOf<Pair<String, Boolean>>()
        val listener = object : LanguageSelectionListener {
            override fun onLanguageSelected(language: String, fetchResourceData: Boolean) {
                chosen.add(language to fetchResourceData)
            }
        }
        val sheet = LanguageSheet.newInstance(listener, Bundle().apply { putString("resourceId", "paper1") })
        sheet.show(activity.supportFragmentManager, "Change Language")
        // Idling lets the show transaction commit, so the sheet's view and binding exist before
        // the view model is used.
        shadowOf(Looper.getMainLooper()).idle()

        // ViewModelProvider(sheet) gives the instance held by the sheet, so setting languageState
        // here reaches the sheet's own observer.
        val viewModel = ViewModelProvider(sheet)[PreviousYearPaperPDFViewModel::class.java]
        val languages = arrayListOf(LanguageView(0, "English", false, ""), LanguageView(1, "Hindi", false, ""))
        // The success payload's first element is the LanguageView list and its second is a title
        // string.
        viewModel.languageState.value = RequestResult.Success(mutableListOf<Any>(languages, "SSC CGL"))
        shadowOf(Looper.getMainLooper()).idle()

        val list = sheet.binding.itemChangePdfLanguage.languagesRecyclerView
        // A RecyclerView creates no holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        // Taps the card of the second entry, Hindi.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.card).performClick()
        // Two seconds of main-looper time let any delayed work posted by the tap run before the
        // download button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        sheet.binding.itemChangePdfLanguage.downloadPdfBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one call is expected, naming Hindi with the fetch flag true.
        assertEquals(listOf("Hindi" to true), chosen)
    }

    @Test
    fun aLanguageGivenToTheSheetIsTheOneReported() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val chosen = mutableListOf<Pair<String, Boolean>>()
        val listener = object : LanguageSelectionListener {
            override fun onLanguageSelected(language: String, fetchResourceData: Boolean) {
                chosen.add(language to fetchResourceData)
            }
        }
        // Naming a language in the bundle replaces the tap and the button press of the first test.
        val bundle = Bundle().apply { putString("resourceId", "paper1"); putString("language", "Hindi") }
        LanguageSheet.newInstance(listener, bundle).show(activity.supportFragmentManager, "Change Language")
        shadowOf(Looper.getMainLooper()).idle()

        // The language from the bundle must be reported once, with the fetch flag true.
        assertEquals(listOf("Hindi" to true), chosen)
    }
}
