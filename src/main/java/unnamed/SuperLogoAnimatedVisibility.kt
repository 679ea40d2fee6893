/*
 * Calls showPlanStatusRow in the same way as PassLogoAnimatedVisibility, with four differences:
 * the super logo drawables, with the dark variant when isDarkTheme(p2, 0) is true;
 * details.goalName as the label instead of a fixed string; PitchState.IncludedState as the state;
 * and 196672 instead of 199744 as the int.
 */
package unnamed

import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import i0.j
import androidx.compose.animation.AnimatedVisibilityScope
import app.ui2.isDarkTheme

class SuperLogoAnimatedVisibility(
    private val list: List<Boolean>,
    private val details: PlanDetails,
) : (AnimatedVisibilityScope, j?, Int) -> Unit {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: j?,
        p3: Int,
    ) {
        showPlanStatusRow(null, list,
            if (isDarkTheme(p2, 0)) {
                com.dornerio.tbapp.base_pass.R.drawable.ic_super_logo_no_padding_dark
            } else {
                com.dornerio.tbapp.base_pass.R.drawable.ic_super_logo_no_padding
            },
            details.goalName,
            details.showUpgradeToSuper,
            PitchState.IncludedState,
            p2, 196672, 1)
    }
}
