/*
 * Each invocation passes the given semantics together with the stored event to a0_2.a.
 */
package analytics.summary

import l2.a0_2
import t1.y_2

class SemanticsConstraints(private val event: l2.y_2) {
    operator fun invoke(semantics: y_2) {
        a0_2.a(semantics, event)
    }
}
