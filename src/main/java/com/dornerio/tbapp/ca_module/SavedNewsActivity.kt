package com.dornerio.tbapp.ca_module

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.bookmark.SavedNewsFragment
import ca.talletra.CardActionListener
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * Hosts the saved news list (SavedNewsFragment), which requires its host to be a
 * CardActionListener; the saved list itself never calls the card actions.
 */
class SavedNewsActivity : BaseActivity(), CardActionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        supportFragmentManager.beginTransaction().replace(container.id, SavedNewsFragment()).commit()
    }

    override fun onPrimaryAction() {}

    override fun onSwipeLeft() {}
}
