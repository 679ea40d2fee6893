/*
 * Draws a single-line text field for a mobile number that keeps no text of its own. Each edit goes
 * to onValueChange, and the caller must pass it back as value or typing shows no change.
 */
package app.ui.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.compose.AppTextStyles

/**
 * The mobile number field: while the number isn't verified (showVerify) its end holds the verify
 * action, otherwise the verified icon.
 */
@Composable
fun mobileTextField(
    modifier: Modifier,
    keyboardOptions: KeyboardOptions,
    label: String,
    verifiedIcon: ImageVector,
    verifyColor: Color,
    verifyText: String,
    onVerifyClick: () -> Unit,
    value: String,
    onValueChange: (String) -> Unit,
    isValid: Boolean,
    readOnly: Boolean,
    showVerify: Boolean,
) {
    // isError is the negation of isValid, so passing isValid as true gives the normal style.
    // readOnly blocks only text edits; the trailing slot is a separate composable, so its verify
    // button still takes taps.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        textStyle = AppTextStyles.textFieldStyle(),
        label = { Text(text = label, style = AppTextStyles.labelStyle()) },
        trailingIcon = {
            if (showVerify) {
                TextButton(onClick = onVerifyClick) {
                    Text(text = verifyText, color = verifyColor, style = AppTextStyles.button)
                }
            } else {
                // The content description and tint are fixed here, whatever verifiedIcon is
                // passed.
                Icon(imageVector = verifiedIcon, contentDescription = "Verified", tint = Color(0xFF0AB07C))
            }
        },
        isError = !isValid,
        keyboardOptions = keyboardOptions,
        singleLine = true,
    )
}
