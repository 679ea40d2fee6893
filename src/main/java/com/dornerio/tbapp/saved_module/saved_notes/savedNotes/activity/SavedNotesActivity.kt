/*
 * Shows the saved-notes screen. onCreate sets the layout, adds SavedNotesFragments to its
 * container on a fresh start, and sets up the toolbar, where the back arrow finishes the activity.
 */
package com.dornerio.tbapp.saved_module.saved_notes.savedNotes.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.saved_module.R
import app.ui.ext.addFragmentAnimated
import savednotes.SavedNotesFragments
import com.dornerio.tbapp.ui.R as UiR

class SavedNotesActivity: BaseActivity() {
    private fun setupToolbar() {
        findViewById<TextView>(UiR.id.title_tv).text = "Saved Notes"

        findViewById<ImageView>(UiR.id.back_arrow_iv).setOnClickListener {
            finish()
        }
    }

    fun initFragment() {
        addFragmentAnimated(
            this,
            R.id.saved_notes_fragment_container,
            SavedNotesFragments.newInstance(),
            "SavedNotesFragment"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_notes)
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            initFragment()
        }
        setupToolbar()
    }
}
