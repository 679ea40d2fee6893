/*
 * Shows the Pass status row by calling showPlanStatusRow with list, label "Pass",
 * details.showUpgradeToSuper and PitchState.UpgradeState. The drawable is chosen on each call: the
 * white Pass icon when isDarkTheme(p2, 0) is true, the dark one otherwise. p1 and p3 are not read.
 */
package unnamed

import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import i0.j
import androidx.compose.animation.AnimatedVisibilityScope
import app.ui2.isDarkTheme

class PassLogoAnimatedVisibility(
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
                com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_pass_white
            } else {
                com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_pass_dark
            },
            "Pass",
            details.showUpgradeToSuper,
            PitchState.UpgradeState,
            p2, 199744, 1)
    }
}
