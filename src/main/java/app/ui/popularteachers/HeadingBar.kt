/*
 * Draws a 50dp dark header bar with a round back arrow at the start, the heading text in the
 * remaining width and a faint divider along the bottom edge. Tapping the arrow calls onBackClick.
 * The bar keeps no state of its own.
 */
package app.ui.popularteachers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.tb_super.R
import app.compose.AppTextStyles

@Composable
fun HeadingBar(
    headingText: String,
    onBackClick: () -> Unit
) {

    ConstraintLayout(
        modifier = Modifier
            .background(Color(0xFF222426))
            .height(50.dp)
            .fillMaxWidth()
    ) {
        // The third reference is created but not constrained to anything.
        val (backButton, title, unusedRef, divider) = createRefs()

        // The size is 30dp, and 5dp padding leaves a 20dp inner area. Clip and clickable come
        // after the padding, so they act on that inner 20dp circle.
        Image(
            painter = painterResource(id = R.drawable.ic_back_arrow_white),
            contentDescription = "",
            modifier = Modifier
                .size(30.dp, 30.dp)
                .padding(5.dp)
                .clip(CircleShape)
                .constrainAs(backButton) {
                    // Linking top and bottom to the parent centers the arrow vertically in the
                    // 50dp bar, 8dp from the start.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, margin = 8.dp)
                }
                .clickable {
                    onBackClick()
                }
        )
        Text(
            modifier = Modifier
                .constrainAs(title) {
                    // fillToConstraints sets the width to the span between these links. On a
                    // 360dp-wide bar the arrow ends at 38dp, so the title runs from 46dp to 344dp,
                    // a width of 298dp.
                    start.linkTo(backButton.end, margin = 8.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = androidx.constraintlayout.compose.Dimension.fillToConstraints
                },
            text = headingText,
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Start,
            style = AppTextStyles.headingStyle()
        )

        // Only the bottom is linked, so the divider starts at the parent's start edge, and
        // Material's Divider fills the width itself.
        Divider(
            modifier = Modifier
                .constrainAs(divider) {
                    bottom.linkTo(parent.bottom)
                },
            color = Color(0x33E5E5E5)
        )
    }
}
