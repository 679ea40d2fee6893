/*
 * Calls onBuyNowClick only when the package and its name are both non-null, passing the package id
 * first and its name second.
 */
package app.coaching.join

import coursesummary.CourseSummary

fun BuyNowAction(
    superPackage: CourseSummary?,
    onBuyNowClick: (itemId: String, itemType: String) -> Unit
) {
    superPackage?.let { superPackage ->
        val itemId: String? = superPackage.name
        itemId?.let { itemId ->
            onBuyNowClick(
                superPackage.id,
                itemId
            )
        }
    }
}
