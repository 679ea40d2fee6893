package com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * A previous year's paper as a PDF, by its id (rId); it shows which paper it was opened for.
 */
class PreviousYearPaperPDFActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("pyp_id") })
    }

    companion object {
        fun start(context: Context, paperId: String, isFromTestAnalysis: Boolean) {
            val intent = Intent(context, PreviousYearPaperPDFActivity::class.java)
                .putExtra("pyp_id", paperId)
                .putExtra("is_from_test_analysis", isFromTestAnalysis)
            context.startActivity(intent)
        }
    }
}
