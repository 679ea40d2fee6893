/*
 * Links f and g of one e_2 to one of two anchor pairs, chosen on each call by
 * details.showRecommendedOnSuper. Both branches pass h_2.o(-9f) and h_2.o(10f) with flag 4, so
 * only the targets differ between them.
 */
package unnamed

import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import j2.h_2
import l2.b0_2
import l2.e_2
import l2.f_2
import l2.i_2
import l2.v

class ConstrainRecommendedBadge(
    private val details: PlanDetails,
    private val recommendedStartAnchor: i_2.c_2,
    private val recommendedRef: f_2,
    private val standardStartAnchor: i_2.c_2,
    private val standardRef: f_2,
) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        // For example, true links f to recommendedStartAnchor and g to recommendedRef.e(), while
        // false uses standardStartAnchor and standardRef.e().
        if (details.showRecommendedOnSuper) {
            b0_2.a_2.a(constrainAs.f(), recommendedStartAnchor, h_2.o(-9f), 0.0f, 4, null)
            v.a_2.a(constrainAs.g(), recommendedRef.e(), h_2.o(10f), 0.0f, 4, null)
        } else {
            b0_2.a_2.a(constrainAs.f(), standardStartAnchor, h_2.o(-9f), 0.0f, 4, null)
            v.a_2.a(constrainAs.g(), standardRef.e(), h_2.o(10f), 0.0f, 4, null)
        }
    }
}
