/*
 * Links a scope to three references: g() and b() to firstRef, f() to secondRef.b() and c() to
 * thirdRef.d(), the last two each with h_2.o(10f), then sets o() from t.a_5.a().
 */
package analytics.summary

import j2.h_2
import l2.e_2
import l2.f_2
import l2.t

internal class TriColumnConstraints(
    private val firstRef: f_2,
    private val secondRef: f_2,
    private val thirdRef: f_2
) {
    fun apply(constrainScope: e_2) {
        constrainScope.g().a(firstRef.e())
        constrainScope.f().a(secondRef.b(), h_2.o(10f))
        constrainScope.b().a(firstRef.a())
        constrainScope.c().a(thirdRef.d(), h_2.o(10f))
        constrainScope.o(t.a_5.a())
    }
}
