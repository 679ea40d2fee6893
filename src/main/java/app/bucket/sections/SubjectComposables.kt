/*
 * Defines two header texts as composable lambdas with a LazyItemScope receiver, so they can be
 * given directly as item content of a lazy list. Each takes a shared text style from AppTextStyles
 * and picks its colour from ThemeColors by dark or light theme.
 */
package app.bucket.sections

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.compose.ThemeColors
import app.ui2.isDarkTheme

object SubjectComposables {

    /**
     * The 24dp top padding separates the title from content above it; its colour is hSpace12 in
     * dark theme, hSpace19 otherwise.
     */
    val selectSubjectsLambda: @Composable LazyItemScope.() -> Unit = {
        val H1RajdhaniBoldStyle = AppTextStyles.titleTextStyle
        val selectSubjectsModifier = Modifier.padding(top = 24.dp)
        val hSpace12 = if(isDarkTheme()) ThemeColors.hSpace12 else ThemeColors.hSpace19

        Text(
            text = "Select your subjects",
            modifier = selectSubjectsModifier,
            color = hSpace12,
            textAlign = TextAlign.Center,
            style = H1RajdhaniBoldStyle
        )
    }

    /**
     * Unlike the title, this subtitle gets no padding of its own; its colour is hSpace13 in dark
     * theme, hSpace17 otherwise.
     */
    val testPatternLambda: @Composable LazyItemScope.() -> Unit = {
        val SelectStyle = AppTextStyles.subtitleTextStyle
        val hSpace13 = if(isDarkTheme()) ThemeColors.hSpace13 else ThemeColors.hSpace17
        Text(
            text = "As per your test pattern preference",
            color = hSpace13,
            textAlign = TextAlign.Center,
            style = SelectStyle
        )
    }
}
