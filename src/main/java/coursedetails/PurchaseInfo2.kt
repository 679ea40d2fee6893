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
import validity.GoalValidityFormatter

/**
 * The course landing page's model as DalteViaDetailsUseCase assembles it: the course's overview,
 * its syllabus and free demo, its goal, the cheapest subscription of that goal and the access flags.
 * The sections the page draws (DalteViaDetailsPage) are read from those: the goal the course is in,
 * the course's details, its free lessons and the plan's price; the pay-in-3 row and the curriculum
 * PDFs. The rest (faculty, curriculum, coupons, FAQs and the two buttons' flags) come from nothing
 * the use case fetches, so they stay hidden until they are set.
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
    val discountCouponModel: ObreDexDiscountOfferCouponModel? = null,
    val curriculum: List<SubjectsModel>? = null,
    val coupons: List<Coupon2>? = null,
    val faqSection: FaqSection? = null,
    val canEnroll: Boolean? = null,
    val canStartLearning: Boolean? = null
) {
    /** The goal the course is in: the fetched goal's id and title. */
    val goal: CourseSummary? = goalData?.let { CourseSummary(goalId = it.goalId, goalName = it.goalTitle, goalTitle = it.goalTitle) }

    /**
     * The course as the page's details block shows it: the fetched overview's id and title, its
     * coaching, and its feature counts (type to count, the ones it holds).
     */
    val courseDetails: CourseFee? = courseOverview?.let { course ->
        CourseFee(
            id = course.id,
            courseId = course.id,
            courseName = course.title ?: title,
            title = course.title ?: title.orEmpty(),
            coaching = course.coachingName,
            stats = course.classInfo?.classFeature?.features.orEmpty()
                .filter { !it.type.isNullOrEmpty() && (it.count ?: 0) > 0 }
                .associate { it.type!! to it.count.toString() }
        )
    }

    /** The free demo's lessons, in the demo's order, each with its first instructor. */
    val lessons: List<LessonModel>? = freeDemo?.data?.sectionModule?.filter { !it.id.isNullOrEmpty() }?.sortedBy { it.order ?: 0 }?.map { module ->
        val instructor = module.instructorDetails?.firstOrNull()
        LessonModel(
            id = module.id,
            moduleId = module.id,
            lessonName = module.name.orEmpty(),
            instructorName = instructor?.name.orEmpty(),
            instructorPic = instructor?.image.orEmpty()
        )
    }

    /** The price bar's plan: the goal's cheapest subscription, its cost against its old cost. */
    val priceInfo: ZalteTiaPriceDetails? = couponRemote?.let { plan ->
        val (validity, unit) = GoalValidityFormatter.format(plan.validity)
        ZalteTiaPriceDetails(
            salePrice = plan.cost,
            originalPrice = plan.oldCost,
            validityValue = validity,
            validityUnit = unit,
            showPriceLabel = false,
            priceLabel = ""
        )
    }

    /** The pay-in-3 card's row: the goal's partners, when the use case found any. */
    val payIn3Component: PayIn3ComponentUIModel? get() = pays3emiData

    /** The goal's curriculum PDFs, offered in the request-a-call-back block. */
    val curriculumPdfs: List<CurrPdf>? get() = curriculumURL
}

/** The course's frequently asked questions. */
data class FaqSection(val faqs: List<FaqItem>)
