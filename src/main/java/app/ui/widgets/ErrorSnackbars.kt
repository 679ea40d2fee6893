package app.ui.widgets

import androidx.compose.material.ScaffoldState
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

/** Shows the error with its action (e.g. "Retry") until the action is pressed or another error comes. */
@Composable
fun ShowErrorSnackbar(message: String, actionLabel: String, scaffoldState: ScaffoldState) {
    LaunchedEffect(message) {
        scaffoldState.snackbarHostState.showSnackbar(message, actionLabel, SnackbarDuration.Indefinite)
    }
}

/** Draws the host's snackbars; pressing a snackbar's action runs onAction. */
@Composable
fun ErrorSnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier, onAction: () -> Unit) {
    SnackbarHost(hostState, modifier) { data ->
        Snackbar(
            action = data.actionLabel?.let { label ->
                {
                    TextButton(onClick = {
                        data.performAction()
                        onAction()
                    }) { Text(label) }
                }
            },
        ) { Text(data.message) }
    }
}
