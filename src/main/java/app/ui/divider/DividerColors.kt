package app.ui.divider

import a0.s_2
import androidx.compose.runtime.Composable
import app.compose.ThemeColors
import z0.e0_2
import z0.g0_2

/**
 * Every function here returns its first color when o() is true and the fallback otherwise; o() is
 * evaluated on each call.
 */
@Composable
fun s_2.dividerColorOnSurface(): Long =
    if (o()) ThemeColors.surfaceDivider else e0_2.n(ThemeColors.swatch8, 0.24f)

@Composable
fun s_2.dividerColorOnPrimary(): Long =
    if (o()) ThemeColors.primaryDivider else dividerColorHighlight

/**
 * lightModeColor is used only when o() is true; otherwise dividerColorDisabled is returned
 * whatever the argument.
 */
@Composable
fun s_2.DividerColorWithLightSupport(lightModeColor: Long = ThemeColors.defaultDivider): Long =
    if (o()) lightModeColor else dividerColorDisabled

@Composable
fun s_2.dividerTextColor(): Long =
    if (o()) ThemeColors.textDivider else ThemeColors.swatch38

@Composable
fun s_2.dividerIconColor(): Long =
    if (o()) ThemeColors.iconDivider else ThemeColors.swatch35

@Composable
fun s_2.dividerSecondaryColor(): Long =
    if (o()) ThemeColors.secondaryDivider else ThemeColors.swatch35

@Composable
fun s_2.dividerTertiaryColor(): Long =
    if (o()) ThemeColors.tertiaryDivider else ThemeColors.swatch35

@Composable
fun s_2.dividerOutlineColor(): Long =
    if (o()) ThemeColors.outlineDivider else dividerColorNeutral

@Composable
fun s_2.dividerSurfaceVariantColor(): Long =
    if (o()) ThemeColors.surfaceVariantDivider else dividerColorNeutral

@Composable
fun s_2.dividerBackgroundColor(): Long =
    if (o()) ThemeColors.surfaceVariantDivider else ThemeColors.swatch17

@Composable
fun s_2.dividerAccentColor(): Long =
    if (o()) ThemeColors.accentDivider else ThemeColors.defaultDivider

@Composable
fun s_2.dividerErrorColor(): Long =
    if (o()) ThemeColors.errorDivider else e0_2.n(ThemeColors.swatch69, 0.24f)

@Composable
fun s_2.dividerInverseColor(): Long =
    if (o()) ThemeColors.inverseDivider else e0_2.n(ThemeColors.swatch30, 0.24f)

/**
 * Both branches go through e0_2.n, with 0.5f when o() is true and 0.12f otherwise.
 */
@Composable
fun s_2.dividerShadowColor(): Long =
    if (o()) e0_2.n(dividerColorPrimary, 0.5f) else e0_2.n(ThemeColors.swatch38, 0.12f)

@Composable
fun s_2.dividerContainerColor(): Long =
    if (o()) ThemeColors.outlineDivider else ThemeColors.swatch72

@Composable
fun s_2.dividerHintColor(): Long =
    if (o()) ThemeColors.iconDivider else ThemeColors.swatch72

@Composable
fun s_2.dividerPlaceholderColor(): Long =
    if (o()) ThemeColors.placeholderDivider else e0_2.n(ThemeColors.swatch61, 0.24f)

@Composable
fun s_2.dividerRippleColor(): Long =
    if (o()) ThemeColors.iconDivider else dividerColorNeutral

@Composable
fun s_2.dividerCheckedColor(): Long =
    if (o()) ThemeColors.checkedDivider else dividerColorOverlay

/**
 * Top-level values are computed once, when the file's class initializes, not on each composition.
 */
val dividerColorPrimary: Long = g0_2.c(4293197551L)

val dividerColorDefault: Long = g0_2.c(4280559404L)

val dividerColorSoft: Long = g0_2.c(4278405932L)

val dividerColorStrong: Long = g0_2.c(4287797668L)

val dividerColorDisabled: Long = g0_2.c(4282072384L)

val dividerColorNeutral: Long = g0_2.c(4280164386L)

private val dividerColorHighlight: Long = g0_2.c(4283520348L)

/**
 * Depends on ThemeColors.swatch47 at file initialization, unlike the literal-based values above.
 */
private val dividerColorOverlay: Long = e0_2.n(ThemeColors.swatch47, 0.24f)
