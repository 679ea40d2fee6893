/*
 * Renders parts of an account-block dialog: an action button, a message row that may carry a
 * consent checkbox, and an HTML block in a WebView. The row and the button share one
 * MutableState<Color>. A ticked checkbox sets it to 0xFF2D6BFA, and the button acts only while it
 * holds exactly that value. A type string picks both the row layout and the button action. HTML
 * goes through normalizeHtml and HtmlPageBuilder before it is loaded.
 */
package accountblock

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.prefs.AppPrefs
import app.ui.text.MarkedText
import app.ui.theme.appFonts
import java.util.regex.Pattern

@Composable
fun showAccountButton(buttonColor : MutableState<Color>,buttonText: String,viewModel: AccountBlockViewModel?, userId:String?,context: Context, type : String, startMail:(Boolean)->Unit, toDismissDialogCard : (Boolean)->Unit){

    // Clicks are ignored unless the shared color equals 0xFF2D6BFA, so with a checkbox row the
    // button does nothing until the box is ticked; for the text-only rows the caller's initial
    // color decides.
    Button(onClick = {
        if(buttonColor.value == Color(0xFF2D6BFA)) {
            // "showWarning" stores that the user must acknowledge and asks the caller to dismiss
            // the card; "blockedUser" starts the mail flow; "firstTimeBlocked" posts the block
            // through the view model; every other type, "selfUnblockWait" included, requests app
            // close, and with a null viewModel those last cases do nothing.
            if (type == "showWarning") {
                AppPrefs.setNeedToAcknowledge(true)
                toDismissDialogCard(true)
            } else if (type == "blockedUser") {
                startMail(true)
            } else if (type == "firstTimeBlocked") {
                viewModel?.postUserBlocked(userId)
            } else if (type == "selfUnblockWait") {
                viewModel?.closeApp(true)
            } else {
                viewModel?.closeApp(true)
            }
        }
    },
             modifier = Modifier
                 .fillMaxWidth()
                 .wrapContentHeight()
                 .padding(vertical =0.dp, horizontal = 20.dp),
             colors= ButtonDefaults.buttonColors(backgroundColor = buttonColor.value),
             shape = RoundedCornerShape(10.dp)
    ) {
        Text(text = buttonText, style = TextStyle(color = Color.White, fontSize=16.sp, fontFamily = appFonts.buttonFontFamily))
    }

}

@Composable
fun showMessage(markedText: String, buttonColor: MutableState<Color>, type: String){

    Row(
        modifier = Modifier
            .padding(vertical=0.dp, horizontal = 10.dp)
    ) {
        // "blockedUser" and "selfUnblockWait" show text only and never touch the button color; any
        // other type gets a checkbox that starts unticked and keeps its tick across
        // recompositions.
        if(type == "blockedUser") {
            MarkedText(
                markedText,
                Modifier
                    .fillMaxWidth(),
                TextStyle(textAlign = TextAlign.Center, fontSize=16.sp)
            )
        }else if(type=="selfUnblockWait"){
        MarkedText(
            markedText,
        Modifier
        .fillMaxWidth()
        .offset(x = 5.dp, y = 15.dp),
        TextStyle(fontSize=16.sp)
        )
    }
        else {
            var checked by remember {
                mutableStateOf(false)
            }
            Checkbox(checked = checked,
                    onCheckedChange = {
                        checked = it
                    },
                    modifier = Modifier
                        .padding(start = 0.dp, end = 0.dp)
                        .offset(x = 0.dp, y = 0.dp),
                    enabled = true,
                    colors = CheckboxDefaults.colors(checkedColor = Color(0xFF2D6BFA)),
            )

            // This runs on every recomposition, so the button color always mirrors the current
            // tick: ticked enables the button, and unticked turns it LightGray, which the click
            // check treats as disabled.
            if(checked){
                buttonColor.value=Color(0xFF2D6BFA)
            }
            else{
                buttonColor.value= Color.LightGray
            }

            MarkedText(
                    markedText, Modifier
                    .wrapContentSize()
                    .padding(start = 0.dp, top = 13.dp, end = 5.dp, bottom = 0.dp),
                    TextStyle(fontSize=15.sp)
            )
        }
    }

}


 fun normalizeHtml(html: String): String {
    var html = html
    html = removeListItemAttributes(html)
    return html
}

 private fun removeListItemAttributes(body: String): String {
    var body = body
    // [^>]+ needs at least one character after <li, so <li style="x">One</li> becomes <li>One</li>
    // while a bare <li> is left as it is.
    val pattern = Pattern.compile("<li([^>]+)>", Pattern.MULTILINE)
    val matcher = pattern.matcher(body)
    body = matcher.replaceAll("<li>")
    return body
}


@Composable
fun showWebView(element: String,width: Int,height: Int, type: String){
    // WebViewFactory creates the view once, and update runs after creation and again whenever the
    // values it reads change, each run rebuilding and reloading the whole page with an empty base
    // URL. width and height are applied as horizontal and vertical padding in dp, not as size. The
    // body tag's onload calls stopLoading, which swaps the spinner for the content once loading
    // finishes.
    AndroidView(
            factory = WebViewFactory,
            modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = width.dp, vertical = height.dp),
            update = { webView ->
                var htmlContent = normalizeHtml(element)
                webView.loadDataWithBaseURL(
                        "", HtmlPageBuilder.buildPage(webView.context, htmlContent, "<body onload=\"stopLoading()\" style=\"margin: 0; padding: 0\">",type),
                        "text/html",
                        "utf-8",
                        null
                )
            }
    )
}
