/*
 * Shows LanguageSelectionSheet with a bundle of two PDFs, English then Hindi, on an
 * AppCompatActivity. It clicks the second row and checks that exactly that CurrPdf lands in the
 * activity-scoped ObreDexLandingSharedViewModel and that the sheet is no longer added.
 * AppContextHolder is given the application before the activity is built.
 */
package languageselection

import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import appcontext.AppContextHolder
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.tb_super.PDFLanguageSelectionBundle
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LanguageSelectionSheetTest {

    @Test
    fun tappingALanguageHandsThatPdfToTheLandingViewModel() {
        AppContextHolder.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Material components throw on inflation under a non-Material theme, so the theme is set
        // before the sheet is shown.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val hindi = CurrPdf(id = "p2", language = "Hindi", url = "https://x/h.pdf")
        val sheet = LanguageSelectionSheet.newInstance(
            PDFLanguageSelectionBundle(listOf(CurrPdf(id = "p1", language = "English"), hindi))
        )
        sheet.show(activity.supportFragmentManager, LanguageSelectionSheet.tag())
        // show commits asynchronously; idling creates the sheet's view before it is cast below.
        ShadowLooper.idleMainLooper()

        // The sheet's root view holds one row per PDF in bundle order, so index 1 is the Hindi
        // entry.
        val rows = sheet.view as LinearLayout
        assertEquals(2, rows.childCount)
        rows.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()

        val viewModel = ViewModelProvider(activity)[ObreDexLandingSharedViewModel::class.java]
        // The test compares by equality with the very object passed in the bundle, which also
        // carries the url.
        assertEquals(hindi, viewModel.currPdfLiveData.value)
        assertEquals(false, sheet.isAdded)
    }
}
