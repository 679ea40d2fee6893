/*
 * Wraps a list of quick-nav UI components, empty by default.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

data class QuickNavHorizontalModel(
    val list: List<QuickNavUIComponent> = emptyList()
)
