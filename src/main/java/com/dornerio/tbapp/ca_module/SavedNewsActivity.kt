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

    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)?.takeIf { it != View.NO_ID }
            ?: View.generateViewId()
        val container = FrameLayout(this).apply { id = containerId }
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
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(container.id, SavedNewsFragment()).commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    override fun onPrimaryAction() {}

    override fun onSwipeLeft() {}

    private companion object {
        const val KEY_CONTAINER_ID = "saved_news_container_id"
    }
}
