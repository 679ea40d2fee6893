/*
 * Compose building blocks for an exam overview screen: the section header with share icons, a
 * notification bar that downloads a PDF, rows for exam dates and titled actions, cards and rows
 * for child pages, and grey placeholder layouts shown while data loads. Share taps render the
 * given view to a bitmap and pass it, together with a quote and link joined by buildShareText, to
 * the helper method for the chosen target. The download path checks the storage permission at tap
 * time, asks for it through a launcher registered during composition, and sends the user to app
 * settings when it is refused. All downloads and settings screens go through one shared helper
 * object.
 */
package exam.overview.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.ralneRa.info.ChildPage
import com.dornerio.tbapp.models.ralneRa.info.Stage
import com.dornerio.tbapp.resource_module.R
import app.compose.bodyTextStyle
import theme.captionTextStyle
import app.compose.cardTitleTextStyle
import app.compose.childCardBackground
import app.compose.descriptionTextStyle
import app.compose.notificationTextStyle
import app.compose.rowTitleTextStyle
import app.compose.subduedTextColor
import app.ui.util.DownloadPermissions
import app.ui.util.ImageUtils
import app.ui.util.ShareHelper
import app.ui2.ClickableSurface
import app.ui2.PlainTextButton
import app.ui2.SectionTitle
import java.util.Date

/**
 * Five placeholder rows laid out like the real rows below: a 32dp leading box, then a weighted
 * column with a title bar and a body bar, painted in the background colour.
 */
