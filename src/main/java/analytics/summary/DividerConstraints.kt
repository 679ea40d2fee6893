/*
 * Links a scope's g() and b() to firstRef, and its c() to secondRef.d() with h_2.o(20f).
 */
package analytics.summary

import j2.h_2
import l2.e_2
import l2.f_2

internal class DividerConstraints(
    private val firstRef: f_2,
    private val secondRef: f_2
) {
    fun apply(constrainScope: e_2) {
        constrainScope.g().a(firstRef.e())
        constrainScope.b().a(firstRef.a())
        constrainScope.c().a(secondRef.d(), h_2.o(20f))
    }
}
