/*
 * Builds one purchase-info model for a class inside a goal by calling several use cases one after
 * another inside a cold flow: course overview, free demos, access info, goal info and syllabus. It
 * then adds an optional pay-in-3 component driven by remote config. The access result decides
 * whether a cheapest-subscription lookup is attached or a loading or error flag is set. The
 * finished model is emitted once as Success, and any exception thrown along the way is emitted as
 * Error instead.
 */
package app.daltevia.usecase

import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel
import com.dornerio.tbapp.network.RequestResult
import app.prefs.ComponentStateHelper
import coupon.CheapestSubscriptionForGoalUseCase
import app.daltevia.state.DalteViaSection
import coursedetails.PurchaseInfo2
import download3.DateFormatter
import goalinfo.GoalInfoUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DalteViaDetailsUseCase(
    val superSyllabusUseCase: SuperSyllabusUseCase,
    val freeDemoDetailsUseCase: FreeDemoDetailsUseCase,
    val cheapestSubscriptionForGoalUseCase: CheapestSubscriptionForGoalUseCase,
    private val dynamicCouponUseCase: DynamicCouponUseCase,
    val dalteViaOverviewUseCase: DalteViaOverviewUseCase,
    val accessInfoUseCase: AccessInfoUseCase,
    val goalInfoUseCase: GoalInfoUseCase
) {

    /**
     * Nothing runs until the flow is collected, and each collection repeats every fetch in order,
     * with no parallelism.
     */
    suspend operator fun invoke(classId: String, goalId: String): Flow<RequestResult<Any>> = flow {
        try {
            // The request string is a field projection listing which class fields the overview
            // should return.
            val courseOverviewResponse = dalteViaOverviewUseCase.fetchCourseOverview(
                courseId = classId,
                goalId = goalId,
                newRequest = "{ \"classes\":{ \"purchaseInfo\":1, \"titles\":1,\"coachingName\":1,\"promoEntityLessonId\":1, \"classInfo\":{ \"classFeature\":{ \"features\":{ \"type\":1, \"count\":1 } }, \"faqs\":1, \"promotedMedia\":1 }, \"classProperties\":{ \"languageInfo\":1, \"languagesTags\":1, \"materialLangInfo\":1, \"curriculum\":{ \"url\":1 } } } }"
            )

            val freeDemo = freeDemoDetailsUseCase.fetchFreeDemos(classId)
            val courseAccessResponse = accessInfoUseCase.fetchAccessInfo(classId = classId)
            // The projection asks for allowedPaymentPartners, which later feeds the pay-in-3
            // partner check.
            var goalData = goalInfoUseCase.fetchGoalInfo(
                goalId = goalId,
                request = "{ \"goal\": { \"_id\": 1, \"properties\": { \"currPdf\": 1, \"title\": 1, \"pitch\": 1, \"icon\": 1, \"allowedPaymentPartners\":1 },\"currPdf\":1,\"brochurePdf\":1} }"
            )
            // This first syllabus fetch uses an empty request, so a goal with a non-empty id costs
            // two syllabus calls and keeps only the second result.
            var superSyllabus =
                superSyllabusUseCase.fetchSyllabus(glsTag = classId, goalId = goalId, request = "")

            // When the goal data carries an id, the syllabus is fetched again for it
            if (goalData != null && goalData.goalId.isNotEmpty()) {
                superSyllabus =
                    superSyllabusUseCase.fetchSyllabus(glsTag = classId, goalId = goalId, request = goalData.goalId)
            }

            val payInEmiComponentDetails = RemoteConfigHelper.getInstance().payInEmiComponentDetails
            // The component is built only when the config exists and is visible, the goal id is
            // non-empty, partners are non-empty, and DateFormatter.isInvalid(goalId) is false. For
            // example, a visible config with an empty partner list yields null.
            val pays3emiData: PayIn3ComponentUIModel? =
                if (payInEmiComponentDetails != null && payInEmiComponentDetails.isVisible && goalData != null && goalData.goalId.isNotEmpty()) {
                    if (!goalData.paymentPartners.isNullOrEmpty() && !DateFormatter.isInvalid(goalId)) {
                        PayIn3ComponentUIModel(
                            goalId = goalData.goalId,
                            pageGoalId = goalId,
                            paymentPartners = goalData.paymentPartners!!
                        )
                    } else null
                } else null

            // Overview, goal and curriculum values pass through as nullable, so a missing overview
            // leaves title and productDetails null.
            var purchaseInfo = PurchaseInfo2(
                superSyllabus = superSyllabus,
                freeDemo = freeDemo,
                courseOverview = courseOverviewResponse,
                goalData = goalData,
                productDetails = courseOverviewResponse?.subTitle,
                title = courseOverviewResponse?.title,
                curriculumURL = goalData?.curriculumItem?.currPdf,
                pays3emiData = pays3emiData
            )

            // Any other access state leaves purchaseInfo as it was built above.
            when (courseAccessResponse) {
                is DalteViaSection.Content -> {
                    val glsTag = "goalPageUrgencyStrip"
                    // A missing component state counts as not visible, so the two flags passed
                    // below are always opposite: a visible strip sends (true, false), and a hidden
                    // or missing one sends (false, true).
                    val componentState =
                        ComponentStateHelper.getComponentState(glsTag)?.isVisible ?: false
                    val isNonUniqueCouponCheckNeeded = componentState != true
                    val cheapestSubscriptionData = cheapestSubscriptionForGoalUseCase.fetchCheapestSubscription(
                            goalId,
                            componentState,
                            isNonUniqueCouponCheckNeeded
                        )
                    // copy replaces only the coupon field and keeps every value set above.
                    purchaseInfo = purchaseInfo.copy(couponRemote = cheapestSubscriptionData)
                }
                is DalteViaSection.Loading -> {
                    purchaseInfo = purchaseInfo.copy(isAccessLoading = true)
                }
                is DalteViaSection.Error -> {
                    purchaseInfo = purchaseInfo.copy(isAccessError = true)
                }
                else -> {}
            }

            emit(RequestResult.Success(purchaseInfo))
        } catch (e: Exception) {
            // An exception from any fetch skips the remaining steps, so no partial model is
            // emitted.
            emit(RequestResult.Error(e))
        }
    }
}
