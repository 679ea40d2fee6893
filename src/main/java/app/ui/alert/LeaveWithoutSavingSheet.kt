package app.ui.alert

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.compose.AppTextStyles
import app.compose.ThemedContent
import app.userprofile.edit.EditProfileViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asked when the edit-profile screen is left with unsaved changes: "Save" sets the screen's
 * profileUpdateStatus (the screen saves, then closes), "Leave" closes the screen without saving.
 */
class LeaveWithoutSavingSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                ThemedContent {
                    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Text(text = "Leave without saving?", style = AppTextStyles.title)
                        Text(
                            text = "Your changes to the profile haven't been saved.",
                            style = AppTextStyles.body,
                            modifier = Modifier.padding(top = 8.dp),
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                            horizontalArrangement = Arrangement.End,
                        ) {
                            TextButton(onClick = { leave() }) { Text("Leave") }
                            TextButton(onClick = { save() }) { Text("Save") }
                        }
                    }
                }
            }
        }

    private fun save() {
        ViewModelProvider(requireActivity()).get(EditProfileViewModel::class.java).profileUpdateStatus.value = true
        dismiss()
    }

    private fun leave() {
        dismiss()
        activity?.setResult(Activity.RESULT_OK, Intent())
        activity?.finish()
    }
}
