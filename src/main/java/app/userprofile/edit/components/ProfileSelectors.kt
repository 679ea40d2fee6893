/*
 * Builds the edit-profile pickers on top of EditProfileViewModel. constantLists pulls the choice
 * lists out of the view model's constant-data result. MenuField supplies a read-only field whose
 * tap opens a menu drawn by the caller. The category and degree selectors fill that menu and write
 * each pick both to the view model's LiveData and to the caller's callback; until constant data
 * loads, both menus open empty.
 */
package app.userprofile.edit.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.userprofile.edit.EditProfileViewModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.ConstantLists

/** The profile's choice lists, once the view model's constant data has loaded (else null). */
@Composable
private fun constantLists(viewModel: EditProfileViewModel): ConstantLists? {
    // observeAsState recomposes callers when the result changes and yields null before any value
    // arrives.
    val result = viewModel.constantDataResult.observeAsState().value
    // Lists come back only when the result is a Success whose data is a list with a ConstantLists
    // first element. Loading, Error, an empty list or another element type all give null.
    return ((result as? RequestResult.Success<*>)?.data as? List<*>)?.firstOrNull() as? ConstantLists
}

/** A read-only field that opens its menu when tapped (after clearing the keyboard's focus). */
@Composable
private fun MenuField(
    value: String,
    label: String,
    focusManager: FocusManager,
    menu: @Composable (expanded: Boolean, close: () -> Unit) -> Unit,
) {
    // Expansion lives in remembered state, so each field tracks its own menu. The menu lambda
    // receives the flag and a closer that resets it.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
        TextField(
            value = value,
            onValueChange = {},
            readOnly = true,
            modifier = Modifier.fillMaxWidth(),
            textStyle = AppTextStyles.textFieldStyle(),
            label = { Text(text = label, style = AppTextStyles.labelStyle()) },
        )
        Box(
            modifier = Modifier.matchParentSize().clickable {
                // Focus is dropped before the menu opens, so no text field keeps focus behind it.
                focusManager.clearFocus()
                expanded = true
            },
        )
        // The menu is drawn inside this Box, so the DropdownMenu anchors to this field.
        menu(expanded) { expanded = false }
    }
}

/**
 * The reservation category: one of the constant data's caste categories. A pick is written to
 * the view model's categoriesData and passed to onCategoryChange.
 */
@Composable
fun CategoryDropdown(
    category: String,
    onCategoryChange: (String) -> Unit,
    viewModel: EditProfileViewModel,
    label: String,
    focusManager: FocusManager,
) {
    // Missing lists become no items, so the menu opens empty rather than failing.
    val categories = constantLists(viewModel)?.casteCategories.orEmpty()
    MenuField(category, label, focusManager) { expanded, close ->
        DropdownMenu(expanded = expanded, onDismissRequest = close) {
            // A pick writes categoriesData before calling onCategoryChange and then closes the
            // menu. Re-picking the current category writes it again.
            categories.forEach { item ->
                DropdownMenuItem(onClick = {
                    viewModel.categoriesData.value = item
                    onCategoryChange(item)
                    close()
                }) { Text(item) }
            }
        }
    }
}

/**
 * The degrees (one a line): each of the constant data's academic degrees can be ticked or unticked;
 * the view model's degreesData holds the ticked ones (sorted), and onDegreesChange gets them one a
 * line.
 */
@Composable
fun EducationSelector(
    degrees: String,
    onDegreesChange: (String) -> Unit,
    viewModel: EditProfileViewModel,
    label: String,
    focusManager: FocusManager,
) {
    val choices = constantLists(viewModel)?.academicDegrees.orEmpty()
    // degreesData is observed so the ticks redraw after each change; null counts as nothing
    // ticked.
    val selected = viewModel.degreesData.observeAsState().value.orEmpty()
    MenuField(degrees, label, focusManager) { expanded, close ->
        DropdownMenu(expanded = expanded, onDismissRequest = close) {
            choices.forEach { item ->
                val ticked = item in selected
                // The menu stays open after a tap, so several degrees can be toggled in turn. Each
                // tap builds a sorted set from the observed selection: ticked {B.Sc} plus "B.A"
                // gives {B.A, B.Sc}, which is passed on as "B.A\nB.Sc".
                DropdownMenuItem(onClick = {
                    val updated = (if (ticked) selected - item else selected + item).toSortedSet()
                    viewModel.degreesData.value = updated
                    onDegreesChange(updated.joinToString("\n"))
                }) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // With onCheckedChange null the checkbox only displays state, and the menu
                        // item's onClick does the toggling.
                        Checkbox(checked = ticked, onCheckedChange = null)
                        Text(item, modifier = Modifier.padding(start = 8.dp))
                    }
                }
            }
        }
    }
}

/** The "mobile number verified" notice shown once the number's verification is saved. */
@Composable
fun MobileVerifiedContent() {
    // Centres a 64dp check icon above the message, with 12dp between them.
    Column(
        modifier = Modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = Icons.Filled.CheckCircle,
            contentDescription = null,
            tint = Color(0xFF0AB07C),
            modifier = Modifier.size(64.dp),
        )
        Text(
            text = "Mobile number verified",
            style = AppTextStyles.title,
            color = MaterialTheme.colors.onSurface,
            modifier = Modifier.padding(top = 12.dp),
        )
    }
}
