package coursedetails

import app.daltevia.usecase.CourseOverview
import app.daltevia.usecase.SuperSyllabusResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import goalinfo.GoalInfoData

/**
 * The course landing page's model as DalteViaDetailsUseCase assembles it: the course's overview,
 * its syllabus and free demo, its goal, the cheapest subscription of that goal and the access flags.
 */
data class PurchaseInfo2(
    val superSyllabus: SuperSyllabusResponse? = null,
    val freeDemo: BrireRixResponse? = null,
    val courseOverview: CourseOverview? = null,
    val goalData: GoalInfoData? = null,
    val productDetails: String? = null,
    val title: String? = null,
    val curriculumURL: List<CurrPdf>? = null,
    val pays3emiData: PayIn3ComponentUIModel? = null,
    val couponRemote: GoalSubscription? = null,
    val isAccessLoading: Boolean = false,
    val isAccessError: Boolean = false,
    val showWebView: Boolean = false
)
