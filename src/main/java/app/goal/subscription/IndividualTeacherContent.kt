/*
 * Renders a request-callback form for an individual educator as a lazy list item and reports the
 * form's measured height back to the caller. The caller owns both MutableState fields.
 * teacherFormHeight is written on each layout pass of the form, and selectedStateTeacher is read
 * to decide whether the form shows as selected. Goal fields fall back to empty strings when
 * missing, and currPdf is passed on even when it is null.
 */
package app.goal.subscription

import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import requestcallback.RequestCallbackViewModel
import requestcallback.RequestCallbackScreen
import teacher.TeacherHeader

class IndividualTeacherContent(
    private val teacherFormHeight: MutableState<Int>,
    private val requestCallbackViewModel: RequestCallbackViewModel,
    private val goal: Goal?,
    private val selectedStateTeacher: MutableState<Boolean>
) {
    @Composable
    fun renderIndividualTeacher(item: LazyItemScope) {
        val context = LocalContext.current
        // The gradient runs from the opaque background colour through 80% and 40% alpha to fully
        // transparent, with the last two stops both at zero alpha.
        RequestCallbackScreen(
            modifier = Modifier
                .padding(top = 32.dp)
                .onGloballyPositioned { 
                    // The value is the laid-out height in pixels and is rewritten every time the
                    // form is positioned. Any composable that reads this state therefore sees the
                    // latest height and recomposes when it changes.
                    teacherFormHeight.value = it.size.height
                    Log.d("HEIGHT", (it.size.height).toString())
                },
            viewModel = requestCallbackViewModel,
            teacherHeader = TeacherHeader(
                goalTitle = goal?.goalProperties?.title ?: "",
                goalId = goal?.goalId ?: ""
            ),
            currPdf = goal?.currPdf,
            gradientColors = listOf(
                MaterialTheme.colors.background,
                MaterialTheme.colors.background.copy(alpha = 0.80f),
                MaterialTheme.colors.background.copy(alpha = 0.40f),
                MaterialTheme.colors.background.copy(alpha = 0.00f),
                MaterialTheme.colors.background.copy(alpha = 0.00f)
            ),
            isSelected = selectedStateTeacher.value,
            heading = "Super Individual Educator",
            description = "",
            requestOrigin = "individualTeacherPage"
        )
    }
}
