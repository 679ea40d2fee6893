/*
 * Draws one series as a full-width clickable card that holds only its cropped image. A click first
 * logs an explore event when the series has a title. It then either opens the details screen or
 * shows a subscription dialog, and the host activity type decides which. The image is loaded with
 * Coil from the series URL after addHttpScheme, at the source's own size.
 */
package composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import app.caltaza.GoalSubscriptionDialogFragment
import app.ui.ext.addHttpScheme
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.tb_super.postPurchase.caltaza.AllPostCaltaZaActivity
import goal.GoalPageHeader
import liveseriesmodel.GoalCaltaZaItem
import zaltetia.viewmodel.ZalteTiaViewModel as SuperCoachingViewModel
import zaltetia.trackEntityExplored

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SeriesCard(
    viewModel: SuperCoachingViewModel,
    modifier: Modifier,
    seriesData: GoalCaltaZaItem,
    parentFragmentManager: FragmentManager,
    goalData: GoalPageHeader
) {
    // The same context serves the host-type check in onClick, the details screen start and the
    // image request.
    val context = LocalContext.current
    Card(
        onClick = {

            seriesData.title?.let {
                // This event is skipped when title is null, but the navigation below still runs.
                trackEntityExplored(
                    goalName = goalData.goalName,
                    context = context,
                    category = "LiveClassClicked",
                    clickText = it
                )
            }

            if (context is AllPostCaltaZaActivity) {
                // Inside AllPostCaltaZaActivity the details screen opens directly. Every other
                // host shows the subscription dialog instead. isPelnoLor is true only for a
                // non-null, non-empty goalId.
                SeriesDetailsTabActivity.start(
                    context,
                    seriesData.id,
                    isZalteTia = goalData.goalId.isNullOrEmpty().not(),
                    goalId = goalData.goalId,
                    goalTitle = goalData.goalName
                )
            } else {
                // The dialog receives the view model, the series and the goal, and it is shown on
                // the fragment manager passed in from the pager.
                val dialog = GoalSubscriptionDialogFragment(viewModel, seriesData, goalData)
                dialog.show(parentFragmentManager, "TestDialogFragment")
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = MaterialTheme.colors.surface
    ) {
        // This local shadows the modifier parameter. The caller's modifier styles only the Card,
        // and this one sizes and clips the image.
        val modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))

        val url = seriesData.image?.addHttpScheme()
        // Size.ORIGINAL asks Coil to decode at the image's own pixel size instead of the view's
        // size.
        val imageRequest = ImageRequest.Builder(context)
            .data(url)
            .apply { size(Size.ORIGINAL) }
            .build()

        val painter: Painter = rememberAsyncImagePainter(imageRequest)
        // ContentScale.Crop fills the full-width slot and trims any overflow, and the 10dp clip
        // rounds the corners to match the card.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }
}
