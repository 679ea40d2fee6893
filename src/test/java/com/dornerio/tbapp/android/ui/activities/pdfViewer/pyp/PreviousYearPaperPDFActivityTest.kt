package com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp

import android.Manifest
import android.content.Intent
import android.os.Looper
import app.prefs.AppPrefs
import app.pyp.pdf.PdfLoadingFragment
import appcontext.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreviousYearPaperPDFActivityTest {

    @Test
    fun withStorageAllowedThePaperOpensOnItsLoadingPage() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(app, PreviousYearPaperPDFActivity::class.java).putExtra("pyp_id", "paper1")
        val activity = Robolectric.buildActivity(PreviousYearPaperPDFActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.fragments.single() as PdfLoadingFragment
        assertEquals("paper1", page.requireArguments().getString("resourceId"))
        assertEquals("paper1", page.rId)
    }
}
