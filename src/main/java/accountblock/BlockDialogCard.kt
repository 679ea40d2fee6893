/*
 * Draws a rounded, elevated card, pushed to the bottom of its space, that shows content built from
 * the icon, title and description through showWebView. Below it come a message with the mark text
 * and an account action button. The message and the button share one line-colour state. The button
 * also receives the view model, id, context, type and the two callbacks, so it can act and report
 * back to the caller.
 */
package accountblock

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun showBlockDialogCard(
    modifier: Modifier = Modifier,
    color: Color,
    title: String,
    description: String,
    markText: String,
    buttonText: String,
    count: Int,
    icon: String,
    id: String?,
    calc: AccountBlockViewModel? = null,
    type: String,
    context: Context,
    startMail: (Boolean) -> Unit,
    toDismissDialogCard : (Boolean) -> Unit
) {

    // The same MutableState object goes to showMessage and showAccountButton, so both read one
    // colour. Here it always starts dark grey, whatever the type.
    val line = remember {
        mutableStateOf(Color.DarkGray)
    }

    val elevation = remember{ mutableStateOf(true)}

    // Bottom arrangement keeps the card at the lower edge when the parent gives more height than
    // the card needs.
    Column(verticalArrangement = Arrangement.Bottom) {
        Card(
            modifier = modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(color)
                .padding(10.dp),
            shape = RoundedCornerShape(20.dp),
            elevation = 10.dp,
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(start = 5.dp,top = 10.dp,end = 5.dp,bottom = 0.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Icon, title and description are joined with no separator into one string before
                // they reach showWebView.
                showWebView(icon + title + description, 20, 5, type)
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(start = 0.dp,top = 0.dp,end = 0.dp,bottom = 5.dp),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // The mark text and the button sit in one bottom-arranged column with 5 dp of
                    // space below, so they stay together under the web content.
                    showMessage(markText,line, type )
                    // id may be null here and is passed on unchanged with calc and both callbacks.
                    showAccountButton(line, buttonText, calc, id, context, type, startMail, toDismissDialogCard )
                }
            }
        }
    }
}
