/*
 * Links f, c, b and g of the given e_2 to d, b, a and e of its own e(), all with zero floats. It
 * holds no state, so one shared object serves every call.
 */
package unnamed

import l2.b0_2
import l2.e_2
import l2.v

object ConstrainIconsToParentEdges : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        b0_2.a_2.a(constrainAs.f(), constrainAs.e().d(), 0.0f, 0.0f, 6, null)
        b0_2.a_2.a(constrainAs.c(), constrainAs.e().b(), 0.0f, 0.0f, 6, null)
        v.a_2.a(constrainAs.b(), constrainAs.e().a(), 0.0f, 0.0f, 6, null)
        v.a_2.a(constrainAs.g(), constrainAs.e().e(), 0.0f, 0.0f, 6, null)
    }
}
