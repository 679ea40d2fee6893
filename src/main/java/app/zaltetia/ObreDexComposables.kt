/*
 * Compose building blocks for a goal promotion screen: a selectable chip, a surface box with a
 * faint watermark icon, a faculty section, and a coupon countdown strip. GoalFacultySection places
 * its content inside SuperIconBox. Its optional footer stacks CouponUrgencyStrip, an explore
 * button and an EMI note. The remaining coupon time is read once from CouponTimeHelper and kept in
 * remembered state, then handed to CouponUrgencyStrip. CouponUrgencyStrip copies that value into
 * its own state and drives a CountDownTimer whose ticks rewrite the visible countdown text.
 */
package app.zaltetia

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.dornerio.tbapp.resource_module.R
import app.ui.util.ColorResolver
import app.ui2.ShapedIconTextButton
import coupons.CouponTimeHelper
import faculty.ui.showFacultyList
import app.compose.AppTextStyles
import app.compose.ThemeColors
import app.ui.util.DimensionUtils

/**
 * Chip that reports its own id on click, so one callback can serve a whole row of chips. Selection
 * only changes colours. When selected, the fill and border both use the secondary colour. When
 * unselected, the fill is transparent and the border and text use secondaryVariant in dark theme
 * or the neutral colour in light theme.
 */
@Composable
fun TitleButton(
    title: String,
    id: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: (id: String) -> Unit,
) {
    // Order matters here. The 5dp padding comes before clip, so it acts as an outer margin. The
    // clip comes before background and clickable, so both the fill and the touch ripple follow the
    // 6dp rounded corners.
    Box(
        modifier = modifier
            .padding(5.dp)
            .wrapContentSize()
            .clip(RoundedCornerShape(6.dp))
            .background(if (isSelected) MaterialTheme.colors.secondary else Color.Transparent)
            .border(
                1.dp,
                if (isSelected) {
                    MaterialTheme.colors.secondary
                } else {
                    if (ColorResolver.isDarkTheme()) {
                        MaterialTheme.colors.secondaryVariant
                    } else {
                        ThemeColors.neutralColor()
                    }
                },
                RoundedCornerShape(6.dp)
            )
            .clickable(onClick = { onClick(id) }),
    ) {
        // The inner padding of 12dp horizontal and 10dp vertical sets the chip's size around the
        // title.
        Text(
            title,
            modifier = Modifier
                .padding(12.dp, 10.dp, 12.dp, 10.dp)
                .wrapContentSize(),
            color = if (isSelected) {
                // Selected text must contrast with the secondary fill, so it uses onSecondary in
                // dark theme and the accent-contrast colour in light theme.
                if (ColorResolver.isDarkTheme()) {
                    MaterialTheme.colors.onSecondary
                } else {
                    ThemeColors.onAccentColor()
                }
            } else {
                if (ColorResolver.isDarkTheme()) {
                    MaterialTheme.colors.secondaryVariant
                } else {
                    ThemeColors.neutralColor()
                }
            },
            style = AppTextStyles.chipTitle()
        )
    }

}


/**
 * Surface-coloured container that draws a watermark icon first and the caller's content after it.
 * Because later children of a Box draw on top, the content always sits above the icon.
 */
@Composable
fun SuperIconBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Box does not clip its children, so the watermark's negative vertical offset can push it past
    // the top edge.
    Box(
        modifier = modifier.background(MaterialTheme.colors.surface)
    ) {
        // Faint watermark icon in the top end corner
        Image(
            painter = painterResource(R.drawable.ic_super_icon_small),
            contentDescription = "super icon",
            modifier = Modifier
                .size(115.dp, 132.dp)
                .align(Alignment.TopEnd)
                .alpha(if (!ColorResolver.isDarkTheme()) 0.04f else 0.1f)
                .offset(5.dp, (-25).dp)
        )
        // Content is placed with the Box's default top-start alignment and shares the box with the
        // watermark.
        content()
    }
}

/**
 * Vertical section that builds, in order: an optional logo or a 24dp spacer, two heading lines,
 * the faculty list, and an optional footer. Clicks are not handled here; each one is forwarded to
 * a caller callback. A faculty tap passes on the string supplied by showFacultyList.
 */
