package com.dornerio.tbapp.models.params

/**
 * Opens (or brings forward) the landing screen of a goal.
 */
class SyriLinActivityParams(val goalId: String?, val goalTitle: String?)
