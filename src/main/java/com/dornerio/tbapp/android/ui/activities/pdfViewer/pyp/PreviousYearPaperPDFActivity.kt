/*
 * Holds a fragment container and, on first creation only, passes the paper id under "resourceId"
 * to the imported requestOpen. The permission answer is routed on to the imported two-argument
 * helper. When the loading fragment reports back through PdfBundleListener, onBundleReceived gives
 * the file to another app's PDF viewer and closes this screen. onCancel and both permission
 * refusals close it too, the refusals after a toast.
 */
package com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.pyp.pdf.PdfLoadingFragment
import app.pyp.pdf.onRequestPermissionsResult
import app.pyp.pdf.requestOpen
import app.ui.util.ToastUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.common.pyp.PdfBundleData
import pdf.bundle.PdfBundleListener

/**
 * A previous year's paper as a PDF, by its id (rId): with the storage permission, the loading page
 * (app.pyp.pdf.PdfLoadingFragment) picks the language, downloads the file and hands it back, and a
 * PDF viewer opens it.
 */
class PreviousYearPaperPDFActivity : BaseActivity(), PdfBundleListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        if (savedInstanceState == null) {
            // Only on a fresh start; after recreation the fragment manager restores any loading
            // page already shown.
            requestOpen(Bundle().apply { putString("resourceId", intent.getStringExtra("pyp_id")) })
        }
    }

    /** Shows the loading page for the paper that the bundle names. */
    fun openPdf(bundle: Bundle) {
        // replace keeps at most one loading page in the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, PdfLoadingFragment.newInstance(this, bundle))
            .commit()
    }

    fun onPermissionDeniedPermanently() {
        ToastUtils.showToast(this, getString(R.string.permission_file_storage_denied))
        finish()
    }

    /**
     * Behaves exactly like the permanent refusal: a toast, then the screen closes.
     */
    fun showPermissionRationale() {
        ToastUtils.showToast(this, getString(R.string.permission_file_storage_denied))
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // With two arguments this call resolves to the imported app.pyp.pdf extension, not to this
        // override, after super has let fragments see the result.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onBundleReceived(bundle: PdfBundleData) {
        // The read grant lets the outside viewer open a content uri that it has no rights to by
        // itself.
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(bundle.fileUri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(view)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToast(this, getString(com.dornerio.tbapp.resource_module.R.string.no_pdf_viewer_installed))
        }
        // Runs whether or not a viewer opened.
        finish()
    }

    override fun onCancel() {
        finish()
    }

    companion object {
        /**
         * paperId may be null, which puts a null resourceId into requestOpen's bundle;
         * is_from_test_analysis is not read in this file.
         */
        fun start(context: Context, paperId: String?, isFromTestAnalysis: Boolean) {
            val intent = Intent(context, PreviousYearPaperPDFActivity::class.java)
                .putExtra("pyp_id", paperId)
                .putExtra("is_from_test_analysis", isFromTestAnalysis)
            context.startActivity(intent)
        }
    }
}
