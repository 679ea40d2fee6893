/*
 * Hosts profile editing: onCreate sets the layout, adds an EditProfileFragment on first creation,
 * then gets an activity-scoped EditProfileViewModel; pressing back returns RESULT_OK.
 */
package com.dornerio.tbapp.userprofile.edit

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.userprofile.edit.EditProfileFragment
import app.userprofile.edit.EditProfileViewModel
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.userprofile.R

class EditProfileActivity : BaseActivity() {

    private lateinit var viewModel: EditProfileViewModel

    companion object

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(EditProfileViewModel::class.java)
    }

    override fun onBackPressed() {
        // Set before super finishes the activity, so the caller receives RESULT_OK with an empty
        // Intent.
        setResult(RESULT_OK, Intent())
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_profile_activity)

        // After recreation the fragment manager restores the earlier fragment, so it is added only
        // once.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(
                            R.id.fragmentContainer,
                            EditProfileFragment.newInstance()
                    )
                    .commit()
        }

        this.initViewModel()
    }
}
