package app.ui.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.compose.swatch6

/** The initials drawn over the default avatar. */
val avatarTextStyle = TextStyle(fontWeight = FontWeight.Bold)

/** The mobile field's "Verify" action. */
val verifyButtonColor = swatch6
