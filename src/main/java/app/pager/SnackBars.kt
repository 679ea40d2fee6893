/*
 * Compose helpers that show Material snackbars and draw them in the app's style. The three Show
 * functions call showSnackbar inside a LaunchedEffect keyed on the host state, so a message is
 * queued once when the call enters composition and again only if a different host state is passed.
 * A new text or label alone does not re-queue it. The two host composables render whatever that
 * same SnackbarHostState is currently showing, so a Show call and a host must share one state for
 * the message to appear.
 */
package app.pager

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.compose.ThemeColors
import com.dornerio.ui_kit.R

@Composable
fun ShowSnackBarWithScaffold(
    text: String,
    actionLabel: String,
    scaffoldState: ScaffoldState,
) {
    val scaffold = scaffoldState.snackbarHostState
    // The key is the scaffold's host state, so swapping in a ScaffoldState with another host
    // restarts the effect and queues the message again.
    LaunchedEffect(scaffold) {
        scaffoldState.snackbarHostState.showSnackbar(text, actionLabel, SnackbarDuration.Indefinite)
    }
}

@Composable
fun ShowSnackBar(
    text: String,
    actionLabel: String,
    snackbarHostState: SnackbarHostState,
) {
    // With Indefinite duration, showSnackbar suspends until the snackbar is dismissed. If this
    // call leaves composition, the coroutine is cancelled and the snackbar is removed with it.
    LaunchedEffect(snackbarHostState) {
        snackbarHostState.showSnackbar(text, actionLabel, SnackbarDuration.Indefinite)
    }
}

@Composable
fun ShowSnackBarShort(
    text: String,
    actionLabel: String,
    snackbarHostState: SnackbarHostState,
) {
    // Short duration lets the host dismiss the message by itself after a brief timeout, so no
    // action is needed to clear it.
    LaunchedEffect(snackbarHostState) {
        snackbarHostState.showSnackbar(text, actionLabel, SnackbarDuration.Short)
    }
}

@Composable
fun SnackBarHost(
    snackBarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    clickAction: () -> Unit
) {
    // The content lambda runs for the snackbar the host is currently showing, reading its message
    // and optional action label.
    SnackbarHost(
        hostState = snackBarHostState,
        modifier = modifier
    ) { snackbarData ->
        Snackbar(
            modifier = Modifier.padding(16.dp),
            action = {
                snackbarData.actionLabel?.let {
                    // The click only runs clickAction and does not call performAction on the
                    // snackbar data, so the waiting showSnackbar call does not return an action
                    // result from this tap.
                    TextButton(onClick = clickAction) {
                        Text(
                            text = it,
                            color = MaterialTheme.colors.secondaryVariant,
                            style = AppTextStyles.snackbarTextStyle()
                        )
                    }
                }
            },
            shape = RoundedCornerShape(8.dp),
            backgroundColor = ThemeColors.snackbarBackgroundColor(),
            content = {
                Text(
                    text = snackbarData.message,
                    color = ThemeColors.snackbarTextColor(),
                    style = AppTextStyles.snackbarTextStyle()
                )
            }
        )
    }
}

@Composable
fun SnackBarHostWithIcon(
    snackBarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.ic_grey_info,
    clickAction: () -> Unit
) {
    SnackbarHost(
        hostState = snackBarHostState,
        modifier = modifier
    ) { snackbarData ->
        Snackbar(
            modifier = Modifier.padding(16.dp),
            action = {
                snackbarData.actionLabel?.let {
                    // An empty label is skipped here as well as a null one. For example, a label
                    // of "" shows no button in this host, while SnackBarHost would still draw an
                    // empty TextButton.
                    if (it.isNotEmpty())
                        TextButton(onClick = clickAction) {
                            Text(
                                text = it,
                                color = MaterialTheme.colors.secondary,
                                style = AppTextStyles.snackbarTextStyle()
                            )
                        }
                }
            },
            shape = RoundedCornerShape(8.dp),
            backgroundColor = ThemeColors.snackbarBackgroundColor(),
            content = {
                Row {
                    // A fixed 21dp icon, centred vertically, with an empty contentDescription.
                    Image(
                        painterResource(id = iconRes),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 10.dp).size(21.dp, 21.dp)
                            .align(Alignment.CenterVertically)
                    )

                    // The top and bottom padding of 12dp set the snackbar's height around the
                    // text, and the 9dp start padding spaces it from the icon.
                    Text(
                        text = snackbarData.message,
                        modifier = Modifier.padding(start = 9.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                        color = ThemeColors.snackbarTextColor(),
                        style = AppTextStyles.snackbarTextStyle()
                    )
                }

            }
        )
    }
}
