/*
 * Function object that hands each semantics receiver, together with the stored y_2 state, to
 * a0_2.a.
 */
package analytics.summary

import l2.a0_2
import l2.y_2

class StreakCardSemanticsSetter(
    private val state: y_2
) : Function1<t1.y_2, Unit> {
    override fun invoke(semantics: t1.y_2) {
        a0_2.a(semantics, state)
    }
}
