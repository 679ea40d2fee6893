package app.compose

import androidx.compose.runtime.Composable

/** The app's Compose theme (ThemedContent of ThemeWrapper.kt), as the screens call it: ThemeWrapper { } or ThemeWrapper.ThemedContent { }. */
object ThemeWrapper {
    @Composable
    fun ThemedContent(content: @Composable () -> Unit) = app.compose.ThemedContent(content)

    @Composable
    operator fun invoke(content: @Composable () -> Unit) = app.compose.ThemedContent(content)
}
