package com.dornerio.tbapp.android.ui.activities.livePanel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.dalbenex.ui.DalbeNexFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The live tests page (the test series explore page's live panel opens it): hosts
 * DalbeNexFragment, whose ongoing tab lists the live tests of no particular category ("null_c_id").
 */
class LivePanelActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, DalbeNexFragment.create(bundleOf("category_id" to NO_CATEGORY)))
                .commit()
        }
    }

    companion object {
        private const val NO_CATEGORY = "null_c_id"

        fun start(context: Context) {
            context.startActivity(Intent(context, LivePanelActivity::class.java))
        }
    }
}
