package com.dornerio.tbapp.models.dashboard

/**
 * The purchase row of a pass list: the pass it starts from, as a list item of its own.
 */
data class PassHeading(val passesTestPassStart: PassesTestPassStart)
