/*
 * Links f to startAnchor and c to e().b() with zero floats, and g to e().e() with h_2.o(10f). It
 * then calls o, and b stays unlinked.
 */
package unnamed

import j2.h_2
import l2.b0_2
import l2.e_2
import l2.i_2
import l2.t
import l2.v

class ConstrainStartToParentEnd(
    private val startAnchor: i_2.c_2,
) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        b0_2.a_2.a(constrainAs.f(), startAnchor, 0.0f, 0.0f, 6, null)
        v.a_2.a(constrainAs.g(), constrainAs.e().e(), h_2.o(10f), 0.0f, 4, null)
        b0_2.a_2.a(constrainAs.c(), constrainAs.e().b(), 0.0f, 0.0f, 6, null)
        constrainAs.o(t.a_5.a())
    }
}
