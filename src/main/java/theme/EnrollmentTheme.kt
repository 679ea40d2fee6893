package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.AppTextStyles

// The goal enrollment (welcome) screen: its headings and its buttons in light and dark theme.
@Composable
fun primaryButtonColor(): Color = MaterialTheme.colors.secondary

@Composable
fun darkPrimaryButtonColor(): Color = MaterialTheme.colors.secondaryVariant

@Composable
fun darkButtonTextColor(): Color = MaterialTheme.colors.onSecondary

fun sectionHeadingStyle(): TextStyle = AppTextStyles.title

fun welcomeTextStyle(): TextStyle = AppTextStyles.body.copy(fontSize = 16.sp, fontWeight = FontWeight.Medium)
