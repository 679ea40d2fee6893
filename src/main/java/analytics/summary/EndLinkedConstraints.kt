/*
 * Links a scope's g() and b() to firstRef's e() and a(), and its c() to the scope's own e().b().
 */
package analytics.summary

import l2.e_2
import l2.f_2

internal class EndLinkedConstraints(
    private val firstRef: f_2
) {
    fun apply(constrainScope: e_2) {
        constrainScope.g().a(firstRef.e())
        constrainScope.b().a(firstRef.a())
        constrainScope.c().a(constrainScope.e().b())
    }
}
