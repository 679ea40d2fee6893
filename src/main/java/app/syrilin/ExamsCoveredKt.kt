/*
 * Shows a scrollable list of exams under a sticky header that holds an "Exams Covered" title and a
 * close icon. ExamsCoveredSheet forwards its non-null list to ExamsCoveredList, which also accepts
 * null and then shows only the header. Each exam row shows a logo loaded asynchronously with Coil
 * beside the exam title. No state is kept here: tapping the close icon just calls the caller's
 * onCloseClick.
 */
package app.syrilin

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import com.dornerio.tbapp.resource_module.R
import app.ui.ext.addHttpScheme
import app.compose.AppTextStyles

@Composable
fun ExamsCoveredSheet(examsList: List<TargetCovered>, onCloseClick: () -> Unit) {
    ExamsCoveredList(examsList, onCloseClick)
}

/**
 * The opt-in is needed because stickyHeader is an experimental LazyColumn API in Compose
 * foundation.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ExamsCoveredList(examsList: List<TargetCovered>?, onCloseClick: () -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        // The header stays pinned at the top while the rows scroll. Its column gets an opaque
        // background so rows scrolling underneath do not show through.
        stickyHeader {
            Column(
                modifier = Modifier
                    .background(color = MaterialTheme.colors.background)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = "Exams Covered",
                        color = MaterialTheme.colors.onBackground,
                        style = AppTextStyles.h6
                    )
                    // clickable is applied after size, so the tap area is only the 11dp icon
                    // itself.
                    Icon(
                        modifier = Modifier
                            .size(11.dp)
                            .clickable { onCloseClick() },
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        tint = MaterialTheme.colors.onBackground.copy(alpha = 0.5f)
                    )

                }
                Divider()
            }
        }

        // A null list adds no items, and an empty list adds zero rows. In both cases only the
        // header is rendered.
        examsList?.let {
            // Rows are generated by index rather than by key, so positions identify rows. The
            // contentType lambda returns null for every index, which puts all rows in one shared
            // type.
            items(
                count = examsList.size,
                contentType = { null }
            ) {
                val exam = examsList[it]
                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp, 22.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // logo is nullable. When it is absent, the painter is given null instead
                        // of a URL passed through addHttpScheme.
                        val image = exam.logo?.addHttpScheme()
                        Image(
                            painter = rememberAsyncImagePainter(image),
                            contentDescription = null,
                            modifier = Modifier.size(28.dp)
                        )
                        Spacer(modifier = Modifier.width(14.dp))
                        Text(
                            text = exam.title,
                            color = MaterialTheme.colors.onBackground,
                            style = AppTextStyles.body
                        )
                    }
                    // A divider follows every row, including the last one.
                    Divider()
                }
            }
        }
    }
}
