package com.dornerio.tbapp.ca_module

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.bookmark.SavedNewsFragment
import ca.talletra.CardActionListener
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * Hosts the saved news list (SavedNewsFragment) under the page's titled toolbar; the list requires its host to be a
 * CardActionListener; the saved list itself never calls the card actions.
 */
class SavedNewsActivity : BaseActivity(), CardActionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        // The page's titled toolbar (back closes it) over the saved list.
        val toolbar = androidx.appcompat.widget.Toolbar(this).apply {
            setTitle(com.dornerio.tbapp.R.string.vault_saved_news)
            setNavigationIcon(com.dornerio.tbapp.R.drawable.ic_menu_back)
            setNavigationContentDescription(com.dornerio.tbapp.R.string.back)
            setNavigationOnClickListener { finish() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        supportFragmentManager.beginTransaction().replace(container.id, SavedNewsFragment()).commit()
    }

    override fun onPrimaryAction() {}

    override fun onSwipeLeft() {}
}
