/*
 * Shows one image full screen by passing the img_path extra to an ImageFragment in the container.
 * The back icon and the back key both close the screen, sliding it out to the right.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import app.databinding2.IconFrameBaseBinding

import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.resource_module.R

import galrinix.ImageFragment

class ZoomNotesActivity : BaseActivity() {
    private lateinit var binding: IconFrameBaseBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, com.dornerio.tbapp.R.layout.activity_zoom_notes)

        var imgPath = intent.getStringExtra("img_path")

        // Skipped on recreation because the fragment manager restores the fragment already added,
        // so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(com.dornerio.tbapp.R.id.container, ImageFragment.newInstance(imgPath))
                .commitNow()
        }

        binding.iconIv.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super.onBackPressed so this slide replaces the default exit animation of
        // the closing activity.
        this.overridePendingTransition(
            R.anim.slide_in_left,
            R.anim.slide_out_right
        );
        finish()
    }
}
