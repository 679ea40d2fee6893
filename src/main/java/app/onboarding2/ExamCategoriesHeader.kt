package app.onboarding2

import com.dornerio.tbapp.models.onboarding.models.TargetGroupItemsViewType
import com.dornerio.tbapp.models.onboarding.models.TargetSuperGroup

/** The exam categories page's header: the category row, the super group's details, and the header's rows. */
data class ExamCategoriesHeader(
    val targetGroupData: TargetGroupItemsViewType?,
    val targetSupergroupDetails: TargetSuperGroup.Data.TargetCategory?,
    val items: List<Any>
)
