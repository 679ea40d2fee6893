/*
 * Fetches course details for a goal and renders a scrollable pitch page with a pricing card pinned
 * to the bottom. ZalteTiaCoursePitchScreen starts the fetch, shows a loader while the coaching
 * state is loading, and hands any available UI model to PitchContent. PitchContent reads goal
 * properties, price details and curriculum PDFs from that model. It sends curriculum downloads
 * either straight to DownloadPermissions or through a storage-permission launcher. The pricing
 * card's buy action opens the landing activity and then invokes the caller's onBuyNowClick.
 */
package app.daltevia.freevideo

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.coaching.join.LoadingScreen as CoachingLoadingIndicator
import app.coaching.join.renderPitches
import app.basecourse.ui.BaseCourseModule
import theme.subtitleTextStyle
import app.compose.zalteTiaGradientDark
import app.compose.zalteTiaGradientLight
import theme.titleTextStyle
import app.shapes.DividerShape
import app.subscription.ui.PricingCard
import course.promoted.viewmodel.DalteViaVideoViewModel
import nf0.ZalteTiaUiModel as PitchUiState
import app.ui.util.DimensionUtils
import app.ui.util.DownloadPermissions
import app.ui2.isDarkTheme as isAppInDarkTheme
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.dornerio.tbapp.models.tb_super.PDFLanguageSelectionBundle
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.tb_super.landingScreen.ObreDexLandingActivity

@Composable
fun ZalteTiaCoursePitchScreen(
    viewModel: DalteViaVideoViewModel,
    goalId: String?,
    parentId: String
) {

    // Keyed on Unit, so the fetch runs once when this composable enters composition. A later
    // change of goalId does not start it again.
    LaunchedEffect(Unit) {
        viewModel.getZalteTiaDetails(goalId)
    }
    val coachingSectionState = viewModel.coachingStateFlow.collectAsState()
    // The loading check and the content check are independent rather than if/else. A state that is
    // loading while still holding an earlier model renders both the loader and the content.
    if (coachingSectionState.value.loading) {
        CoachingLoadingIndicator()
    }
    coachingSectionState.value.coachingUiModel?.let {
        // This lambda becomes onBuyNowClick. The goal-join lead is posted only for a non-null
        // goalId, so with a null id the buy click does nothing beyond opening the landing
        // activity.
        PitchContent(it, viewModel) {
            goalId?.let { id ->
                viewModel.postJoinGoalLead(id, parentId)
            }
        }
    }
}

