/*
 * Renders the content of the WhatsApp opt-in dialog as a white rounded column with a greeting, a
 * yes button and a no button. The name in the greeting comes from the view model after the first
 * composition, so the title first shows an empty name and then recomposes with the fetched one.
 * The yes button calls updateGlobalWeldeZo(true) and then saveToken(screenType) before dismissing
 * the hosting Dialog.
 */
package app.weldezo

import android.app.Dialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.dialog_fragments_module.R

/**
 * Asks the student to opt in to WhatsApp updates. Yes stores the opt-in and posts the screen type,
 * which sends the WhatsApp message; either answer closes the dialog.
 */
@Composable
fun WeldeZoConfirmationDialog(dialog: Dialog, screenType: String, viewModel: WeldeZoViewModel) {
    var userName by remember { mutableStateOf<String?>(null) }
    // LaunchedEffect(Unit) runs once when the composable enters composition, not on each
    // recomposition; a null result keeps the empty name.
    LaunchedEffect(Unit) { userName = viewModel.fetchToken() }
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp)
            .background(Color.White, RoundedCornerShape(12.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The fetched value is formatted into the title string as its argument, with an empty
        // string standing in while it is null.
        Text(stringResource(R.string.whatsapp_optin_title, userName ?: ""))
        Button(modifier = Modifier.fillMaxWidth(), onClick = {
            viewModel.updateGlobalWeldeZo(true)
            viewModel.saveToken(screenType)
            dialog.dismiss()
        }) { Text(stringResource(R.string.whatsapp_optin_yes)) }
        // No only dismisses; the view model is not called on a decline.
        TextButton(modifier = Modifier.fillMaxWidth(), onClick = { dialog.dismiss() }) {
            Text(stringResource(R.string.whatsapp_optin_no))
        }
    }
}
