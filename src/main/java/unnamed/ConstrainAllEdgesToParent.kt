/*
 * Links four anchors of one e_2 and then calls o with t.a_5.a(). f goes to the caller's
 * startAnchor, and g, b and c go to e().e(), e().a() and e().b(), all with zero floats and flag 6.
 */
package unnamed

import l2.b0_2
import l2.e_2
import l2.i_2
import l2.t
import l2.v

class ConstrainAllEdgesToParent(
    private val startAnchor: i_2.c_2,
) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        b0_2.a_2.a(constrainAs.f(), startAnchor, 0.0f, 0.0f, 6, null)
        v.a_2.a(constrainAs.g(), constrainAs.e().e(), 0.0f, 0.0f, 6, null)
        v.a_2.a(constrainAs.b(), constrainAs.e().a(), 0.0f, 0.0f, 6, null)
        b0_2.a_2.a(constrainAs.c(), constrainAs.e().b(), 0.0f, 0.0f, 6, null)
        constrainAs.o(t.a_5.a())
    }
}
