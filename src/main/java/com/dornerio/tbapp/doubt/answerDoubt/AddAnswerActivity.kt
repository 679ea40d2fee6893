package com.dornerio.tbapp.doubt.answerDoubt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle

/**
 * The screen where an answer to one doubt is written: it shows which doubt (and whose) it answers.
 */
class AddAnswerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.getParcelableExtra<DoubtBundle>("doubt_bundle")
        setContentView(TextView(this).apply { text = listOfNotNull(bundle?.doubtId, bundle?.userName).joinToString("\n") })
    }

    companion object {
        fun start(context: Context, doubtBundle: DoubtBundle) {
            context.startActivity(Intent(context, AddAnswerActivity::class.java).putExtra("doubt_bundle", doubtBundle))
        }
    }
}
