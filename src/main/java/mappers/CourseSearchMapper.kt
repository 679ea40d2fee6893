/*
 * Converts a goal course request into the buy bar's plan, copying the price, old price and
 * validity straight across.
 */
package mappers

import app.coaching.join.components.EducatorPlan
import formatting.CurrencyFormatter
import goaldata.GoalCourseRequest

/** The goal's plan as the educator page's buy bar shows it. */
class CourseSearchMapper(private val currencyFormatter: CurrencyFormatter) {

    /**
     * With a price text, that text is shown as given; otherwise the price is formatted, for
     * example a price of 499 becomes the formatter's currency string for 499.
     */
    fun toPlan(request: GoalCourseRequest): EducatorPlan = EducatorPlan(
        cost = request.price,
        oldCost = request.originalPrice,
        validity = request.duration,
        validityUnit = request.durationUnit,
        showCustomPrice = request.hasPriceText,
        customPrice = if (request.hasPriceText) request.priceText else currencyFormatter.format(request.price)
    )
}
