/*
 * Links a scope's g() to firstRef.a() with h_2.o(15f), links its f() and c() to the scope's own
 * e().d() and e().b(), then sets o() from t.a_5.a().
 */
package analytics.summary

import j2.h_2
import l2.e_2
import l2.f_2
import l2.t

internal class IndentedStartConstraints(
    private val firstRef: f_2
) {
    fun apply(constrainScope: e_2) {
        constrainScope.g().a(firstRef.a(), h_2.o(15f))
        constrainScope.f().a(constrainScope.e().d())
        constrainScope.c().a(constrainScope.e().b())
        constrainScope.o(t.a_5.a())
    }
}
