/*
 * Links a scope's g() to firstRef.a() with no spacing argument, links f() and c() to the scope's
 * own e().d() and e().b(), then sets o() from t.a_5.a().
 */
package analytics.summary

import l2.e_2
import l2.f_2
import l2.t

internal class StartLinkedTopBottomConstraints(
    private val firstRef: f_2
) {
    fun apply(constrainScope: e_2) {
        constrainScope.g().a(firstRef.a())
        constrainScope.f().a(constrainScope.e().d())
        constrainScope.c().a(constrainScope.e().b())
        constrainScope.o(t.a_5.a())
    }
}
