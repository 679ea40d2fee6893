/*
 * Renders the inside of one program card: a text column on the left and an arrow image on the
 * right. The column shows the course name, a 4 dp gap and an "Avg Salary" caption. Each text row
 * is skipped when its field is null, so the column may hold only the spacer. NewProgramCard places
 * this inside its Card and passes its own modifier through.
 */
package app.select.holders

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.dornerio.tbapp.models.calveDex.NewProgramCardDataModel
import com.dornerio.tbapp.select.R

import androidx.compose.foundation.isSystemInDarkTheme

import theme.captionTextStyle
import theme.courseNameTextStyle
import theme.subtitleTextColor

@Composable
internal fun CardBody(modifier: Modifier, newProgram: NewProgramCardDataModel) {
    // The two padding calls add together, giving 20 dp at the start, 12 dp at the end and 2 dp at
    // the top and bottom.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 10.dp, top = 2.dp, end = 2.dp, bottom = 2.dp)
            .padding(start = 10.dp, end = 10.dp)
    ) {
        // iconTag pins the text column to the top-start corner. tag pins the arrow to the end
        // edge, with links to both top and bottom so it sits vertically centred.
        val (iconTag, tag) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(iconTag, StartEndConstraints::applyConstraints)
                .wrapContentWidth()
                .wrapContentHeight()
        ) {
            // A null course name draws nothing, leaving the spacer at the top of the column.
            newProgram.courseName?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = MaterialTheme.colors.onSurface,
                    maxLines = 1,
                    style = courseNameTextStyle
                )
            }
            Spacer(Modifier.height(4.dp))
            // The salary value is put into the text as it is, so 50000 shows as "Avg Salary
            // 50000". A null salary hides the whole row.
            newProgram.salary?.let {
                Text(
                    text = "Avg Salary $it",
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = if (isSystemInDarkTheme()) {
                        Color.White
                    } else subtitleTextColor,
                    fontWeight = FontWeight.Medium,
                    style = captionTextStyle
                )
            }
        }
        // The arrow is a fixed drawable that does not depend on the card data.
        Image(
            painter = painterResource(id = R.drawable.right_arrow),
            contentDescription = "", modifier = Modifier
                .constrainAs(tag, TopEndBottomConstraints::applyConstraints)
                .wrapContentSize()
        )

    }
}
