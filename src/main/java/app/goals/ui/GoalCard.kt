/*
 * Shows a horizontal row of recommended goal cards. RecommendedGoals draws a section header and a
 * LazyRow, and turns each Goal into a GoalCard. Each card shows the goal's icon, its title, an
 * enrolled count beside three avatars, and a button. Tapping the card body or the button passes
 * the same Goal to the caller's onClick. The avatars are picked at random from a fixed URL list
 * and are remembered per card.
 */
package app.goals.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.resource_module.R
import app.ui2.AvatarRow
import app.ui2.PlainTextButton
import app.compose.AppTextStyles
import theme.subtitleTextColor
import app.ui.components.SectionHeader
import app.ui.util.ImageUtils
import app.ui.util.DimensionUtils
import kotlin.random.Random

/**
 * The clickable modifier comes after the padding, so the 9.5dp inner padding is not part of the
 * tap area. The button at the bottom calls the same callback, so it also counts as a tap.
 */
@Composable
fun GoalCard(goalId: String, title: String, icon: String, goal: Goal, onClick: (Goal) -> Unit) {
    // The card width is fixed at 170dp. The title's minimum height is twice the title font size,
    // turned into dp through the current density. A one-line title therefore takes the same space
    // as two lines, so the cards stay aligned.
    Column(
        modifier = Modifier
            .width(170.dp)
            .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
            .padding(9.5.dp)
            .clickable { onClick(goal) }
    ) {

        // Icon
        Image(
            painter = rememberAsyncImagePainter(ImageUtils.resolveUrl(icon)),
            contentDescription = "",
            modifier = Modifier.clip(CircleShape).height(32.dp).width(32.dp)
        )

        // Title, kept at least two lines high
        Text(
            text = title,
            modifier = Modifier
                .wrapContentWidth()
                .sizeIn(minHeight = with(LocalDensity.current) { (AppTextStyles.title.fontSize * 2).toDp() })
                .padding(top = 9.dp),
            color = MaterialTheme.colors.onSurface,
            maxLines = 2,
            style = AppTextStyles.title
        )

        Row(
            modifier = Modifier.wrapContentHeight().wrapContentWidth().padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Student count
            val studentCount = DimensionUtils.formatCount(goal.stats.studentCount) ?: ""
            // When formatCount returns null or a blank string, the label is empty and only the
            // avatars show. Otherwise the formatted count, a space and the localized enrolled
            // string are joined. For example, a count formatted as "12" gives "12 " followed by
            // that string.
            val enrolledText = if (!studentCount.isBlank()) "$studentCount ${stringResource(R.string.enrolled)}" else ""

            // Remember keeps the same three picks across recompositions of this card. A LazyRow
            // item that scrolls out of composition and comes back runs pictures() again, so it can
            // show different avatars.
            val pictures = remember { pictures() }

            // Avatar row
            AvatarRow(
                size = 20,
                pictures
            )

            // The label stays on one line and is cut with an ellipsis if it overflows the row.
            Text(
                text = enrolledText,
                modifier = Modifier.wrapContentHeight().padding(start = 2.dp),
                color = MaterialTheme.colors.subtitleTextColor(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyles.body
            )
        }

        // Button at bottom
        PlainTextButton(
            modifier = Modifier.fillMaxWidth().padding(bottom = 0.dp),
            text = stringResource(R.string.explore_for_free),
            padding = PaddingValues(6.dp),
            onClick = { onClick(goal) }
        )
    }
}

@Composable
fun RecommendedGoals(
    goals: List<Goal>?,
    onClick: (Goal) -> Unit
) {
    Column {

        // Recommended Goals
        SectionHeader(stringResource(R.string.recommended_goals), showViewAll = false, onViewAllClick = {})

        LazyRow(
            contentPadding = PaddingValues(start = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // When goals is null, the header still shows above an empty row.
            if (goals != null) {
                // No key is given, so items are identified by their position in the list.
                items(goals) { goal ->
                    GoalCard(
                        goalId = goal.goalId,
                        title = goal.goalProperties?.title ?: "",
                        icon = goal.goalProperties?.icon ?: "",
                        goal = goal,
                        onClick = onClick
                    )
                }
            }
        }
    }
}

/**
 * The list is built the first time pictures() reads it and is shared by every card after that.
 */
private val imageUrls by lazy {
    listOf(
        "//images.example/static/dp/avatar-01",
        "//images.example/static/dp/avatar-02",
        "//images.example/static/dp/avatar-03",
        "//images.example/static/dp/avatar-04",
        "//images.example/static/dp/avatar-05",
        "//images.example/static/dp/avatar-06",
        "//images.example/static/dp/avatar-07",
        "//images.example/static/dp/avatar-08",
        "//images.example/static/dp/avatar-09"
    )
}


/**
 * Each of the three picks is an independent draw. nextInt's upper bound is exclusive, so with nine
 * URLs the index runs from 0 to 8. Picks can repeat, so one card can show the same avatar twice.
 * The list must not be empty, or nextInt throws.
 */
private fun pictures(): List<String> {
    return listOf(
        imageUrls[Random.nextInt(0, imageUrls.size)],
        imageUrls[Random.nextInt(0, imageUrls.size)],
        imageUrls[Random.nextInt(0, imageUrls.size)]
    )
}
