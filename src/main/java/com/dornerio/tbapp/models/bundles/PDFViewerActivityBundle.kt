package com.dornerio.tbapp.models.bundles

import android.net.Uri

/**
 * Opens a PDF through the test or utils channel: a local file (absolutePath, pdfName, uri) with the
 * course or goal it belongs to, or a previous-year paper by its id (rId).
 */
data class PDFViewerActivityBundle(
    val pdfName: String,
    val uri: Uri,
    val absolutePath: String,
    val openingFromSelectPage: Boolean,
    val courseId: String,
    val courseName: String,
    val goalId: String? = null,
    val goalTitle: String? = null,
    val isFromSuperPage: Boolean = false,
    val rId: String? = "",
    val isFromTestAnalysis: Boolean = false
)
