/*
 * Defines the app's Compose text styles as size-and-weight TextStyles built by one private helper,
 * plus many functions that return the same few styles under the names different screens use. The
 * properties are built once, when the object is first used. The functions that call style()
 * directly build a new TextStyle on each call. typography maps the core styles into a Material
 * Typography. The top-level properties at the end expose some of these styles, and two colours, to
 * screens outside the object.
 */
package app.compose

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import theme.cardBackground
import theme.secondaryTextColor

/**
 * The text styles of the Compose screens: sizes and weights only, so that the text takes its colour
 * from the theme or the caller.
 */
object AppTextStyles {

    /**
     * Sizes are in sp, so they follow the user's font scale. lineHeight defaults to Unspecified,
     * which leaves line spacing to the font. For example, style(14, lineHeight = 20.sp) gives 14sp
     * normal-weight text on 20sp lines.
     */
    private fun style(size: Int, weight: FontWeight = FontWeight.Normal, lineHeight: TextUnit = TextUnit.Unspecified) =
        TextStyle(fontSize = size.sp, fontWeight = weight, lineHeight = lineHeight)

    val h6 = style(20, FontWeight.Bold)
    val title = style(16, FontWeight.SemiBold)
    val subtitle = style(14, FontWeight.Medium)
    val body = style(14, lineHeight = 20.sp)
    val bodyLarge = style(16, lineHeight = 22.sp)
    val bodySmall = style(12, lineHeight = 16.sp)
    /**
     * content and the *TextStyle properties point to the same values as body, button, title and
     * subtitle. Editing one of those source styles therefore changes its aliases too.
     */
    val content = body
    val caption = style(12)
    val label = style(12, FontWeight.Medium)
    val button = style(14, FontWeight.SemiBold)
    val buttonTextStyle = button
    val titleTextStyle = title
    val subtitleTextStyle = subtitle
    val dialog = style(16, FontWeight.Medium)
    val action = style(14, FontWeight.SemiBold)

    /**
     * Only seven slots are set here; every other Typography slot, such as h1 or overline, keeps
     * Material's default. body2 takes bodySmall, which is 12sp, not a 14sp style.
     */
    val typography = Typography(
        h6 = h6,
        subtitle1 = title,
        subtitle2 = subtitle,
        body1 = body,
        body2 = bodySmall,
        button = button,
        caption = caption,
    )

    /**
     * heading() builds a fresh 18sp bold style on every call, and getHeading and headingStyle
     * forward to it. headline(), by contrast, returns the shared 20sp h6.
     */
    fun heading() = style(18, FontWeight.Bold)
    fun getHeading() = heading()
    fun headingStyle() = heading()
    fun headline() = h6
    fun sectionTitle() = style(16, FontWeight.Bold)
    fun title() = title
    fun titleStyle() = title
    fun titleTextStyle() = title
    fun titleText() = title
    fun itemTitle() = title
    fun listItemTitle() = title
    /**
     * Functions that call style() directly, such as chipTitle or tagLabel, return a new but equal
     * style on each call. Functions that return a property share one value.
     */
    fun chipTitle() = style(12, FontWeight.Medium)
    fun tabTitleStyle() = style(14, FontWeight.Medium)
    fun subtitle() = subtitle
    fun subtitleStyle() = subtitle
    fun subtitleTextStyle() = subtitle
    fun sectionSubtitle() = subtitle
    fun body() = body
    fun body2() = bodySmall
    fun bodyStyle() = body
    fun bodyText() = body
    fun bodyMedium() = style(14, FontWeight.Medium)
    fun textStyle() = body
    fun defaultTextStyle() = body
    fun optionTextStyle() = body
    fun textFieldStyle() = body
    fun hintText() = caption
    fun caption() = caption
    fun captionStyle() = caption
    fun label() = label
    fun labelStyle() = label
    fun labelSmallMedium() = style(10, FontWeight.Medium)
    fun sectionLabel() = label
    fun tagLabel() = style(10, FontWeight.SemiBold)
    fun languageLabel() = label
    fun live() = style(10, FontWeight.Bold)
    fun button() = button
    fun buttonText() = button
    fun buttonTextStyle() = button
    fun buttonLabel() = button
    fun buttonLabelStyle() = button
    fun ctaTextStyle() = button
    fun action() = action
    fun snackbarTextStyle() = style(14)
    fun price() = style(16, FontWeight.Bold)
    fun priceHighlight() = style(18, FontWeight.Bold)
    fun getNumberTextStyle() = style(20, FontWeight.Bold)
    /**
     * offerLight and offerDark are built the same way, as 12sp semibold with no colour.
     */
    fun offerLight() = style(12, FontWeight.SemiBold)
    fun offerDark() = style(12, FontWeight.SemiBold)
}

// The body text style for screens that take it outside AppTextStyles.
val bodyTextStyle: TextStyle get() = AppTextStyles.body
/**
 * Gives the same style as the bodyTextStyle property, for call sites that use a function.
 */
fun bodyTextStyle(): TextStyle = AppTextStyles.body

// The exam overview's text styles and colours.
val cardTitleTextStyle: TextStyle get() = AppTextStyles.subtitle
val descriptionTextStyle: TextStyle get() = AppTextStyles.body
val notificationTextStyle: TextStyle get() = AppTextStyles.bodyMedium()
val rowTitleTextStyle: TextStyle get() = AppTextStyles.bodySmall
/**
 * This is composable because it reads MaterialTheme.colors from the current composition; the other
 * top-level values here are plain getters.
 */
val subduedTextColor: Color @Composable get() = MaterialTheme.colors.secondaryTextColor
/**
 * Returns theme.cardBackground whatever Colors it is read on, so the receiver only scopes the
 * name.
 */
val Colors.childCardBackground: Color get() = cardBackground