@Composable
fun ShowLoadingSkeleton() {
    Column {
        repeat(5) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .defaultMinSize(minHeight = 60.dp)
                    .padding(16.dp)
            ) {
                Spacer(modifier = Modifier.size(32.dp).background(MaterialTheme.colors.background))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .weight(1f)
                    ) {
                        // Because padding comes after height and before background, only the lower
                        // part is painted: 16dp tall minus 4dp top padding leaves a 12dp grey bar,
                        // and the 20dp bar below leaves 16dp.
                        Spacer(
                            modifier = Modifier
                                .height(16.dp)
                                .fillMaxWidth()
                                .padding(top = 4.dp)
                                .background(MaterialTheme.colors.background)
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Spacer(
                            modifier = Modifier
                                .height(20.dp)
                                .fillMaxWidth()
                                .padding(top = 4.dp)
                                .background(MaterialTheme.colors.background)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps the notification bar in a ClickableSurface inset 16dp on each side. The third argument is
 * an empty lambda, so a tap on the surface itself does nothing; downloads start only from the
 * button inside the bar.
 */
@Composable
fun ShareDownloadSection(
    content: String,
    examName: String,
    pdfLink: String,
    downloadClick: () -> Unit,
) {
    ClickableSurface(
        {
            DownloadNotificationBar(content, examName, pdfLink, downloadClick)
        },
        Modifier.padding(start = 16.dp, end = 16.dp),
        {},
    )
}

/**
 * Joins the quote and the link with one newline, so "Exam A" and "link" give "Exam A\nlink"; an
 * empty quote still yields a leading newline before the link.
 */
fun buildShareText(quoteText: String, contentLink: String): String {
    val content = StringBuilder("")
    content.append(quoteText)
    content.append("\n")
    content.append(contentLink)
    return content.toString()
}

/**
 * Shows the notification text with a right-aligned download button. A tap downloads at once when
 * storage write permission is already granted, otherwise it asks for it; the result callback
 * downloads on grant and opens app settings on refusal, even on the first refusal.
 */
@Composable
fun DownloadNotificationBar(
    notificationContent: String,
    examName: String,
    pdfLink: String,
    downloadClick: () -> Unit,
) {
    // Captured during composition so the click handler and the permission callback, which run
    // outside composition, can still reach a Context.
    val context = LocalContext.current

    // The launcher has to be registered here during composition, not inside onClick, because
    // Compose only allows remember-based launcher registration while composing.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            downloadPdf(pdfLink, examName, context)
            downloadClick.invoke()
        } else {
            openAppSettings(context)
        }
    }

    Row(modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth()
        .wrapContentHeight()) {
        // The 32dp icon plus the 12dp start padding of the column below set the same indent that
        // the placeholder layouts copy.
        Image(
            painter = painterResource(R.drawable.ic_notfication_download_svg),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) lets the text column take the width left after the icon, so long
            // notification text wraps instead of pushing the button off screen.
            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            ) {
                Text(
                    text = notificationContent,
                    color = MaterialTheme.colors.onSurface,
                    style = notificationTextStyle,
                )

                Spacer(modifier = Modifier.height(10.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // The permission is checked on every tap rather than once, so a grant or
                    // revoke made in settings takes effect on the next tap.
                    PlainTextButton(
                        text = "Download Notification",
                        onClick = {
                            if (ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                downloadPdf(
                                    pdfLink,
                                    examName,
                                    context,
                                )
                                // Runs here when the permission was already held at tap time; the
                                // grant path in the launcher callback calls it after downloading.
                                downloadClick.invoke()
                            } else {
                                requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * Hands the URL and name to the shared download helper with its default options. No permission
 * check happens here; DownloadNotificationBar does that before calling.
 */
fun downloadPdf(
    url: String,
    name: String,
    context: Context,
) {
    DownloadPermissions.helper.downloadFile(
        url,
        name,
        context,
        DownloadPermissions.helper.defaultDownloadOption(),
    )
}

/**
 * Renders the overview view to a bitmap first, then picks the share helper by the shareTo key.
 * WhatsApp, Instagram and all-apps get the combined text and the bitmap; Facebook gets the quote
 * and link separately and no bitmap. Any other key matches no branch, so nothing is shared, though
 * the bitmap is still rendered.
 */
fun shareExamOverview(
    shareTo: String,
    context: Context,
    examOverVIewItemView: ExamOverviewView,
    quoteText: String,
    contentLink: String,
) {
    val bitmap = ImageUtils.instance.toBitmap(examOverVIewItemView)
    when (shareTo) {
        "whatsapp" -> {
            ShareHelper.shareViaWhatsapp(context, buildShareText(quoteText, contentLink), bitmap)
        }
        "facebook" -> {
            ShareHelper.shareViaFacebook(context, quoteText, contentLink)
        }
        "instagram" -> {
            ShareHelper.shareViaInstagram(context, buildShareText(quoteText, contentLink), bitmap)
        }
        "allapps" -> {
            ShareHelper.shareViaAllApps(context, buildShareText(quoteText, contentLink), bitmap)
        }
    }
}

/**
 * A tappable row listing one "value: date" line per stage under a fixed "Exam Dates" heading. The
 * trailing arrow is drawn only when title is non-null.
 */
@Composable
fun ExamDatesSection(
    stages: List<Stage>,
    @DrawableRes iconLeading: Int,
    title: String? = null,
    onclick: () -> Unit
) {
    // clickable comes before padding, so the whole padded 16dp area reacts to taps and shows the
    // ripple, not just the inner content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minHeight = 60.dp)
            .clickable (onClick = { onclick.invoke() })
            .padding(16.dp),
    ) {

        Image(
            painter = painterResource(iconLeading),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            ) {
                Text(
                    text = "Exam Dates",
                    modifier = Modifier
                        .padding(top = 4.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = rowTitleTextStyle,
                )
                // The 8dp spacer is emitted before the null check, so a stage without dateToShow
                // still adds a gap: three stages with one null date give three spacers but only
                // two text lines.
                stages.forEach { stage ->
                    Spacer(modifier = Modifier.height(8.dp))

                    // return@forEach skips only this stage and continues with the next one; it
                    // does not leave the composable.
                    val dateToShow = stage.dateToShow ?: return@forEach

                    Text(
                        text = stage.value + ": " + dateToShow,
                        color = MaterialTheme.colors.onSurface,
                        style = bodyTextStyle,
                    )
                }
            }

            title?.let {
                Image(
                    painter = painterResource(R.drawable.ic_right_arrow_thin_rounded),
                    contentDescription = null,
                    modifier = Modifier
                        .size(11.dp)
                        .align(Alignment.CenterVertically),
                )
            }
        }
    }
}

/**
 * Header row with the section title on the left and the share icons on the right. The quote text
 * and the link are rebuilt on each recomposition from examName and targetSlug.
 */
@Composable
fun ExamOverviewContent(
    examOverVIewItemView: ExamOverviewView,
    targetSlug: String,
    examName: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SectionTitle(stringResource(R.string.exam_overview))

        val quoteText = examName + " : Stay updated with latest exam notifications and Prepare with Free Lessons, Tests and Quizzes on ExamPrep\nClick the link below to get started!"
        // The slug is appended as is, with no separator or encoding added here; an empty slug
        // leaves only the base address.
        val url = "https://examprep.example/" + targetSlug

        // Share buttons
        ShareButtonsRow(
            examOverVIewItemView = examOverVIewItemView,
            quoteText = quoteText,
            contentLink = url
        )
    }
}

/**
 * Tappable row with a title, a subtitle and an optional trailing arrow. trailingText only decides
 * whether the arrow appears: null or an empty string hides it, and its characters are never drawn.
 */
@Composable
fun TitledActionRow(
    title: String,
    subTitle: String,
    @DrawableRes iconLeading: Int,
    trailingText: String? = null,
    onclick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minHeight = 60.dp)
            .clickable { onclick() }
            .padding(16.dp),
    ) {

        Image(
            painter = painterResource(iconLeading),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(top = 4.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = rowTitleTextStyle,
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = subTitle,
                    color = MaterialTheme.colors.onSurface,
                    style = bodyTextStyle,
                )
            }

            // Both checks are needed: let filters out null, and isNotEmpty filters out "", so for
            // example "" still gives a row without an arrow.
            trailingText?.let {
                if (trailingText.isNotEmpty()) {
                    Image(
                        painter = painterResource(R.drawable.ic_right_arrow_thin_rounded),
                        contentDescription = null,
                        modifier = Modifier
                            .size(11.dp)
                            .align(Alignment.CenterVertically),
                    )
                }
            }
        }
    }
}

/**
 * Flat 46dp row on the surface colour that passes its own ChildPage back to the caller on tap, so
 * one callback can serve a whole list.
 */
@Composable
fun ChildPageTitleRow(
    childPage: ChildPage,
    navigateToDescription: (ChildPage) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .background(MaterialTheme.colors.surface)
            .clickable(onClick = { navigateToDescription(childPage) }),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = childPage.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
                .wrapContentHeight()
                .weight(1f)
                .align(Alignment.CenterVertically),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Left,
            style = bodyTextStyle,
        )
        // The up-arrow drawable is turned a quarter turn clockwise so it points toward the
        // trailing edge; the 21dp spacer after it keeps it off the row's end.
        Image(
            painter = painterResource(R.drawable.ic_up_arrow),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.CenterVertically)
                .rotate(90f)
        )
        Spacer(Modifier.width(21.dp))
    }
}

/**
 * Same content and tap behaviour as ChildPageTitleRow, but drawn as a 48dp card with 12dp rounded
 * corners on the child-card background and in the card title style.
 */
@Composable
fun ChildPageCard(
    childPage: ChildPage,
    navigateToDescription: (ChildPage) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colors.childCardBackground)
            .clickable(onClick = { navigateToDescription(childPage) }),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = childPage.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
                .wrapContentHeight()
                .weight(1f)
                .align(Alignment.CenterVertically),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Left,
            style = cardTitleTextStyle,
        )
        Image(
            painter = painterResource(R.drawable.ic_up_arrow),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.CenterVertically)
                .rotate(90f)
        )
        Spacer(Modifier.width(21.dp))
    }
}

