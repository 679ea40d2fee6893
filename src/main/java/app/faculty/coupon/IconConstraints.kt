/*
 * Function object that, when invoked with a scope, makes three calls in order. Each call combines
 * that scope with values read from the stored reference.
 */
package app.faculty.coupon

import j2.h_2
import l2.v

class IconConstraints(
    private val ref: l2.f_2
) : (l2.e_2) -> Unit {

    fun applyIconConstraints(scope: l2.e_2) {
        // The int masks select which trailing arguments take their default values.
        v.a_2.a(
            scope.g(),
            ref.a(),
            h_2.o(8),
            0f,
            4,
            null
        )
        l2.e_2.k(
            scope,
            ref.d(),
            ref.b(),
            0f,
            0f,
            0f,
            0f,
            0f,
            60,
            null
        )
        scope.o(l2.t.a_5.b())
    }

    /**
     * Invoking the object is the same as calling applyIconConstraints with the same argument.
     */
    override fun invoke(p1: l2.e_2) {
        applyIconConstraints(p1)
    }
}
