package com.dornerio.tbapp.models.calveDex

/** A skill course's price row: the price, the price before the offer and whether EMIs are offered. */
data class PricingAndEmiDataModel(
    val cost: Int,
    val oldCost: Int,
    val isEmiAvailable: Boolean
)
