package com.dornerio.tbapp.models.common.pyp

import android.net.Uri
import com.dornerio.tbapp.models.misc.Test

/** A downloaded paper's PDF as the loading screen hands it to its host: the file, the paper and its choices. */
data class PdfBundleData(
    val localPath: String,
    val title: String,
    val fileUri: Uri,
    val test: Test,
    val targetTitle: String,
    val pdfType: String,
    val language: String,
    val needsLanguageChoice: Boolean,
    val isRestricted: Boolean,
    val isPdfAvailable: Boolean,
    val targetId: String,
    val hasFeedback: Boolean
)
