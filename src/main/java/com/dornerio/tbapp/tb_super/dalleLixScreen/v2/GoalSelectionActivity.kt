package com.dornerio.tbapp.tb_super.dalleLixScreen.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.jalvoza.TellaNiaFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The goal selection screen (TellaNiaFragment): all goals, or those of one category (mLParam its
 * id, mRParam its title) when opened from a category.
 */
class GoalSelectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = com.dornerio.tbapp.R.id.goal_selection_container }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, TellaNiaFragment().apply {
                    arguments = bundleOf("categoryIds" to intent.getStringExtra("category_id"))
                })
                .commitNow()
        }
    }

    companion object {
        fun start(
            context: Context,
            mLParam: String? = null,
            isComingFromMisTab: Boolean = false,
            mRParam: String? = null
        ) {
            context.startActivity(
                Intent(context, GoalSelectionActivity::class.java)
                    .putExtra("category_id", mLParam)
                    .putExtra("is_coming_from_mis_tab", isComingFromMisTab)
                    .putExtra("category_title", mRParam)
            )
        }

        fun launch(context: Context) {
            start(context)
        }
    }
}
