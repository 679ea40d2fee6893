/*
 * Draws a clickable rounded card that shows a subjects model's title with a small right-arrow icon
 * at its end, and clicking hands the current Android context and the model to DalteViaLauncher. A
 * ConstraintLayout places the title and arrow side by side, both centred vertically.
 */
package app.subjects.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.compose.bodyTextStyle
import app.model.SubjectsModel
import app.sources.DalteViaLauncher
import com.dornerio.tbapp.resource_module.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubjectsSection(modifier: Modifier = Modifier, subjects: SubjectsModel) {

    // LocalContext is read during composition, so the click lambda captures the context of the
    // hosting composition.
    val context = LocalContext.current
    // The whole rounded card is the click target; the context and subjects go to
    // DalteViaLauncher.launch as a single Pair.
    Surface(
        onClick = {
            DalteViaLauncher.launch(context to subjects)
        },
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp)
        ) {
            val (subjectKey, arrow) = createRefs()

            Text(
                text = subjects.title,
                style = bodyTextStyle(),
                color = MaterialTheme.colors.onSurface,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(subjectKey) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        // Linking top and bottom to the parent centres the title vertically within
                        // the card, whose height comes from the taller of title and arrow.
                        bottom.linkTo(parent.bottom)
                        this.end.linkTo(arrow.start, margin = 16.dp)
                        // The title's width runs from the parent's start to 16dp before the
                        // arrow's start, so long titles wrap instead of running under the arrow.
                        this.width = Dimension.fillToConstraints
                    }
            )
            // The arrow is decorative: its null contentDescription lets accessibility services
            // skip it, and its fixed 11dp size anchors the end of the row.
            Image(
                painter = painterResource(R.drawable.ic_right_arrow_thin_rounded),
                contentDescription = null,
                modifier = Modifier
                    .size(11.dp)
                    .constrainAs(arrow) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            )

        }
    }

}
