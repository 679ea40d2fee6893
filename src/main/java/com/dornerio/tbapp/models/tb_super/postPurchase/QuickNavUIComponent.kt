package com.dornerio.tbapp.models.tb_super.postPurchase

/** One shortcut of the quick navigation row; liveDot marks one with something live now. */
data class QuickNavUIComponent(val type: QuickNavEnum, val liveDot: Boolean = false)
