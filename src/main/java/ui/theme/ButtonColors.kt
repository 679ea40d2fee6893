package ui.theme

import androidx.compose.ui.graphics.Color

// The free lessons page's full-width call-to-action button.
val buttonBackgroundColor: Color = Color(0xFF0AD0F4)
val buttonTextColor: Color = Color.White
