/*
 * Builds its content in code: a vertical layout holding a title, an explanation and a
 * right-aligned row of two buttons. Each button calls one private handler. save writes true into
 * the activity-scoped EditProfileViewModel and dismisses; leave dismisses, then finishes the host
 * activity with RESULT_OK.
 */
package app.ui.alert

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.userprofile.edit.EditProfileViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asked when the edit-profile screen is left with unsaved changes: "Save" sets the screen's
 * profileUpdateStatus (the screen saves, then closes), "Leave" closes the screen without saving.
 */
class LeaveWithoutSavingSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16dp converted to pixels, for example 32px at density 2.0.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                text = "Leave without saving?"
                textSize = 18f
            })
            addView(TextView(context).apply {
                text = "Your changes to the profile haven't been saved."
                // Half the padding above and the full padding below, which is 16px and 32px at
                // density 2.0.
                setPadding(0, padding / 2, 0, padding)
            })
            addView(LinearLayout(context).apply {
                // END gravity pushes both buttons right; Leave is added first, so it sits left of
                // Save.
                gravity = Gravity.END
                addView(Button(context).apply {
                    text = "Leave"
                    tag = TAG_LEAVE
                    setOnClickListener { leave() }
                })
                addView(Button(context).apply {
                    text = "Save"
                    tag = TAG_SAVE
                    setOnClickListener { save() }
                })
            })
        }
    }

    private fun save() {
        // The activity as owner yields the same EditProfileViewModel instance that other
        // activity-scoped callers get, so the screen observes this value.
        ViewModelProvider(requireActivity()).get(EditProfileViewModel::class.java).profileUpdateStatus.value = true
        dismiss()
    }

    private fun leave() {
        // The activity is captured before dismiss, since afterwards the fragment may be detached
        // and activity return null.
        val host = activity
        dismiss()
        // An empty Intent accompanies RESULT_OK, so the caller receives no extras.
        host?.setResult(Activity.RESULT_OK, Intent())
        host?.finish()
    }

    companion object {
        const val TAG_LEAVE = "leave"
        const val TAG_SAVE = "save"
    }
}
