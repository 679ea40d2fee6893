package com.dornerio.tbapp.models.tb_super.postPurchase

/** One shortcut of the quick navigation row. */
data class QuickNavUIComponent(val type: QuickNavEnum)
