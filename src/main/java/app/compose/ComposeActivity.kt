/*
 * Base activity for Compose screens. onCreate sets the content to the subclass's
 * renderActivityContent inside ThemedContent, so every subclass gets the app's light or dark
 * Material theme.
 */
package app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable

abstract class ComposeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ThemedContent {
                renderActivityContent()
            }
        }
    }

    @Composable
    abstract fun renderActivityContent()
}
