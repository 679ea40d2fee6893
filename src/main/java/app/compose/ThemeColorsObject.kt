/*
 * Lets screens ask for a colour by its role, such as a divider, a banner or an NPS gradient,
 * rather than by a palette number. Many roles resolve to the same swatch, so changing one swatch
 * recolours every role built on it. Nearly all members are plain getters or functions that do not
 * look at the current theme. The @Composable resolve-style functions are the exception: they pick
 * from a Colors palette, by default the enclosing MaterialTheme's. The two parsing functions turn
 * a colour string into a Color.
 */
package app.compose

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The palette of ThemeColors.kt under one name, as the screens call it (ThemeColors.swatch9,
 * ThemeColors.getSwatch17(), ...), and the named colours of the screens, each one of the swatches.
 * The swatches are read on each access, so a reassigned var swatch is seen here.
 */
object ThemeColors {
    val swatch1: Color get() = app.compose.swatch1
    val swatch6: Color get() = app.compose.swatch6
    val swatch8: Color get() = app.compose.swatch8
    val swatch9: Color get() = app.compose.swatch9
    val swatch11: Color get() = app.compose.swatch11
    val swatch12: Color get() = app.compose.swatch12
    val swatch13: Color get() = app.compose.swatch13
    val swatch14: Color get() = app.compose.swatch14
    val swatch17: Color get() = app.compose.swatch17
    val swatch18: Color get() = app.compose.swatch18
    val swatch19: Color get() = app.compose.swatch19
    val swatch20: Color get() = app.compose.swatch20
    val swatch28: Color get() = app.compose.swatch28
    val swatch30: Color get() = app.compose.swatch30
    val swatch34: Color get() = app.compose.swatch34
    val swatch35: Color get() = app.compose.swatch35
    val swatch36: Color get() = app.compose.swatch36
    val swatch37: Color get() = app.compose.swatch37
    val swatch38: Color get() = app.compose.swatch38
    val swatch47: Color get() = app.compose.swatch47
    val swatch61: Color get() = app.compose.swatch61
    val swatch69: Color get() = app.compose.swatch69
    val swatch72: Color get() = app.compose.swatch72
    val swatch75: Color get() = app.compose.swatch75
    val swatch81: Color get() = app.compose.swatch81
    val swatch82: Color get() = app.compose.swatch82
    /**
     * swatch1(), swatch13() and swatch14() sit beside the properties of the same names. Kotlin
     * allows a property and a function to share a name, and on the JVM they become swatch1() and
     * getSwatch1(), so they do not clash.
     */
    fun swatch1(): Color = app.compose.swatch1
    fun swatch13(): Color = app.compose.swatch13
    fun swatch14(): Color = app.compose.swatch14
    @JvmName("swatch1Color") fun getSwatch1(): Color = app.compose.swatch1
    /**
     * This object has no swatch5 property, so getSwatch5() has no getter to collide with and keeps
     * its own JVM name. The same holds for getSwatch27, 29, 53, 54 and 83.
     */
    fun getSwatch5(): Color = app.compose.swatch5
    @JvmName("swatch6Color") fun getSwatch6(): Color = app.compose.swatch6
    @JvmName("swatch9Color") fun getSwatch9(): Color = app.compose.swatch9
    @JvmName("swatch12Color") fun getSwatch12(): Color = app.compose.swatch12
    @JvmName("swatch13Color") fun getSwatch13(): Color = app.compose.swatch13
    @JvmName("swatch14Color") fun getSwatch14(): Color = app.compose.swatch14
    @JvmName("swatch17Color") fun getSwatch17(): Color = app.compose.swatch17
    @JvmName("swatch18Color") fun getSwatch18(): Color = app.compose.swatch18
    fun getSwatch27(): Color = app.compose.swatch27
    fun getSwatch29(): Color = app.compose.swatch29
    fun getSwatch53(): Color = app.compose.swatch53
    fun getSwatch54(): Color = app.compose.swatch54
    @JvmName("swatch81Color") fun getSwatch81(): Color = app.compose.swatch81
    @JvmName("swatch82Color") fun getSwatch82(): Color = app.compose.swatch82
    fun getSwatch83(): Color = app.compose.swatch83
    @get:JvmName("capitalSwatch9") val Swatch9: Color get() = app.compose.swatch9
    val Swatch86: Color get() = app.compose.swatch86

