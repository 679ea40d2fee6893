/*
 * Renders a rounded, bordered card about a question's earlier exam appearance: a fixed label, the
 * pypQuestion text, and a row of up to two buttons. The download button appears only when
 * pypPdfDownload is non-empty, and the attempt button only when pypTestId is non-empty. Each
 * button takes weight 1, so both together split the row equally and either one alone fills it. The
 * attempt button goes through startPypTest, which hands the request to QnaModule instead of
 * starting a screen itself.
 */
package app.qna.questionpage

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.compose.ThemeColors
import app.ui.util.DownloadPermissions as DownloadHelper
import app.ui2.IconTextButton
import app.ui2.TextActionButton
import app.ui2.isDarkTheme
import com.dornerio.tbapp.models.questionAnswersPage.QuestionSpecificDetails
import com.dornerio.tbapp.resource_module.R
import qna.module.QnaModule

@Composable
fun showPypDetails(uiModel: QuestionSpecificDetails) {
    // The context is read during composition so that the click lambdas, which run later outside
    // composition, can use it for the download and the test start.
    val context = LocalContext.current

    // Clip comes before border and background so both follow the 8.dp rounded shape, and padding
    // comes last so it insets the content rather than the border; in dark theme the card colour is
    // drawn at 24% alpha.
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = ThemeColors.pypCardBorder,
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                color = if (isDarkTheme()) ThemeColors.pypCardDark.copy(alpha = 0.24f) else ThemeColors.pypCardLight
            )
            .padding(16.dp)
    ) {
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = stringResource(id = R.string.previously_asked_in),
            style = AppTextStyles.sectionLabel(),
            color = MaterialTheme.colors.onSurface
        )
        // A null pypQuestion renders as an empty string, so the text slot and its 8.dp bottom
        // padding still take up space.
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = uiModel.pypQuestion ?: "",
            style = AppTextStyles.bodyText(),
            color = MaterialTheme.colors.onSurface
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // The !! inside onClick reads the same property this check found non-empty when the
            // button was composed.
            if (!uiModel.pypPdfDownload.isNullOrEmpty()) {
                // The saved file name is the exam name with " Questions" appended, so an exam name
                // X gives "X Questions"; the destination folder comes from
                // DownloadHelper.downloadLocation().
                IconTextButton(
                    modifier = Modifier.weight(1f, fill = true),
                    text = stringResource(id = R.string.download_title),
                    icon = R.drawable.ic_pdf_download,
                    contentColor = Color.Transparent,
                    contentPadding = PaddingValues(start = 26.dp, top = 12.dp, end = 26.dp, bottom = 12.dp),
                    onClick = {
                        DownloadHelper.downloadFiles(
                            url = uiModel.pypPdfDownload!!,
                            fileName = uiModel.pypExamName.plus(" Questions"),
                            context = context,
                            location = DownloadHelper.downloadLocation()
                        )
                    }
                )
                // The 8.dp gap is added only together with the download button, so a lone attempt
                // button gets no leading space.
                Spacer(modifier = Modifier.width(8.dp))
            }
            if (!uiModel.pypTestId.isNullOrEmpty()) {
                TextActionButton(
                    modifier = Modifier.weight(1f, fill = true),
                    text = stringResource(id = R.string.attempt_exam),
                    contentPadding = PaddingValues(start = 26.dp, top = 12.dp, end = 26.dp, bottom = 12.dp),
                    contentColor = MaterialTheme.colors.secondary,
                    backgroundColor = ThemeColors.attemptButtonBackground,
                    onClick = {
                        startPypTest(context, uiModel.pypTestId!!)
                    }
                )
            }
        }
    }
}

/**
 * The context, the test id and the START_PYP_TEST_WITH_TEST_ID target are bundled into a Triple
 * and passed to QnaModule.emitTriple, which decides how the test is started.
 */
fun startPypTest(context: Context, testId: String) {
    QnaModule.emitTriple(
        Triple(
            context,
            testId,
            QnaModule.NavigationTarget.START_PYP_TEST_WITH_TEST_ID
        )
    )
}
