// Stand-in for two icons of androidx.compose.material:material-icons-extended (not served here):
// ExpandMore and ExpandLess, drawn as plain chevrons (down and up) with the core icons' builder.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

private var expandMore: ImageVector? = null
private var expandLess: ImageVector? = null

val Icons.Filled.ExpandMore: ImageVector
    get() = expandMore ?: materialIcon(name = "Filled.ExpandMore") {
        materialPath {
            moveTo(6f, 9f); lineTo(7.4f, 7.6f); lineTo(12f, 12.2f); lineTo(16.6f, 7.6f)
            lineTo(18f, 9f); lineTo(12f, 15f); close()
        }
    }.also { expandMore = it }

val Icons.Filled.ExpandLess: ImageVector
    get() = expandLess ?: materialIcon(name = "Filled.ExpandLess") {
        materialPath {
            moveTo(6f, 15f); lineTo(7.4f, 16.4f); lineTo(12f, 11.8f); lineTo(16.6f, 16.4f)
            lineTo(18f, 15f); lineTo(12f, 9f); close()
        }
    }.also { expandLess = it }
