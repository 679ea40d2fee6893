package com.dornerio.tbapp.models.params

/**
 * Opens the purchased dashboard of a goal.
 */
class SuperPurchasedActivityParams(val goalId: String, val goalTitle: String)