@Composable
fun GoalFacultySection(
    goalTitle: String,
    isGoalFacultyPage: Boolean = false,
    facultyList: List<GoalFaculty>,
    showFacultySectionFooter: Boolean = false,
    showZalteTiaLogo: Boolean = false,
    showCountDownTimer: Boolean = false,
    couponData: Coupon? = null,
    modifier: Modifier = Modifier,
    showZalteTiaEmiOption: Boolean = false,
    onExploreGoalClick: () -> Unit,
    viewAllEducatorClick: () -> Unit,
    onFacultyClick: (String) -> Unit
) {
    // Computed only on first composition, because remember has no keys. If a later recomposition
    // brings a different couponData, this value does not change.
    var endTimeEpoch by remember { mutableStateOf(CouponTimeHelper.getRemainingTime(couponData)) }
    SuperIconBox(modifier = modifier) {
        Column {
            // The logo drawable switches with the theme. Without the logo, a 24dp spacer keeps the
            // heading off the top edge.
            if (showZalteTiaLogo) {
                Image(
                    painter = painterResource(
                        id = if (!ColorResolver.isDarkTheme()) R.drawable.ic_super_coaching else R.drawable.ic_super_coaching_dark
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(16.dp)
                )
            } else {
                Spacer(modifier = Modifier.height(24.dp))
            }
            Text(
                text = "Clear $goalTitle with",
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 16.dp, end = 16.dp),
                color = MaterialTheme.colors.onSurface,
                style = AppTextStyles.sectionSubtitle(),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "India's Super Teachers",
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 16.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = AppTextStyles.sectionTitle(),
                )
                // The View All link is hidden when this section is already the goal faculty page,
                // since there is nothing further to open.
                if (!isGoalFacultyPage) {
                    // In this Row, align(Alignment.Bottom) overrides the Row's CenterVertically
                    // for this child only. The link therefore lines up with the bottom of the
                    // larger title text.
                    Text(
                        text = "View All",
                        modifier = Modifier
                            .clickable(onClick = { viewAllEducatorClick() })
                            .wrapContentHeight()
                            .padding(end = 16.dp)
                            .align(Alignment.Bottom),
                        color = MaterialTheme.colors.secondaryVariant,
                        style = AppTextStyles.caption(),
                    )
                }
            }
            // The faculty list is given 17dp top and 24dp bottom spacing, which separates it from
            // the heading and the footer.
            showFacultyList(
                facultyList = facultyList,
                modifier = Modifier.padding(top = 17.dp, bottom = 24.dp),
                onIndividualFacultyClick = { onFacultyClick(it) }
            )
            if (showFacultySectionFooter) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                ) {
                    val buttonShape = RoundedCornerShape(8.dp)
                    // The strip needs all three conditions: a coupon, the timer flag, and a
                    // remaining time that is not negative. A remaining time of 0 still shows the
                    // strip; the timer then finishes at once. The strip is passed isSelected =
                    // false with the default border flag, so it gets no gradient background and
                    // uses the urgency text colour.
                    if (couponData != null && showCountDownTimer && endTimeEpoch >= 0L) {
                        CouponUrgencyStrip(
                            isSelected = false,
                            endTimeEpoch = endTimeEpoch,
                            couponData = couponData
                        )
                    }
                    // The button's text repeats goalTitle, so the call to action matches the
                    // heading above it.
                    ShapedIconTextButton(
                        modifier = Modifier.fillMaxWidth().padding(14.dp),
                        text = "Explore $goalTitle ZalteTia For Free",
                        shape = buttonShape,
                        onClick = {
                            onExploreGoalClick()
                        }
                    )
                    if (showZalteTiaEmiOption) {
                        Spacer(modifier = Modifier.height(4.dp))
                        // The note is one Text made of two styled spans. A light-weight lead-in is
                        // followed by a medium-weight highlighted phrase. The phrase joins two
                        // string resources with single spaces, with a space before them as well.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    SpanStyle(
                                        color = MaterialTheme.colors.onSurface,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Light
                                    )
                                ) {
                                    append(stringResource(R.string.emi_option_available))
                                }
                                withStyle(
                                    SpanStyle(
                                        color = ThemeColors.emiHighlightColor(MaterialTheme.colors),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                ) {
                                    append(
                                        " " + stringResource(R.string.pay_total_amount_in) + " " +
                                            stringResource(R.string.three_emis)
                                    )
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

        }
    }
}

