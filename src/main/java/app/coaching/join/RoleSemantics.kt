/*
 * Semantics block, reusable as a function value, that gives the receiving node the Button
 * accessibility role so services announce it as a button.
 */
package app.coaching.join

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

internal object RoleSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
    }
}
