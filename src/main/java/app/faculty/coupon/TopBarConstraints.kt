/*
 * Function object that, when invoked with a scope, makes two calls. Each call pairs a value from
 * the scope with a second value and two zero floats.
 */
package app.faculty.coupon

import l2.b0_2
import l2.v

class TopBarConstraints(
    private val ref: l2.f_2
) : (l2.e_2) -> Unit {

    fun applyTopBarConstraints(scope: l2.e_2) {
        // The int mask selects which trailing arguments take their default values.
        v.a_2.a(
            scope.g(),
            ref.e(),
            0f,
            0f,
            6,
            null
        )
        // This call takes both of its leading arguments from the scope rather than from the stored
        // reference.
        b0_2.a_2.a(
            scope.c(),
            scope.e().b(),
            0f,
            0f,
            6,
            null
        )
    }

    override fun invoke(p1: l2.e_2) {
        applyTopBarConstraints(p1)
    }
}