/**
 * Strip showing the coupon's message and a live countdown. endTimeEpoch is given to CountDownTimer
 * as its total duration in milliseconds, so it is a remaining span, not a clock time.
 */
@Composable
fun CouponUrgencyStrip(
    itemModifier: Modifier = Modifier,
    isSelected: Boolean = true,
    endTimeEpoch: Long,
    couponData: Coupon,
    showBorder: Boolean = true,
) {
    // Holds the duration the timer is built from. It is read only once, when the effect starts.
    val countDownMins = remember {
        mutableStateOf(endTimeEpoch)
    }
    // Stays empty until the timer's first onTick. Until then the text ends right after "Offer
    // Expires in".
    val couponEndTime = remember {
        mutableStateOf("")
    }
    // The coupon's short description wins when it is non-empty. Otherwise a flat-discount label is
    // built. For example, discountType "percent" with a value printing as 20 gives "FLAT 20% OFF".
    // Any other type with 500 gives "FLAT ₹ 500 OFF". This is computed once, like the other
    // remembered values.
    val couponMessage = remember {
        mutableStateOf(
            if (!TextUtils.isEmpty(couponData.shortDesc)) {
                couponData.shortDesc
            } else {
                if (couponData.discountType == "percent") {
                    ("FLAT " + couponData.discountValue.toString() + "% OFF")
                } else {
                    ("FLAT ₹ " + couponData.discountValue.toString() + " OFF")
                }
            }
        )
    }
    // Ticks every second and shows the remaining time of the offer
    DisposableEffect(Unit) {
        // Keying the effect on Unit starts the timer once, when the strip enters composition. A
        // new endTimeEpoch passed in later does not restart it.
        val timer = object : CountDownTimer(countDownMins.value, 1000) {
            override fun onFinish() {
                // Only the stored duration is reset; couponEndTime keeps the last formatted value.
                countDownMins.value = endTimeEpoch
            }

            // Each tick receives the milliseconds left and turns them into display text through
            // DimensionUtils.formatRemainingTime.
            override fun onTick(l: Long) {
                couponEndTime.value = DimensionUtils.formatRemainingTime(l)
            }
        }.start()
        // Cancelling on dispose stops the ticks from writing to state after the strip leaves the
        // screen.
        onDispose { timer.cancel() }
    }
    // There are three background cases. Selected with a border gives a gradient with only the top
    // corners rounded. No border gives a square-cornered gradient, whatever the selection.
    // Unselected with a border gives no background.
    Row(
        modifier = itemModifier
            .fillMaxWidth()
            .then(
                if (isSelected && showBorder) {
                    Modifier.background(
                        Brush.horizontalGradient(listOf(ThemeColors.urgencyGradientStart(), ThemeColors.urgencyGradientEnd())),
                        RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)
                    )
                } else if (!showBorder) {
                    Modifier.background(
                        Brush.horizontalGradient(listOf(ThemeColors.urgencyGradientStart(), ThemeColors.urgencyGradientEnd()))
                    )
                } else {
                    Modifier
                }
            ),
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The white timer icon is tinted with the same colour as the text, so the two always
        // match.
        Image(
            painter = painterResource(R.drawable.ic_timer_new_white),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 2.dp)
                .size(16.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(
                if (isSelected) {
                    ThemeColors.onAccentColor()
                } else {
                    ThemeColors.urgencyTextColor()
                }
            )
        )
        // Produces text such as "FLAT 20% OFF | Offer Expires in " followed by the formatted
        // remaining time. It recomposes on every tick because couponEndTime is state.
        Text(
            text = "${couponMessage.value} | Offer Expires in ${couponEndTime.value}",
            modifier = Modifier.padding(vertical = 4.dp),
            color = if (isSelected) {
                ThemeColors.onAccentColor()
            } else {
                ThemeColors.urgencyTextColor()
            },
            style = AppTextStyles.caption(),
        )
    }

}
