/*
 * Lays out the card's head as one padded column in a fixed order: the title, then a rank line only
 * when the data carries a rank, then the empty-state message and courses button only when graph
 * data is unavailable. Nothing here holds state; the one tap is forwarded to the listener.
 */
package app.classanalysis.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import buttons.ActionButton
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import listeners.SuperEventListener
import theme.secondaryText

/**
 * The head of the study-hours card: its title and the student's rank among the class. With no
 * watch time yet it says so and offers the courses tab instead.
 */
@Composable
fun ClassAnalysisBody(data: ClassAnalysisRankAndScoreData, listener: SuperEventListener?) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 12.dp)) {
        Text(
            text = stringResource(R.string.total_study_hours_title),
            style = AppTextStyles.title,
            color = MaterialTheme.colors.onSurface
        )
        // The rank line is left out when myRank is null; otherwise the {rank} placeholder in the
        // string resource is replaced with the number, so a rank of 12 puts 12 where {rank} stood.
        data.myRank?.let { rank ->
            Text(
                text = stringResource(R.string.your_class_rank).replace("{rank}", rank.toString()),
                style = AppTextStyles.body,
                color = MaterialTheme.colors.secondaryText,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
        // graphDataAvailable is the only switch for the empty state, so the rank line above can
        // still show alongside the no-hours message.
        if (!data.graphDataAvailable) {
            Text(
                text = stringResource(R.string.no_study_hours_yet),
                style = AppTextStyles.body,
                color = MaterialTheme.colors.secondaryText,
                modifier = Modifier.padding(top = 8.dp)
            )
            // The listener is nullable: with no listener the button still renders, but a tap does
            // nothing.
            ActionButton(
                text = stringResource(R.string.go_to_courses),
                modifier = Modifier.padding(top = 8.dp),
                onClick = { listener?.onGoToCoursesClicked() }
            )
        }
    }
}
