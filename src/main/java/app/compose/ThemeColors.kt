/*
 * Holds the app's fixed color palette as top-level values, string parsing into a Color, and Colors
 * extensions that each pick a color by Colors.isLight. Some entries are aliases of others. The
 * entries declared var can be reassigned, and any later read sees the new value.
 */
package app.compose

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Color palette and light/dark color helpers for the Compose theme.
val swatch1 = Color(0xFFF0F4FF)
val swatch2 = Color(0xFFCCDBFF)
val swatch3 = Color(0xFF85AAFF)
val swatch4 = Color(0xFF6393FF)
val swatch5 = Color(0xFF3E77FA)
val swatch6 = Color(0xFF2D6BFA)
val swatch7 = Color(0xFF0A4CEE)
val swatch8 = Color(0xFF0033BA)
val swatch9 = Color(0xFFFFFFFF)
val swatch10 = Color(0xFFF7F8FA)
val swatch11 = Color(0xFFF0F2F7)

val swatch12 = Color(0xFFE1E6F0)
val swatch13 = Color(0xFFC6CCDA)
val swatch14 = Color(0xFFAFB6C5)
val swatch15 = Color(0xFF969CA8)
val swatch16 = Color(0xFF868B96)
val swatch17 = Color(0xFF5B5F69)
val swatch18 = Color(0xFF363940)
val swatch19 = Color(0xFF181B1F)
val swatch20 = Color(0xFFE5E5E5)
val swatch21 = Color(0xFF3A3D42)
val swatch22 = Color(0xFF27292B)
/**
 * The entries up to swatch39 are var, so resolveStrong and resolveHighlight return a reassigned
 * value on their next call.
 */
var swatch23 = Color(0xFFFFF0F1)
var swatch24 = Color(0xFFFED5D8)
var swatch25 = Color(0xFFFCB3BA)
var swatch26 = Color(0xFFF9929C)
var swatch27 = Color(0xFFF4707D)
var swatch28 = Color(0xFFF04354)
var swatch29 = Color(0xFFE03141)
var swatch30 = Color(0xFFB30E1B)
var swatch31 = Color(0xFFE5FFF4)
var swatch32 = Color(0xFFD1FFEA)
var swatch33 = Color(0xFF99F7CB)
var swatch34 = Color(0xFF63E5AD)
var swatch35 = Color(0xFF38D993)
var swatch36 = Color(0xFF12B870)
var swatch37 = Color(0xFF0B9C5D)
var swatch38 = Color(0xFF057846)
var swatch39 = Color(0x3D057846)
val swatch40 = Color(0xFFFFF8EC)
val swatch41 = Color(0xFFFFEFCF)
val swatch42 = Color(0xFFFFE3AB)
val swatch43 = Color(0xFFFFDB8C)
val swatch44 = Color(0xFFFCCF6F)
val swatch45 = Color(0xFFFABE41)
val swatch46 = Color(0xFFFAAD0A)
val swatch47 = Color(0xFFF79809)
val swatch48 = Color(0xFFF7EFEB)
val swatch49 = Color(0xFFDED1CC)
val swatch50 = Color(0xFFBCAAA4)
val swatch51 = Color(0xFFA38B83)
val swatch52 = Color(0xFF8C6E64)
val swatch53 = Color(0xFF785549)
val swatch54 = Color(0xFF61443C)
val swatch55 = Color(0xFF4D342F)
val swatch56 = Color(0xFFF3F0FF)
val swatch57 = Color(0xFFEFDBFF)
val swatch58 = Color(0xFFD0BFFF)
val swatch59 = Color(0xFF9775FA)
val swatch60 = Color(0xFF774EF2)

val swatch61 = Color(0xFF5738B2)
val swatch62 = Color(0xFFFFF2EB)
val swatch63 = Color(0xFFFFE4D6)
val swatch64 = Color(0xFFFFCCB0)
val swatch65 = Color(0xFFFFB891)
val swatch66 = Color(0xFFFFA270)
val swatch67 = Color(0xFFFF8747)
val swatch68 = Color(0xFFFC762D)
val swatch69 = Color(0xFFDE501A)
val swatch70 = Color(0x3DDE501A)
val swatch71 = Color(0)
val swatch72 = Color(0xFF383A3D)
val swatch73 = Color(0xFFFFDEEB)
/**
 * Each alias copies its source once, at initialization. swatch78 and swatch79 come from the var
 * entries swatch28 and swatch36, so reassigning those later does not change them.
 */
val swatch74 = swatch19
val swatch75 = swatch16
val swatch76 = swatch14
val swatch77 = swatch6
val swatch78 = swatch28
val swatch79 = swatch36
val swatch80 = swatch13
/**
 * These are var again. resolveBackground and resolveOutline read swatch81 and swatch83 on every
 * call.
 */
var swatch81 = Color(0xFF2F3133)
var swatch82 = Color(0xFF222426)
var swatch83 = Color(0xFF383A3D)
var swatch84 = Color(0xFF35373B)
val swatch85 = Color(0xFF070809)
val swatch86 = Color(0xFF51555C)

/**
 * Any string that fails to parse falls back to swatch19, so callers always get a Color. Use
 * parseColorOrNull to tell a failure apart.
 */
fun String.parseColor(): Color {
    return parseColorOrNull() ?: swatch19
}

fun String.parseColorOrNull(): Color? {
    // android.graphics.Color.parseColor throws IllegalArgumentException for unknown formats, and
    // the catch turns that, or any other exception, into null. For example, "#12B870" parses,
    // while "12B870" without the # gives null.
    return try {
        Color(android.graphics.Color.parseColor(this))
    } catch (e: Exception) {
        null
    }
}

/**
 * The resolve functions below read only the receiver's isLight flag, so each result follows
 * whichever Colors instance the caller passes.
 */
@Composable
fun Colors.resolveHighlight(): Color = if (isLight) swatch36 else swatch33

@Composable
fun Colors.resolveTint(): Color = Color(if (isLight) 0xFF636363 else 0xFF181717)

@Composable
fun Colors.resolveStrong(): Color = if (isLight) swatch9 else swatch27

@Composable
fun Colors.resolveAccent(): Color = if (isLight) swatch12 else swatch17

@Composable
fun Colors.resolveBackground(): Color = if (isLight) swatch10 else swatch81

/**
 * Unlike the light branch, the dark branch is a literal that is not in the palette.
 */
@Composable
fun Colors.resolveSurface(): Color = if (isLight) swatch16 else Color(0xFF9398A3)

@Composable
fun Colors.resolveOutline(): Color = if (isLight) swatch9 else swatch83

@Composable
fun Colors.resolveBorder(): Color = if (isLight) swatch11 else swatch18

@Composable
fun Colors.resolveMuted(): Color = if (isLight) swatch17 else swatch11

@Composable
fun Colors.resolveSecondary(): Color = if (isLight) swatch15 else swatch11

@Composable
fun Colors.resolveTertiary(): Color = if (isLight) swatch74 else swatch11

@Composable
fun Colors.resolveSubtle(): Color = if (isLight) swatch17 else swatch13
