@file:JvmName("m_2")

package u0

import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled

/**
 * Use this modifier to set the zIndex for an item.
 */
fun Modifier.zIndex(zIndex: Float) = this.then(
    // Inspector info, in debug analysis only
    ZIndexElement(
        zIndex = zIndex,
        inspectorInfo = if (isDebugInspectorInfoEnabled) {
            {
                name = "zIndex"
                value = zIndex
            }
        } else {
            // Outside debug inspection no name or value is recorded for the inspector.
            NoInspectorInfo
        }
    )
)
