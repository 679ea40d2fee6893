/*
 * Links only a scope's g() and f() to its own e().e() and e().d().
 */
package analytics.summary

import l2.e_2

internal object ParentStartTopConstraints {
    fun apply(constrainScope: e_2) {
        constrainScope.g().a(constrainScope.e().e())
        constrainScope.f().a(constrainScope.e().d())
    }
}
