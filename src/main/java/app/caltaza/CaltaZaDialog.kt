/*
 * Builds the Compose content of a dialog that presents one GoalCaltaZaItem as a card inside a
 * goal's context. The card shows the item's image, its HTML subtitle as bullets, a dotted divider,
 * an "Included in" line built from the goal name, and a join button. A tap on the blank area
 * around the card or on the close icon dismisses the Dialog that is passed in. Taps on the card
 * itself are swallowed. The button only forwards to the caller's onClick callback and does not
 * dismiss the dialog.
 */
package app.caltaza

import android.app.Dialog
import android.text.Html
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import goal.GoalPageHeader
import liveseriesmodel.GoalCaltaZaItem
import app.pager.DottedLineShape
import theme.bulletColor
import theme.bulletTextColor
import theme.bulletTextStyle
import theme.dividerColor
import theme.metaTextStyleFive
import theme.metaTextStyleThree
import theme.secondaryTextColor
import utils.StringUtils

/**
 * Must be composed inside the content of dialogFragment, since the close and outside-tap handlers
 * call its dismiss(). The callback passed as onClick decides whether the dialog closes after a
 * join.
 */
@Composable
fun showCaltaZaDialog(
    dialogFragment: Dialog,
    caltaZaData: GoalCaltaZaItem,
    goalData: GoalPageHeader,
    onClick: () -> Unit
) {
    // Fills the whole dialog area, so any tap that misses the card and the icon lands on this
    // clickable and closes the dialog.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .fillMaxHeight()
            .clickable { dialogFragment.dismiss() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Close icon that is 20dp wide, with its height following the drawable's aspect ratio
        // through FillWidth. It dismisses on its own click handler as well as through the parent
        // column.
        Image(
            painter = painterResource(com.dornerio.tbapp.tb_super.R.drawable.ic_close_grey_30),
            contentDescription = "",
            modifier = Modifier.width(20.dp).wrapContentHeight().clickable { dialogFragment.dismiss() },
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.height(16.dp))
        // Remembered so the same source survives recompositions. Together with indication = null
        // below, the card eats taps without showing a ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(12.dp))
                // consumes taps on the card so they do not dismiss the dialog
                .clickable(interactionSource = interactionSource, indication = null) {},
            shape = RoundedCornerShape(12.dp),
            backgroundColor = MaterialTheme.colors.surface
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                // Three refs are destructured and the middle one is discarded. Only content is
                // attached to a child. The content column is placed 12dp below anchor and inset
                // 16dp on both sides.
                val (anchor, _, content) = createRefs()
                Column(
                    modifier = Modifier.constrainAs(content) {
                        top.linkTo(anchor.bottom, 12.dp)
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val imageUrl = caltaZaData.image
                    // resolveImageUrl is called only for a non-null path. A null image puts null
                    // into the request's data.
                    val fullImageUrl = if (imageUrl != null) StringUtils.resolveImageUrl(imageUrl) else null
                    // Size.ORIGINAL loads the image at its full pixel size rather than the layout
                    // size. The Image below then scales it to the card width.
                    val painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current).data(fullImageUrl).size(Size.ORIGINAL).build()
                    )
                    Image(
                        painter = painter,
                        contentDescription = "",
                        modifier = Modifier.fillMaxWidth().padding(8.dp).clip(RoundedCornerShape(10.dp)),
                        contentScale = ContentScale.FillWidth
                    )

                    // Each "<li>" starts a new bullet. For example,
                    // "<ul><li>A</li><li>B</li></ul>" splits into "<ul>", "A</li>" and
                    // "B</li></ul>". Html.fromHtml strips the tags from these to give "", "A" and
                    // "B". A null subtitle draws no bullets.
                    caltaZaData.subtitle?.split("<li>")?.forEach {
                        val updatedText = Html.fromHtml(
                            it
                        ).toString()
                        // Skips fragments that render to nothing or only whitespace, such as the
                        // leading piece before the first "<li>".
                        if (!updatedText.isNullOrBlank() && !updatedText.isNullOrEmpty()) Row(
                            modifier = Modifier.fillMaxWidth()
                                .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 6.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The bullet dot is a single-space Text sized to 5dp and painted with
                            // a circular background.
                            Text(
                                text = " ",
                                modifier = Modifier.background(bulletColor, CircleShape).height(5.dp).width(5.dp),
                                color = bulletTextColor,
                                textAlign = TextAlign.Start,
                                style = bulletTextStyle
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            Text(
                                text = updatedText,
                                color = MaterialTheme.colors.onSurface,
                                textAlign = TextAlign.Start,
                                style = bulletTextStyle
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(8.dp))
                    // Gives the divider a dotted look by drawing dividerColor through
                    // DottedLineShape with a 10dp segment size.
                    Divider(
                        modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp)
                            .background(dividerColor, DottedLineShape(10.dp))
                    )
                    Text(
                        text = "Included in " + goalData.goalName + " ZalteTia",
                        modifier = Modifier.padding(top = 16.dp),
                        color = MaterialTheme.colors.secondaryTextColor,
                        textAlign = TextAlign.Start,
                        style = metaTextStyleThree
                    )

                    // The click only invokes the caller's callback, and no dismissal happens here.
                    Button(
                        onClick = { onClick() },
                        modifier = Modifier.padding(16.dp).fillMaxWidth().wrapContentHeight(),
                        elevation = ButtonDefaults.elevation(0.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
                    )
                    {
                        // The price label appears only when the pricing object exists. With
                        // goalName "X" and originalPrice 999, the label reads "Join X ZalteTia @
                        // ₹999". When pricing is absent, it falls back to "Join Now".
                        val isPriceShown = goalData.goalResponse?.goalDetails?.pricing != null
                        Text(
                            text = if (isPriceShown) "Join " + goalData.goalName + " ZalteTia @ \u20b9" + goalData.goalResponse?.goalDetails?.pricing?.originalPrice else "Join Now",
                            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                            color = MaterialTheme.colors.onPrimary,
                            textAlign = TextAlign.Center,
                            style = metaTextStyleFive
                        )
                    }
                }
            }
        }
        // Matches the 16dp spacer above the card, so the vertically centred group keeps equal gaps
        // on both sides.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
