/*
 * Links a scope's g() and b() to firstRef, f() to firstRef.b() and c() to secondRef.d(), the last
 * two each with h_2.o(15f), then sets o() from t.a_5.a().
 */
package analytics.summary

import j2.h_2
import l2.e_2
import l2.f_2
import l2.t

internal class ValueRowConstraints(
    private val firstRef: f_2,
    private val secondRef: f_2
) {
    fun apply(constrainScope: e_2) {
        constrainScope.g().a(firstRef.e())
        constrainScope.b().a(firstRef.a())
        constrainScope.f().a(firstRef.b(), h_2.o(15f))
        constrainScope.c().a(secondRef.d(), h_2.o(15f))
        constrainScope.o(t.a_5.a())
    }
}
