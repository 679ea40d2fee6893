/*
 * Shows RequestCallbackSuccessDialog in a FragmentActivity with a goal id, a goal name and a
 * curriculum item, then checks what it records in AppPrefs and how it reacts. With one PDF the
 * download button is visible. When a CurrPdf is posted to the activity-scoped
 * ObreDexLandingSharedViewModel, the activity records a storage permission request and the dialog
 * is no longer added. With no PDFs the dialog still opens, and both tests expect the goal id to be
 * stored in AppPrefs.getCoursesForSuccessDialog once it is shown.
 */
package app.syrilin

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequestCallbackSuccessDialogTest {

    @Test
    fun aPdfPickedOnTheLandingAsksForStorageAndClosesTheSheet() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val item = SuperCurriculumItem(listOf(CurrPdf(id = "p1", name = "Syllabus", url = "https://example.org/s.pdf")), 0)
        val dialog = RequestCallbackSuccessDialog.newInstance("goal1", "SSC CGL", item)
        dialog.show(activity.supportFragmentManager, "success")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, dialog.binding.downloadCurriculumButton.visibility)
        // The !! fails the test if no list of courses has been stored at all.
        assertTrue(AppPrefs.getCoursesForSuccessDialog()!!.contains("goal1"))

        // The landing's shared view model hands over the PDF chosen in the language sheet.
        ViewModelProvider(activity).get(ObreDexLandingSharedViewModel::class.java)
            .currPdfLiveData.value = CurrPdf(id = "p2", language = "Hindi", url = "https://example.org/h.pdf")
        shadowOf(Looper.getMainLooper()).idle()

        // lastRequestedPermission is the shadow activity's record of the most recent permission
        // request, which must include write access to external storage.
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // After the pick the dialog has been removed from the fragment manager.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aCurriculumWithoutPdfsStillOpensTheSheet() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RequestCallbackSuccessDialog.newInstance("goal2", "SSC CHSL", SuperCurriculumItem(emptyList(), 0))
        dialog.show(activity.supportFragmentManager, "success")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.isAdded)
        // The goal id is stored even without PDFs, so storing it does not depend on the
        // curriculum.
        assertTrue(AppPrefs.getCoursesForSuccessDialog()!!.contains("goal2"))
    }
}