    // Text colours: the hSpace number is the swatch it takes.
    val hSpace12: Color get() = app.compose.swatch12
    val hSpace13: Color get() = app.compose.swatch13
    val hSpace17: Color get() = app.compose.swatch17
    val hSpace19: Color get() = app.compose.swatch19
    val hSpace41: Color get() = app.compose.swatch41
    val hSpace46: Color get() = app.compose.swatch46

    // Dividers
    val DividerFill: Color get() = app.compose.swatch12
    /**
     * Several divider roles share a swatch: DividerFill and defaultDivider are swatch12,
     * accentDivider and primaryDivider are swatch6, checkedDivider and iconDivider are swatch36,
     * and secondaryDivider and textDivider are swatch37. Repointing one member of a pair separates
     * it from the other, while changing the swatch moves both.
     */
    val defaultDivider: Color get() = app.compose.swatch12
    val accentDivider: Color get() = app.compose.swatch6
    val checkedDivider: Color get() = app.compose.swatch36
    val errorDivider: Color get() = app.compose.swatch69
    val iconDivider: Color get() = app.compose.swatch36
    val inverseDivider: Color get() = app.compose.swatch30
    val outlineDivider: Color get() = app.compose.swatch13
    val placeholderDivider: Color get() = app.compose.swatch61
    val primaryDivider: Color get() = app.compose.swatch6
    val secondaryDivider: Color get() = app.compose.swatch37
    val surfaceDivider: Color get() = app.compose.swatch8
    val surfaceVariantDivider: Color get() = app.compose.swatch72
    val tertiaryDivider: Color get() = app.compose.swatch38
    val textDivider: Color get() = app.compose.swatch37

    // Dark / light pairs
    val darkAccent: Color get() = app.compose.swatch83
    /**
     * The dark and light names are separate members rather than one theme-aware value. A screen
     * picks, for example, darkBannerBackground (swatch81) or lightBannerBackground (swatch1) by
     * its own theme check.
     */
    val lightAccent: Color get() = app.compose.swatch11
    val darkBackground: Color get() = app.compose.swatch82
    val darkBannerAccent: Color get() = app.compose.swatch4
    val lightBannerAccent: Color get() = app.compose.swatch6
    val darkBannerBackground: Color get() = app.compose.swatch81
    val lightBannerBackground: Color get() = app.compose.swatch1
    val darkBannerText: Color get() = app.compose.swatch9
    val lightBannerText: Color get() = app.compose.swatch19
    val darkFileBackground: Color get() = app.compose.swatch81
    val lightFileBackground: Color get() = app.compose.swatch10
    val fileBorder: Color get() = app.compose.swatch13
    val lightFileTint: Color get() = app.compose.swatch17
    val mutedText: Color get() = app.compose.swatch16
    val darkHint: Color get() = app.compose.swatch15
    val darkText: Color get() = app.compose.swatch9
    val darkModeTextColor: Color get() = app.compose.swatch11
    val dotedLineDark: Color get() = app.compose.swatch18
    val dotedLineLight: Color get() = app.compose.swatch13
    val lateSubmittedDark: Color get() = app.compose.swatch45
    val lateSubmittedLight: Color get() = app.compose.swatch47
    val linkDark: Color get() = app.compose.swatch4
    val linkLight: Color get() = app.compose.swatch6
    val mcqCardDark: Color get() = app.compose.swatch81
    val mcqCardLight: Color get() = app.compose.swatch9
    val pypCardBorder: Color get() = app.compose.swatch12
    val pypCardDark: Color get() = app.compose.swatch5
    val pypCardLight: Color get() = app.compose.swatch1
    /**
     * The superNps pair, swatch60 and swatch56, is the same pair the free-lesson page's
     * zalteTiaGradientDark and zalteTiaGradientLight take. globalNps uses swatch5 and swatch1.
     */
    val globalNpsGradientDark: Color get() = app.compose.swatch5
    val globalNpsGradientLight: Color get() = app.compose.swatch1
    val superNpsGradientDark: Color get() = app.compose.swatch60
    val superNpsGradientLight: Color get() = app.compose.swatch56
    val skillNpsGradientDark: Color get() = app.compose.swatch37
    val npsAccent: Color get() = app.compose.swatch1
    val npsBackground: Color get() = app.compose.swatch9
    val npsText: Color get() = app.compose.swatch11
    val attemptButtonBackground: Color get() = app.compose.swatch6
    val disabledButton: Color get() = app.compose.swatch13
    val progressIndicator: Color get() = app.compose.swatch6
    val shadowColor: Color get() = app.compose.swatch18
    val timerBackground: Color get() = app.compose.swatch28

