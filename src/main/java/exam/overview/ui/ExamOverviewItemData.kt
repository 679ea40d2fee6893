/*
 * A data holder pairing optional target info and target for one overview, with a fixed-format
 * toString.
 */
package exam.overview.ui

import com.dornerio.tbapp.models.ralneRa.info.Target
import com.dornerio.tbapp.models.ralneRa.info.TargetInfo

data class ExamOverviewItemData(
    val targetInfo:TargetInfo? = null,
    val target: Target? = null
) {
    override fun toString(): String {
        return "ExamOverViewItemData(targetInfo=$targetInfo, target=$target)"
    }
}
