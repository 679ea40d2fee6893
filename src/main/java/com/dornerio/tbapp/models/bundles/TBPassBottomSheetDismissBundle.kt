package com.dornerio.tbapp.models.bundles

/**
 * Asks the open pass sheet to close.
 */
data class TBPassBottomSheetDismissBundle(val dismiss: Boolean)