    /**
     * From here on the roles are functions rather than properties. They are still not composable,
     * so non-Compose code can call them. swatch6 backs eight of them: accentBar, buttonBackground,
     * buttonColor, defaultGradientColor, gradientStart, indicatorActiveColor, progressLight and
     * tagSelectedText.
     */
    fun accentBar(): Color = app.compose.swatch6
    fun bullet(): Color = app.compose.swatch15
    fun buttonBackground(): Color = app.compose.swatch6
    fun buttonColor(): Color = app.compose.swatch6
    fun closeIconTint(): Color = app.compose.swatch17
    fun darkBorder(): Color = app.compose.swatch83
    fun darkColumbiaBlue(): Color = app.compose.swatch3
    fun defaultGradientColor(): Color = app.compose.swatch6
    fun futureTrackLight(): Color = app.compose.swatch12
    fun getTitleTextColor(): Color = app.compose.swatch19
    fun getUnselectedLightColor(): Color = app.compose.swatch17
    fun goalReachedHighlight(): Color = app.compose.swatch36
    fun gradientStart(): Color = app.compose.swatch6
    /**
     * gradientStart and gradientEnd run from swatch6 to swatch59. urgencyGradientStart and
     * urgencyGradientEnd run from swatch28 to swatch68, and orangeToy also returns swatch68.
     */
    fun gradientEnd(): Color = app.compose.swatch59
    fun handleGrey(): Color = app.compose.swatch13
    fun imageBorder(): Color = app.compose.swatch12
    /**
     * inProgressAccent and inProgressBorder both return swatch46, the same swatch as hSpace46.
     */
    fun inProgressAccent(): Color = app.compose.swatch46
    fun inProgressBorder(): Color = app.compose.swatch46
    fun inProgressTrackLight(): Color = app.compose.swatch41
    fun indicatorActiveColor(): Color = app.compose.swatch6
    /**
     * The missed-state colours use swatches 24 to 29: missedTrackLight is 24, missedDark 26,
     * missedBorderLight 27, missedTrackDarkBase 28 and missedLabelLight 29. swatch28 is also
     * timerBackground and urgencyGradientStart.
     */
    fun missedBorderLight(): Color = app.compose.swatch27
    fun missedDark(): Color = app.compose.swatch26
    fun missedLabelLight(): Color = app.compose.swatch29
    fun missedTrackDarkBase(): Color = app.compose.swatch28
    fun missedTrackLight(): Color = app.compose.swatch24
    fun neutralColor(): Color = app.compose.swatch15
    fun onAccentColor(): Color = app.compose.swatch9
    fun onProgressText(): Color = app.compose.swatch9
    fun orangeToy(): Color = app.compose.swatch68
    fun passesGradientDark(): Color = app.compose.swatch59
    fun passesGradientLight(): Color = app.compose.swatch57
    fun pendingLabelText(): Color = app.compose.swatch47
    fun primaryTextDark(): Color = app.compose.swatch9
    fun primaryTextLight(): Color = app.compose.swatch19
    fun progressDark(): Color = app.compose.swatch4
    fun progressLight(): Color = app.compose.swatch6
    fun scrolledTopBarColor(): Color = app.compose.swatch11
    fun secondaryTextLight(): Color = app.compose.swatch15
    fun snackbarBackgroundColor(): Color = app.compose.swatch18
    fun snackbarTextColor(): Color = app.compose.swatch9
    fun subtitleDark(): Color = app.compose.swatch13
    fun subtitleLight(): Color = app.compose.swatch17
    /**
     * subtitleText() is always swatch17. This differs from the Colors.subtitleText extension,
     * which switches between swatch17 and swatch14 on isLight.
     */
    fun subtitleText(): Color = app.compose.swatch17
    fun surfaceGradient(): Color = app.compose.swatch9
    fun tagSelectedText(): Color = app.compose.swatch6
    fun tagUnselectedLight(): Color = app.compose.swatch17
    fun urgencyGradientStart(): Color = app.compose.swatch28
    fun urgencyGradientEnd(): Color = app.compose.swatch68
    fun urgencyTextColor(): Color = app.compose.swatch9
    fun warmGreyWhite(): Color = app.compose.swatch48

