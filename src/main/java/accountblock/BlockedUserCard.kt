/*
 * Fills the available space with a card that shows web content built from the icon, title and
 * description at the top. A message and an account action button sit at the bottom. The line
 * colour is picked once from type, and the same state object goes to both the message and the
 * button. Everything else, including the callbacks, is passed straight through to
 * showAccountButton.
 */
package accountblock

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun showBlockedUserCard(
    modifier: Modifier = Modifier,
    color: Color,
    title: String,
    description: String,
    markText: String,
    buttonText: String,
    count: Int,
    icon: String,
    id: String,
    calc: AccountBlockViewModel? = null,
    type: String,
    context: Context,
    startMail: (Boolean) -> Unit,
    toDismissDialogCard: (Boolean) -> Unit
) {
    // Blocked states get an accent line colour, everything else the neutral one
    val line = remember {
        // remember has no key, so if type changes on a later recomposition, the colour picked on
        // first composition stays.
        mutableStateOf(
            if (type == "blockedUser" || type == "selfUnblockWait") {
                Color(0xFF2D6BFA)
            } else {
                Color.DarkGray
            }
        )
    }
    // Both columns below fill the whole card and are its direct children, so they overlap. One is
    // arranged to the top and the other to the bottom, which keeps their content apart.
    Card(
        modifier = modifier
            .fillMaxSize()
            .background(color)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp, 15.dp, 10.dp, 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This passes 10 where the dialog card passes 20, with the same 5 and type.
            showWebView(icon + title + description,10,5,type
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp, 0.dp, 10.dp, 20.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            showMessage(markText, line,type)
            // Here id is non-null, while the dialog card variant allows null.
            showAccountButton(line, buttonText, calc, id, context, type, startMail, toDismissDialogCard)
        }
    }
}
