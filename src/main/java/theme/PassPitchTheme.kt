package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.compose.AppTextStyles

// The pass/goal plan comparison of the pass sheet (unnamed/PassPitchViews): the coupon banner's
// dashed border and fills, the benefit rows' text, the "current plan" label and the two plans'
// accent colours behind their confetti.
val couponBorder: Color = Color(0xFF0AD0F4)
val couponFill: Color = Color(0xFFE6FAFE)
val couponFillDark: Color = Color(0xFF0AD0F4)
val couponTextStyle: TextStyle get() = AppTextStyles.body.copy(fontWeight = FontWeight.Medium)
val benefitTextStyle: TextStyle get() = AppTextStyles.body
val currentPlanLabel: Color = Color(0xFF6D7482)
val passAccent: Color = Color(0xFF2D6BFA)
val superAccent: Color = Color(0xFFFCB33F)
