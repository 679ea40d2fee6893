package app.daltevia.state

import app.daltevia.model.PurchaseInfo2

/**
 * With every field defaulted, DalteViaUiState() has no model, no error and loading false.
 */
data class DalteViaUiState(
    val dalteViaPageUiModel: PurchaseInfo2? = null,
    val error: String? = null,
    val showLoading: Boolean? = false
)
