package com.dornerio.tbapp.doubt.doubt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import appreciation.DoubtFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.answerDoubt.AddAnswerActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle

/**
 * Hosts the single doubt screen (DoubtFragment) for the doubt in the intent's bundle.
 */
class DoubtActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        val bundle = intent.getParcelableExtra<DoubtBundle>("doubt_bundle") ?: DoubtBundle()
        supportFragmentManager.beginTransaction().replace(container.id, DoubtFragment.newInstance(bundle)).commit()
    }

    companion object {
        /** A doubt card on the doubt's own page (doubtPage) opens the answer form instead. */
        fun start(context: Context?, doubtBundle: DoubtBundle) {
            context ?: return
            if (doubtBundle.doubtPage) return AddAnswerActivity.start(context, doubtBundle)
            context.startActivity(Intent(context, DoubtActivity::class.java).putExtra("doubt_bundle", doubtBundle))
        }
    }
}
