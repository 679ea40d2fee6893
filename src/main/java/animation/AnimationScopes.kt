package animation

import androidx.compose.animation.AnimatedVisibilityScope

/** The scope of animated content (AnimatedVisibility's, which AnimatedContent's extends), under its shrunk name. */
typealias g_2 = AnimatedVisibilityScope