@Composable
fun PitchContent(
    uiState: PitchUiState,
    viewModel: DalteViaVideoViewModel,
    onBuyNowClick: () -> Unit
) {
    val courseSummary = uiState.goalResponse?.goalProperties
    val orderRequest = uiState.goalResponse?.pricing?.product?.priceDetails

    val context = LocalContext.current
    val curriculum = uiState.curriculumPdfs

    // Runs after the permission result. When permission is granted, the curriculum-downloaded lead
    // is posted first, even for an empty list. More than one PDF then opens language selection,
    // exactly one is downloaded directly, and zero does nothing further. A refusal goes to
    // onStoragePermissionDenied instead.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            if (curriculum != null && courseSummary != null) {
                viewModel.postCourseCurriculumDownloadedLead(courseSummary.goalId)
                if (curriculum.size > 1) {
                    BaseCourseModule.initBaseCourseValtaRa(Pair(context, PDFLanguageSelectionBundle(curriculum)))
                } else if (curriculum.isNotEmpty()) {
                    DownloadPermissions.downloadPdf(
                        curriculum[0].url ?: "",
                        courseSummary.goalTitle,
                        context,
                        DownloadPermissions.getDownloadFolderName(),
                        courseSummary.goalId ?: "",
                        courseSummary.goalTitle ?: ""
                    )
                }
            }
        } else {
            DownloadPermissions.onStoragePermissionDenied(context)
        }
    }

    // In dark theme, a radial glow is centred horizontally at half of 290dp converted to pixels,
    // 20px above the top edge, with a 550px radius. In light theme, a three-stop vertical gradient
    // spaces its colours evenly, so the light colour fades out by the halfway height.
    val backgroundBrush = if (isAppInDarkTheme()) {
        Brush.radialGradient(
            colors = listOf(zalteTiaGradientDark.copy(alpha = 0.3f), Color.Transparent),
            center = Offset(DimensionUtils.dpToPx(290) / 2f, -20f),
            radius = 550f
        )
    } else {
        Brush.verticalGradient(
            listOf(zalteTiaGradientLight, Color.Transparent, Color.Transparent)
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundBrush)
    ) {
        val iconRes = if (isAppInDarkTheme()) R.drawable.ic_super_coaching_dark else R.drawable.ic_super_coaching
        val scrollState = rememberScrollState()

        // The 120dp bottom padding leaves room for the PricingCard, which is drawn over this
        // column aligned to the bottom of the Box.
        Column(
            modifier = Modifier
                .padding(start = 12.dp, top = 14.dp, end = 12.dp, bottom = 120.dp)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = "Super Coaching",
                modifier = Modifier.size(101.dp, 14.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = courseSummary?.goalTitle ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = titleTextStyle
            )
            Spacer(modifier = Modifier.height(10.dp))
            Divider()
            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = "${courseSummary?.goalTitle ?: ""} Includes:",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Start,
                style = subtitleTextStyle
            )
            Spacer(modifier = Modifier.height(8.dp))

            courseSummary?.productPitches?.let {
                renderPitches(it, 290f, MainAxisAlignment.SpaceBetween)
            }

            // The divider and button appear whenever the list is non-null, including when it is
            // empty. In that case a click with permission already granted downloads nothing.
            if (curriculum != null) {
                Box(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(
                            MaterialTheme.colors.primary.copy(alpha = 0.2f),
                            DividerShape(10.dp)
                        )
                )
                Spacer(modifier = Modifier.height(5.dp))

                TextButton(
                    onClick = {
                        // Several language PDFs are only offered through the launcher flow
                        if (curriculum.size <= 1) {
                            // With zero or one PDF, an existing permission skips the launcher and
                            // downloads immediately. On this path the curriculum-downloaded lead
                            // is not posted, unlike in the launcher callback.
                            if (ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                if (curriculum.isNotEmpty()) {
                                    // The direct download runs only when the goal title is
                                    // non-null, so a missing title turns the click into a no-op.
                                    uiState.goalResponse?.goalProperties?.goalTitle?.let { courseName ->
                                        DownloadPermissions.downloadPdf(
                                            curriculum[0].url ?: "",
                                            courseName,
                                            context,
                                            DownloadPermissions.getDownloadFolderName(),
                                            courseSummary?.goalId ?: "",
                                            courseSummary?.goalTitle ?: ""
                                        )
                                    }
                                }
                            } else {
                                launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }
                        } else {
                            // With several PDFs the click always goes through the launcher, even
                            // if permission is already held, because the language-selection screen
                            // is opened only in its callback.
                            launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    },
                    modifier = Modifier.align(Alignment.Start)
                ) {
                    Text(text = "Download Curriculum")
                }
            }
        }

        val buyNowContext = LocalContext.current
        // When showPriceLabel is true, the label text replaces the number. Otherwise salePrice is
        // shown as text, for example 499 becomes "499", or an empty string if it is missing.
        val priceText = if (orderRequest?.showPriceLabel == true) {
            orderRequest.priceLabel
        } else {
            orderRequest?.salePrice?.toString() ?: ""
        }
        val originalPrice = orderRequest?.originalPrice?.toString() ?: ""

        // isAlternate is true only when price details exist and the label is not shown. offerText
        // with validityValue 12 and validityUnit "Months" reads "Get 12 Months @ Just".
        PricingCard(
            monthlyCharge = originalPrice,
            courseSummary?.goalId,
            courseSummary?.goalTitle,
            Modifier.align(Alignment.BottomCenter),
            false,
            isAlternate = orderRequest != null && !orderRequest.showPriceLabel,
            offerText = "Get ${orderRequest?.validityValue ?: ""} ${orderRequest?.validityUnit ?: ""} @ Just",
            discountedPrice = priceText,
            onBuyClick = { gId, _ ->
                ObreDexLandingActivity.launch(buyNowContext, gId)
                onBuyNowClick()
            }
        )
    }
}
