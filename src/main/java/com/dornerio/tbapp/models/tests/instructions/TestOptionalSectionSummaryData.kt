package com.dornerio.tbapp.models.tests.instructions

/**
 * The summary rows of an optional section shown before it is reset or switched.
 */
class TestOptionalSectionSummaryData(val list: List<Any>)
