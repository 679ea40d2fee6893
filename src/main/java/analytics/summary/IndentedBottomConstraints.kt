/*
 * Links a scope's g(), f() and b() to firstRef, with f() set against firstRef.b() using
 * h_2.o(15f).
 */
package analytics.summary

import j2.h_2
import l2.e_2
import l2.f_2

internal class IndentedBottomConstraints(
    private val firstRef: f_2
) {
    fun apply(constrainScope: e_2) {
        constrainScope.g().a(firstRef.e())
        constrainScope.f().a(firstRef.b(), h_2.o(15f))
        constrainScope.b().a(firstRef.a())
    }
}
