package coursedetails

import app.daltevia.usecase.CourseOverview
import app.daltevia.usecase.SuperSyllabusResponse
import app.model.SubjectsModel
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel
import coupon2.Coupon2
import coursemodels.CourseFee
import goalinfo.GoalInfoData
import nf0.ZalteTiaPriceDetails
import sources.CourseSummary

/**
 * The course landing page's model as DalteViaDetailsUseCase assembles it: the course's overview,
 * its syllabus and free demo, its goal, the cheapest subscription of that goal and the access flags;
 * then the sections the page draws (DalteViaDetailsPage): the goal the course is in, the course's
 * details and faculty, free lessons, curriculum, coupons, plan price, FAQs and the two buttons'
 * flags. The use case fills none of those sections but the pay-in-3 row and the curriculum PDFs,
 * so each other one stays hidden until it is set.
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
    val showWebView: Boolean = false,
    val goal: CourseSummary? = null,
    val courseDetails: CourseFee? = null,
    val discountCouponModel: ObreDexDiscountOfferCouponModel? = null,
    val lessons: List<LessonModel>? = null,
    val curriculum: List<SubjectsModel>? = null,
    val coupons: List<Coupon2>? = null,
    val priceInfo: ZalteTiaPriceDetails? = null,
    val faqSection: FaqSection? = null,
    val canEnroll: Boolean? = null,
    val canStartLearning: Boolean? = null
) {
    /** The pay-in-3 card's row: the goal's partners, when the use case found any. */
    val payIn3Component: PayIn3ComponentUIModel? get() = pays3emiData

    /** The goal's curriculum PDFs, offered in the request-a-call-back block. */
    val curriculumPdfs: List<CurrPdf>? get() = curriculumURL
}

/** The course's frequently asked questions. */
data class FaqSection(val faqs: List<FaqItem>)