    // Colours that follow the palette of the enclosing MaterialTheme (see the Colors.resolve* helpers).
    @Composable fun resolveAccent(colors: Colors = MaterialTheme.colors): Color = colors.resolveAccent()
    @Composable fun resolveHighlight(colors: Colors = MaterialTheme.colors): Color = colors.resolveHighlight()
    @Composable fun resolveMuted(colors: Colors = MaterialTheme.colors): Color = colors.resolveMuted()
    @Composable fun resolveSecondary(colors: Colors = MaterialTheme.colors): Color = colors.resolveSecondary()
    @Composable fun resolveStrong(colors: Colors = MaterialTheme.colors): Color = colors.resolveStrong()
    @Composable fun resolveSubtle(colors: Colors = MaterialTheme.colors): Color = colors.resolveSubtle()
    @Composable fun resolveSurface(colors: Colors = MaterialTheme.colors): Color = colors.resolveSurface()
    @Composable fun resolveSubtitleColor(colors: Colors = MaterialTheme.colors): Color = colors.resolveSecondary()
    @Composable fun secondaryText(colors: Colors = MaterialTheme.colors): Color = colors.resolveSecondary()
    @Composable fun secondaryTextColor(colors: Colors = MaterialTheme.colors): Color = colors.resolveSecondary()
    @Composable fun descriptionTextColor(colors: Colors = MaterialTheme.colors): Color = colors.resolveMuted()
    @Composable fun titleTextColor(colors: Colors = MaterialTheme.colors): Color = colors.resolveTertiary()
    @Composable fun getSurface(colors: Colors = MaterialTheme.colors): Color = colors.resolveSurface()
    @Composable fun emiHighlightColor(colors: Colors = MaterialTheme.colors): Color = colors.resolveHighlight()
    /**
     * futureTrackDark follows the theme through resolveBorder, while futureTrackLight() is the
     * fixed swatch12.
     */
    @Composable fun futureTrackDark(colors: Colors = MaterialTheme.colors): Color = colors.resolveBorder()

    /**
     * parseColor and fromHex are two names for the same String.parseColor call, so the accepted
     * formats and the result on bad input are set by that extension.
     */
    fun parseColor(color: String): Color = color.parseColor()
    fun fromHex(color: String): Color = color.parseColor()
}
