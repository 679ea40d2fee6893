package app.qna.questionpage

import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import app.compose.AppTextStyles
import com.dornerio.tbapp.models.questionAnswersPage.QuestionSpecificDetails
import kotlinx.coroutines.launch
import usecase.DownloadFileUseCase

/** Question and solution texts come as HTML: shown in a TextView. */
@Composable
private fun HtmlText(html: String, modifier: Modifier = Modifier) {
    val textColor = MaterialTheme.colors.onSurface.toArgb()
    AndroidView(
        factory = { TextView(it) },
        modifier = modifier,
        update = {
            it.setTextColor(textColor)
            it.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    )
}

/**
 * The question's text (under the paper it was asked in, when it is a previous year's question)
 * and, with showOptions, its options ("A. ..."), the correct one marked.
 */
@Composable
fun PricingDetailsViewHolder(modelList: QuestionSpecificDetails, showOptions: Boolean) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        if (!modelList.pypQuestion.isNullOrEmpty()) {
            showPypDetails(modelList)
            Spacer(Modifier.height(12.dp))
        }
        HtmlText(modelList.questionText, Modifier.fillMaxWidth())
        if (showOptions) {
            modelList.answers.orEmpty().forEachIndexed { index, option ->
                Spacer(Modifier.height(8.dp))
                val correct = index == modelList.correctAnswerIndex
                HtmlText(
                    "${option.prompt ?: ""}. ${option.value ?: ""}",
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp))
                        .background(if (correct) MaterialTheme.colors.secondary.copy(alpha = 0.12f) else MaterialTheme.colors.surface)
                        .padding(12.dp)
                )
            }
        }
    }
}

/**
 * The detailed solution: the correct option (title1, e.g. "B. 42") and the worked answer. The
 * question's PDF (questionPdf) has its own download row at the top of the page.
 */
@Composable
fun ObreDexCta(
    title1: String?,
    questionPdf: String?,
    subject: String,
    detailedAnswer: String,
    questionId: String,
    isWebviewLoaded: Boolean
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        title1?.let {
            Text("Correct answer: $it", color = MaterialTheme.colors.onSurface, style = AppTextStyles.subtitle)
            Spacer(Modifier.height(8.dp))
        }
        HtmlText(detailedAnswer, Modifier.fillMaxWidth())
    }
}

/**
 * "Download <subject> PDF": hands the questions' PDF to the system downloads.
 */
@Composable
fun DownloadActions(downloadLink: String, subject: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Text(
        text = "Download $subject PDF",
        modifier = Modifier.fillMaxWidth()
            .clickable {
                scope.launch {
                    DownloadFileUseCase().download("$subject.pdf", downloadLink, "application/pdf", context).collect {}
                }
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        color = MaterialTheme.colors.secondaryVariant,
        style = AppTextStyles.action
    )
}
