/*
 * Opens the previous-year paper screen for paper id "paper1" with storage permission granted, and
 * checks what it does first. Its single fragment is a PdfLoadingFragment that receives the id as
 * its "resourceId" argument. When a file with the paper's stored name is already in the app's
 * external downloads folder, downloadFile hands that file to a viewer through a content URI and
 * finishes the activity.
 */
package com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import app.prefs.AppPrefs
import app.pyp.pdf.PdfLoadingFragment
import appcontext.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PreviousYearPaperPDFActivityTest {

    private fun openPaper(): PreviousYearPaperPDFActivity {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // Granting the storage permission first lets the activity go straight to its loading page.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(app, PreviousYearPaperPDFActivity::class.java).putExtra("pyp_id", "paper1")
        return Robolectric.buildActivity(PreviousYearPaperPDFActivity::class.java, intent).setup().get()
    }

    private fun loadingPage(activity: PreviousYearPaperPDFActivity): PdfLoadingFragment {
        // Lets the fragment transaction posted during setup run, so that exactly one fragment is
        // attached.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.single() as PdfLoadingFragment
    }

    @Test
    fun withStorageAllowedThePaperOpensOnItsLoadingPage() {
        val page = loadingPage(openPaper())
        assertEquals("paper1", page.requireArguments().getString("resourceId"))
        // rId carries the same id as the argument.
        assertEquals("paper1", page.rId)
    }

    @Test
    fun aPaperAlreadyDownloadedOpensInAViewerThroughTheAppsFileProvider() {
        val activity = openPaper()
        val page = loadingPage(activity)
        // The stored name is "<title> <paper id> (<language>)" with spaces replaced; no language was chosen.
        File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Paper_paper1_()").writeText("%PDF")

        // The title "Paper" with the paper id and an empty language gives "Paper paper1 ()",
        // stored as "Paper_paper1_()", which matches the file written above; the viewer intent is
        // checked right away, without idling.
        page.downloadFile("https://example.invalid/paper1.pdf", "Paper")

        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("content", viewer.data!!.scheme)
        // A content URI under this authority means the file is shared through the app's
        // FileProvider and not as a file path.
        assertEquals("com.dornerio.tbapp.provider", viewer.data!!.authority)
        // The activity finishes once it has handed the paper on.
        assertTrue(activity.isFinishing)
    }
}
