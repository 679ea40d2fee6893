/*
 * Three stateless Material TextField wrappers that share one pattern: the caller owns the text,
 * passes it in as value and gets each edit through onValueChange, so a field changes only when the
 * caller feeds the new string back. Each one styles its text and label with AppTextStyles and
 * shows the error state as the inverse of isValid. They differ in their trailing slot, in whether
 * keyboard actions are forwarded and in the theme colour used for focus.
 */
package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.compose.ThemeColors

/**
 * Because isError is !isValid and isValid defaults to false, a caller that omits isValid gets a
 * field drawn in its error state from the start.
 */
@Composable
fun nameTextField(
    modifier: Modifier,
    keyboardOptions: KeyboardOptions,
    label: String = "Name",
    trailingIcon: ImageVector,
    value: String = "",
    onValueChange: (String) -> Unit,
    isValid: Boolean = false,
    trailingTint: Color = Color.Unspecified,
) {
    val textStyle = AppTextStyles.textFieldStyle()

    // No enabled argument is passed and readOnly is false, so this field is always editable. No
    // colors are given, so the default TextField colours apply.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = false,
        textStyle = textStyle,
        label = {
            Text(text = label, style =  AppTextStyles.labelStyle())
        },
        placeholder = {
            Text(text = label)
        },
        trailingIcon = {
            Icon(
                imageVector = trailingIcon,
                contentDescription = "Verified User",
                tint = trailingTint
            )
        },
        isError = !isValid,
        keyboardOptions = keyboardOptions,
    )

}

/**
 * showSubmitButton has no default, so every caller must decide between the icon and the button.
 * The enabled flag goes to the TextField only and is not passed to the button.
 */
@Composable
fun submitTextField(
    modifier: Modifier,
    keyboardOptions: KeyboardOptions,
    label: String = "Name",
    trailingIcon: ImageVector,
    trailingTint: Color = Color.Unspecified,
    buttonText: String = "Submit",
    onSubmit: () -> Unit = {},
    value: String = "",
    onValueChange: (String) -> Unit,
    isValid: Boolean = false,
    enabled: Boolean = true,
    showSubmitButton: Boolean
) {
    val textStyle = AppTextStyles.textFieldStyle()

    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = false,
        textStyle = textStyle,
        label = {
            Text(text = label, style = AppTextStyles.labelStyle())
        },
        placeholder = {
            Text(text = label)
        },
        // The trailing slot shows the icon, or a submit button when showSubmitButton is set
        trailingIcon = {
            if (!showSubmitButton) {
                // The content description stays fixed whatever icon is passed in.
                Icon(
                    imageVector = trailingIcon,
                    contentDescription = "Verified User",
                    tint = trailingTint
                )
            } else {
                // remember(onSubmit) keeps the same click lambda across recompositions while
                // onSubmit is the same instance, and builds a new one when it changes. The button
                // sits 16dp in from each side, with 8dp by 4dp of inner padding.
                ToggleIconTextButton(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = buttonText,
                    backgroundColor = ThemeColors.buttonColor(),
                    padding = PaddingValues(start = 8.dp,top = 4.dp, end = 8.dp, bottom = 4.dp),
                    onClick = remember(onSubmit) { { onSubmit() } }
                )
            }
        },
        enabled = enabled,
        isError = !isValid,
        keyboardOptions = keyboardOptions,
        colors = TextFieldDefaults.textFieldColors(
            focusedIndicatorColor = MaterialTheme.colors.secondaryVariant,
            focusedLabelColor = MaterialTheme.colors.secondaryVariant
        )
    )


}

/**
 * There is no placeholder and no trailing slot here. keyboardActions is required, so the caller
 * always decides what the keyboard's action key does.
 */
@Composable
fun keyboardTextField(
    modifier: Modifier,
    keyboardOptions: KeyboardOptions,
    label: String = "Name",
    value: String = "",
    onValueChange: (String) -> Unit,
    isValid: Boolean = false,
    enabled: Boolean = true,
    keyboardActions: KeyboardActions
) {
    val textStyle = AppTextStyles.textFieldStyle()

    // Focus colours use the theme's secondary colour, while submitTextField uses secondaryVariant.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = false,
        textStyle = textStyle,
        label = {
            Text(text = label, style = AppTextStyles.labelStyle())
        },
        enabled = enabled,
        isError = !isValid,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = TextFieldDefaults.textFieldColors(
            focusedIndicatorColor = MaterialTheme.colors.secondary,
            focusedLabelColor = MaterialTheme.colors.secondary
        )
    )
}
