/*
 * Extension functions on Material Colors pick divider, text and icon colors by theme mode. The
 * light side comes from ThemeColors, and the dark side from ThemeColors swatches or the file-level
 * constants below. Several functions share values, so one edit reaches many callers: swatch35 is
 * the dark color for icon, secondary and tertiary; swatch72 for container and hint;
 * dividerColorNeutral for outline, surface variant and ripple. iconDivider is the light color for
 * icon, hint and ripple.
 */
package app.ui.divider

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import app.compose.ThemeColors
import androidx.compose.ui.graphics.Color

/**
 * Every function here returns its first color when isLight is true and the fallback otherwise; isLight is
 * evaluated on each call.
 */
@Composable
fun Colors.dividerColorOnSurface(): Color =
    if (isLight) ThemeColors.surfaceDivider else ThemeColors.swatch8.copy(alpha = 0.24f)

/**
 * The dark branch uses the private dividerColorHighlight, which no other function here reads.
 */
@Composable
fun Colors.dividerColorOnPrimary(): Color =
    if (isLight) ThemeColors.primaryDivider else dividerColorHighlight

/**
 * lightModeColor is used only when isLight is true; otherwise dividerColorDisabled is returned
 * whatever the argument.
 */
@Composable
fun Colors.DividerColorWithLightSupport(lightModeColor: Color = ThemeColors.defaultDivider): Color =
    if (isLight) lightModeColor else dividerColorDisabled

@Composable
fun Colors.dividerTextColor(): Color =
    if (isLight) ThemeColors.textDivider else ThemeColors.swatch38

@Composable
fun Colors.dividerIconColor(): Color =
    if (isLight) ThemeColors.iconDivider else ThemeColors.swatch35

@Composable
fun Colors.dividerSecondaryColor(): Color =
    if (isLight) ThemeColors.secondaryDivider else ThemeColors.swatch35

@Composable
fun Colors.dividerTertiaryColor(): Color =
    if (isLight) ThemeColors.tertiaryDivider else ThemeColors.swatch35

@Composable
fun Colors.dividerOutlineColor(): Color =
    if (isLight) ThemeColors.outlineDivider else dividerColorNeutral

@Composable
fun Colors.dividerSurfaceVariantColor(): Color =
    if (isLight) ThemeColors.surfaceVariantDivider else dividerColorNeutral

/**
 * Shares its light color, surfaceVariantDivider, with dividerSurfaceVariantColor; only the dark
 * color differs.
 */
@Composable
fun Colors.dividerBackgroundColor(): Color =
    if (isLight) ThemeColors.surfaceVariantDivider else ThemeColors.swatch17

@Composable
fun Colors.dividerAccentColor(): Color =
    if (isLight) ThemeColors.accentDivider else ThemeColors.defaultDivider

/**
 * copy(alpha = 0.24f) replaces the swatch's alpha rather than scaling it, so the result is 24%
 * opaque whatever alpha swatch69 has.
 */
@Composable
fun Colors.dividerErrorColor(): Color =
    if (isLight) ThemeColors.errorDivider else ThemeColors.swatch69.copy(alpha = 0.24f)

@Composable
fun Colors.dividerInverseColor(): Color =
    if (isLight) ThemeColors.inverseDivider else ThemeColors.swatch30.copy(alpha = 0.24f)

/**
 * Both branches take a copy with alpha 0.5f when isLight is true and 0.12f otherwise.
 */
@Composable
fun Colors.dividerShadowColor(): Color =
    if (isLight) dividerColorPrimary.copy(alpha = 0.5f) else ThemeColors.swatch38.copy(alpha = 0.12f)

@Composable
fun Colors.dividerContainerColor(): Color =
    if (isLight) ThemeColors.outlineDivider else ThemeColors.swatch72

@Composable
fun Colors.dividerHintColor(): Color =
    if (isLight) ThemeColors.iconDivider else ThemeColors.swatch72

@Composable
fun Colors.dividerPlaceholderColor(): Color =
    if (isLight) ThemeColors.placeholderDivider else ThemeColors.swatch61.copy(alpha = 0.24f)

@Composable
fun Colors.dividerRippleColor(): Color =
    if (isLight) ThemeColors.iconDivider else dividerColorNeutral

@Composable
fun Colors.dividerCheckedColor(): Color =
    if (isLight) ThemeColors.checkedDivider else dividerColorOverlay

/**
 * Each constant is a packed ARGB value in a Long, read by Compose's Color(Long) factory. Within
 * this file, dividerColorPrimary is read only by the light branch of dividerShadowColor.
 */
val dividerColorPrimary: Color = Color(4293197551L)

val dividerColorDefault: Color = Color(4280559404L)

val dividerColorSoft: Color = Color(4278405932L)

val dividerColorStrong: Color = Color(4287797668L)

/**
 * DividerColorWithLightSupport returns this in dark mode regardless of its argument.
 */
val dividerColorDisabled: Color = Color(4282072384L)

val dividerColorNeutral: Color = Color(4280164386L)

private val dividerColorHighlight: Color = Color(4283520348L)

/**
 * Built once, when the file's top-level values initialize, from swatch47 with alpha 0.24f; only
 * dividerCheckedColor's dark branch reads it.
 */
private val dividerColorOverlay: Color = ThemeColors.swatch47.copy(alpha = 0.24f)
