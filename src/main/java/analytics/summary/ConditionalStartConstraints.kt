/*
 * Links the scope's g() either to startRef.a() with getOuterSpacing() or to fallbackRef.a(), then
 * links f() and c() to the scope's own e() and sets o() from t.a_5.a().
 */
package analytics.summary

import l2.e_2
import l2.f_2
import l2.t

internal class ConditionalStartConstraints(
    private val showStart: Boolean,
    private val startRef: f_2,
    private val fallbackRef: f_2
) {
    fun apply(constrainScope: e_2) {
        // When showStart is false, fallbackRef.a() is linked with no spacing argument.
        if (showStart) {
            constrainScope.g().a(startRef.a(), getOuterSpacing())
        } else {
            constrainScope.g().a(fallbackRef.a())
        }
        constrainScope.f().a(constrainScope.e().d())
        constrainScope.c().a(constrainScope.e().b())
        constrainScope.o(t.a_5.a())
    }
}
