/*
 * Links a scope's g(), f() and c() to e(), d() and b() of the scope's own e(), with no outside
 * references.
 */
package analytics.summary

import l2.e_2

internal object ParentStartTopBottomConstraints {
    fun apply(constrainScope: e_2) {
        constrainScope.g().a(constrainScope.e().e())
        constrainScope.f().a(constrainScope.e().d())
        constrainScope.c().a(constrainScope.e().b())
    }
}
