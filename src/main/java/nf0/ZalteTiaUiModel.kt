package nf0

import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf

/** The super-coaching pitch of a goal: what it includes, its plan's price and its curriculum PDFs. */
data class ZalteTiaUiModel(
    val goalResponse: ZalteTiaGoal? = null,
    val curriculumPdfs: List<CurrPdf>? = null,
)

data class ZalteTiaGoal(
    val goalProperties: ZalteTiaGoalSummary?,
    val pricing: ZalteTiaPricing?,
)

data class ZalteTiaGoalSummary(
    val goalId: String,
    val goalTitle: String,
    val productPitches: List<ProductPitchesNumber>?,
)

data class ZalteTiaPricing(val product: ZalteTiaProduct?)

data class ZalteTiaProduct(val priceDetails: ZalteTiaPriceDetails?)

/** A plan's price; with [showPriceLabel] the label stands in place of the price. */
data class ZalteTiaPriceDetails(
    val salePrice: Int,
    val originalPrice: Int,
    val validityValue: Long,
    val validityUnit: String,
    val showPriceLabel: Boolean,
    val priceLabel: String,
) {
    /** The course landing page's names for the sale price, the price before it and the validity. */
    val finalPrice: Int get() = salePrice
    val oldPrice: Int get() = originalPrice
    val validity: Long get() = validityValue
}
