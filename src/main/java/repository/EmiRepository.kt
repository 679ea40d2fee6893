package repository

import app.network.api.VelviRaApiService
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.network.BaseRepository
import emimodels.HideShowListModel
import emimodels.TotalAmountModel
import kotlinx.coroutines.withContext
import models.EmiResponse
import providers.EmiStringProvider

/**
 * The EMI page's data: the course with its EMI plans, turned into the page's rows (the course, the
 * instalments of the plan, a toggle when they are many, the total).
 */
class EmiRepository(private val strings: EmiStringProvider) : BaseRepository() {

    private val service by lazy { getRetrofit().create(VelviRaApiService::class.java) }

    /** The course's first EMI plan. */
    suspend fun getEmiByCourse(courseId: String): EmiResponse {
        val course = fetchCourse(courseId)
        val plan = course.data?.product?.emis?.firstOrNull() ?: throw NoSuchElementException("No EMI plan")
        return toEmiResponse(course, plan)
    }

    /** The course's plan planId, paid with the coupon (kept on the course for the payment). */
    suspend fun getEmiByPlan(courseId: String, planId: String, couponCode: String): EmiResponse {
        val course = fetchCourse(courseId)
        course.setCouponCode(couponCode)
        val plan = course.data?.product?.emis?.firstOrNull { it.emiId == planId }
            ?: throw NoSuchElementException("No EMI plan $planId")
        return toEmiResponse(course, plan)
    }

    private suspend fun fetchCourse(courseId: String): CourseResponse =
        withContext(ioDispatcher) { service.getCourse(courseId, true) }

    fun toEmiResponse(course: CourseResponse, plan: Emi): EmiResponse {
        val product = course.data.product
        val oldPrice = product.oldCost ?: 0
        val instalments = toInstalments(plan)
        val rows = mutableListOf<Any>(VelviRaInfo(courseId = product.id ?: "", title = product.titles ?: ""))
        if (instalments.size > COLLAPSED_COUNT) {
            val toggle = HideShowListModel(instalments, COLLAPSED_COUNT, false, strings.showAll(), strings.hide())
            rows.add(GenericModel("first", toggle.visibleRows().toMutableList()))
            rows.add(toggle)
        } else {
            rows.add(GenericModel("first", instalments.toMutableList<Any>()))
        }
        rows.add(TotalAmountModel(strings.totalAmount(), plan.totalAmount))
        val percentOff = if (oldPrice > 0) ((oldPrice - plan.totalAmount) * 100 / oldPrice).toInt() else 0
        return EmiResponse(rows, plan.totalAmount, oldPrice, percentOff, plan.frequency ?: "", course)
    }

    companion object {
        /** Rows shown before the list is opened with its toggle. */
        const val COLLAPSED_COUNT = 3

        /** The plan's payments in order, each placed on the drawn timeline (first, middle, last, only). */
        fun toInstalments(plan: Emi): List<Instalment> {
            val last = plan.emiPaymentStructures.lastIndex
            return plan.emiPaymentStructures.mapIndexed { index, part ->
                Instalment(installmentNumber = index + 1, amount = part.amount).apply {
                    strokeDirection = when {
                        last == 0 -> Instalment.StrokeEnum.ALONE
                        index == 0 -> Instalment.StrokeEnum.TOP
                        index == last -> Instalment.StrokeEnum.BOTTOM
                        else -> Instalment.StrokeEnum.MIDDLE
                    }
                }
            }
        }
    }
}