/**
 * Six 46dp placeholder rows for lists while they load, each with a 20dp grey bar inset 16dp on
 * both sides and a divider.
 */
@Composable
fun LoadingPlaceholderList() {
    Column {
        repeat(6) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                        .padding(start = 16.dp, end = 16.dp)
                        .align(Alignment.CenterVertically)
                        .background(MaterialTheme.colors.background)
                )
                Divider()
            }
        }
    }
}

/**
 * A 300dp wide card showing the page title, how long ago it was updated, and a description. The
 * same onclick goes both to the inner column and to the surface's click slot.
 */
@Composable
fun ChildPageSummaryCard(
    childPage: com.dornerio.tbapp.models.ralneRa.childInfo.ChildPage,
    onclick: () -> Unit,
) {
    ClickableSurface(
        {
            Column(
                modifier = Modifier
                    .clickable { onclick() }
                    .padding(16.dp)
            ) {
                // The fixed 40dp height with top alignment and at most two lines keeps the title
                // block the same height on every card, so the date and description start level
                // across a horizontal row of cards.
                Text(
                    text = childPage.meta.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .wrapContentHeight(Alignment.Top),
                    color = MaterialTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = bodyTextStyle,
                )

                Spacer(modifier = Modifier.height(4.dp))

                // The day count is worked out from the current time on each recomposition, so the
                // label only changes when the card is composed again.
                Text(
                    text = "${DateUtils.daysBetween(Date(), DateUtils.parseServerDate(childPage.updatedOn))} days ago",
                    modifier = Modifier.padding(top = 4.dp),
                    color = subduedTextColor,
                    style = captionTextStyle,
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The description is capped at three lines with an ellipsis, so the card height
                // stays bounded however long the text is.
                Text(
                    text = childPage.meta.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(Alignment.Top),
                    color = MaterialTheme.colors.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = descriptionTextStyle,
                )
            }
        },
        Modifier
            .padding(start = 6.dp, end = 6.dp)
            .width(300.dp),
        onclick,
    )
}

/**
 * Placeholder matching DownloadNotificationBar: a 32dp icon box, a 16dp text bar, the same 10dp
 * gap, and a 120x20dp right-aligned block where the download button sits.
 */
@Composable
fun PlaceholderCard() {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Spacer(modifier = Modifier.size(32.dp).background(MaterialTheme.colors.background))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            ) {
                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.background)
                )
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    Spacer(
                        modifier = Modifier
                            .height(20.dp)
                            .width(120.dp)
                            .background(MaterialTheme.colors.background)
                    )
                }
            }
        }
    }
}

