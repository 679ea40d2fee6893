package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.compose.AppTextStyles
import app.compose.ThemeColors

// The goal selection page: the active dot of its sale banners' pager on each palette (the pager's
// own default colours), and the title of its header bar, white on the primary surface as the
// white back and search icons beside it.
val bannerIndicatorLight: Color get() = ThemeColors.secondaryDivider
val bannerIndicatorDark: Color get() = ThemeColors.swatch35
val headerTitleColor: Color = Color.White
val headerTitleTextStyle: TextStyle get() = AppTextStyles.titleTextStyle
