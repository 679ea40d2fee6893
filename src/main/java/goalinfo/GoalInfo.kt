package goalinfo

import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf

/**
 * What the callback request curtain shows of a goal: its name, its curriculum PDFs, its logo and id.
 */
data class GoalInfo(
    val goalName: String,
    val curriculumItem: List<CurrPdf>?,
    val goalLogoUrl: String?,
    val goalId: String?
)
