/*
 * Renders a dialog body where the user picks one course language for a goal from radio rows. On
 * first composition the screen asks the view model to load languages for the goal, passing the
 * language id that the shared landing view model holds for it. It then redraws from the view
 * model's state: four shimmer bars while loading, and a list of rows once languages exist. A tap
 * on a row goes back to the view model with the goal id, and the close icon calls the submit
 * callback.
 */
package languagedialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.resource_module.R
import courselanguage.CourseLanguageViewModel
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.pager.Shimmer
import app.compose.AppTextStyles
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Keeps no selection state of its own: the radio mark comes from the item's isSelected flag, so a
 * row changes only when the caller passes a new item.
 */
@Composable
fun CourseLanguageItem(
    courseLanguage: DalteViaLanguage,
    onSelectOption: (DalteViaLanguage) -> Unit
) {
    Row(
        modifier = Modifier
            .clickable(onClick = {
                onSelectOption(courseLanguage)
            })
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio button gets the same callback as the row, so a tap on the button itself also
        // reports the item.
        RadioButton(selected = courseLanguage.isSelected, onClick = { onSelectOption(courseLanguage) })
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = courseLanguage.language,
            style = AppTextStyles.optionTextStyle()
        )
    }
}

@Composable
fun DalteViaLanguageScreen(
    viewModel: CourseLanguageViewModel,
    obreDexLandingSharedViewModel: ObreDexLandingSharedViewModel,
    goalId: String,
    onSubmitClick: () -> Unit,
) {
    // Reading value makes each new state emission recompose this screen.
    val courseLanguageState = viewModel.state.collectAsState().value

    // Keyed on Unit, so loading runs once when the screen enters composition and does not run
    // again if goalId later changes.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.initCourseLanguage(
            goalId,
            obreDexLandingSharedViewModel.getCourseLanguageId(goalId)
        )
    })

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.padding(bottom = 10.dp)) {

            Row(horizontalArrangement = Arrangement.Start) {
                Text(
                    text = stringResource(R.string.choose_course_language_dialog_title),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 13.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = AppTextStyles.titleTextStyle()
                )
            }
            // This check and the languages check are independent, so a state that is loading and
            // also has languages shows the shimmer bars above the list.
            if (courseLanguageState.isLoading) {
                // Placeholder rows while the languages load
                Column {
                    repeat(4) {
                        Shimmer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(50.dp)
                                .padding(8.dp),
                            cornerRadius = 10.dp
                        ) {

                        }
                    }
                }
            }
            if (courseLanguageState.languages != null)
                LazyColumn(modifier = Modifier.padding(bottom = 12.dp)) {
                    // No key is given, so rows are tracked by their position in the list.
                    items(
                        items = courseLanguageState.languages
                    ) {
                        CourseLanguageItem(
                            courseLanguage = it,
                            onSelectOption = {
                                viewModel.selectLanguage(it, goalId)
                            }
                        )
                        // Every row, the last one included, is followed by a divider.
                        Divider(modifier = Modifier.padding(start = 16.dp, end = 16.dp))
                    }
                }
        }
        // Sits at the Box's top end, over the column. size(40) and then padding(top 10, end 20)
        // leave a 20dp by 30dp area for the glyph. Because clickable comes after the padding, only
        // that inner area responds to taps. Closing the dialog calls onSubmitClick, so there is no
        // separate submit action here.
        Icon(
            modifier = Modifier
                .size(40.dp)
                .padding(top = 10.dp, end = 20.dp)
                .align(Alignment.TopEnd)
                .clickable(onClick = {
                    onSubmitClick()
                }),
            painter = painterResource(id = R.drawable.ic_close_grey_cross),
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
        )
    }
}
