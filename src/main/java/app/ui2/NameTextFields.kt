package app.ui2

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.AppTextStyles

/**
 * A single-line text field without an icon: the caller owns value. An invalid value shows the
 * error style; keyboardActions runs on the keyboard's action key.
 */
@Composable
fun nameTextField(
    modifier: Modifier,
    keyboardOptions: KeyboardOptions,
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    isValid: Boolean,
    readOnly: Boolean,
    keyboardActions: KeyboardActions,
) {
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        textStyle = AppTextStyles.textFieldStyle(),
        label = { Text(text = label, style = AppTextStyles.labelStyle()) },
        isError = !isValid,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
    )
}
