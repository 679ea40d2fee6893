/*
 * Links a scope's g(), f() and b() to e(), d() and a() of the scope's own e(), with no outside
 * references.
 */
package analytics.summary

import l2.e_2

internal object ParentEdgesConstraints {
    fun apply(constrainScope: e_2) {
        constrainScope.g().a(constrainScope.e().e())
        constrainScope.f().a(constrainScope.e().d())
        constrainScope.b().a(constrainScope.e().a())
    }
}
