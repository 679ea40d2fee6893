/*
 * The text styles are getters, so each read builds its style from AppTextStyles at that moment.
 * The colours are fixed values, except couponLabelColor, which picks its shade from the palette's
 * isLight.
 */
package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.AppTextStyles

// The incomplete-payment card: its texts, the applied-coupon strip and the pay button.
val bodyRegular: TextStyle get() = AppTextStyles.body
val captionRegular: TextStyle get() = AppTextStyles.caption
val labelMedium: TextStyle get() = AppTextStyles.label
val labelBold: TextStyle get() = AppTextStyles.label.copy(fontWeight = FontWeight.Bold)
val titleBold: TextStyle get() = AppTextStyles.title.copy(fontWeight = FontWeight.Bold)
/**
 * The title style, made 18sp and bold.
 */
val priceBold: TextStyle get() = AppTextStyles.title.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold)
val buttonBlue: Color = Color(0xFF1A73E8)
val oldPriceGrey: Color = Color(0xFF7F8696)
val couponStripLight: Color = Color(0xFFF3F0FF)
/**
 * The caller chooses between the light and dark strip; this value is the dark one.
 */
val couponStripDark: Color = Color(0xFF6D5BD0)
/**
 * A light palette gets the first colour and a dark palette the second.
 */
val Colors.couponLabelColor: Color get() = if (isLight) Color(0xFF5B5F69) else Color(0xFFC6CCDA)
