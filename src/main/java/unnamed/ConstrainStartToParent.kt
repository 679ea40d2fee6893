/*
 * Links f to startAnchor with h_2.o(-9f) and g to e().e() with h_2.o(10f), both with flag 4. o is
 * not called.
 */
package unnamed

import j2.h_2
import l2.b0_2
import l2.e_2
import l2.i_2
import l2.v

class ConstrainStartToParent(
    private val startAnchor: i_2.c_2,
) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        b0_2.a_2.a(constrainAs.f(), startAnchor, h_2.o(-9f), 0.0f, 4, null)
        v.a_2.a(constrainAs.g(), constrainAs.e().e(), h_2.o(10f), 0.0f, 4, null)
    }
}
