/*
 * Does the same as ConstrainAllEdgesToParent except that c goes to the caller's endAnchor instead
 * of e().b(). f uses startAnchor, g and b use e().e() and e().a(), and o is called last.
 */
package unnamed

import l2.b0_2
import l2.e_2
import l2.i_2
import l2.t
import l2.v

class ConstrainStartEndBottomToParent(
    private val startAnchor: i_2.c_2,
    private val endAnchor: i_2.c_2,
) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        b0_2.a_2.a(constrainAs.f(), startAnchor, 0.0f, 0.0f, 6, null)
        v.a_2.a(constrainAs.g(), constrainAs.e().e(), 0.0f, 0.0f, 6, null)
        v.a_2.a(constrainAs.b(), constrainAs.e().a(), 0.0f, 0.0f, 6, null)
        b0_2.a_2.a(constrainAs.c(), endAnchor, 0.0f, 0.0f, 6, null)
        constrainAs.o(t.a_5.a())
    }
}
