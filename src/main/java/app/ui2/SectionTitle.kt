package app.ui2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.compose.AppTextStyles

/** A section's heading in the surface's text colour. */
@Composable
fun SectionTitle(text: String) {
    Text(text = text, color = MaterialTheme.colors.onSurface, style = AppTextStyles.sectionTitle())
}