/**
 * Three 24dp share icons with 10dp gaps. Each passes a fixed key that has to match a branch in
 * shareExamOverview's when, or the tap shares nothing.
 */
@Composable
fun ShareButtonsRow(
    examOverVIewItemView: ExamOverviewView,
    quoteText: String,
    contentLink: String,
) {
    // Read once here in composition because the click lambdas below cannot read LocalContext
    // themselves.
    val context = LocalContext.current
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_whatsapp),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    shareExamOverview("whatsapp", context, examOverVIewItemView, quoteText, contentLink)
                },
        )
        Spacer(modifier = Modifier.width(10.dp))

        Image(
            painter = painterResource(R.drawable.ic_facebook),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    shareExamOverview("facebook", context, examOverVIewItemView, quoteText, contentLink)
                },
        )
        Spacer(modifier = Modifier.width(10.dp))

        Image(
            painter = painterResource(R.drawable.ic_share_svg),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    shareExamOverview("allapps", context, examOverVIewItemView, quoteText, contentLink)
                },
        )
    }
}

/**
 * Stacks the three loading placeholders in one lazy list with 26dp vertical content padding: one
 * card, then five skeleton rows, then six list rows.
 */
@Composable
fun ExamListPreview() {
    LazyColumn(
        contentPadding = PaddingValues(vertical = 26.dp),
    ) {
        item { PlaceholderCard() }
        item { ShowLoadingSkeleton() }
        item { LoadingPlaceholderList() }
    }
}


/**
 * Used when the storage permission is refused, so the user can grant it by hand; it delegates to
 * the shared download helper.
 */
fun openAppSettings(context: Context) {
    DownloadPermissions.helper.openPermissionSettings(context)
}
