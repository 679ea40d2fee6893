package com.dornerio.tbapp.models.courses

import com.dornerio.tbapp.models.coursesCategory.Course

/**
 * The card of premium classes recommended after a test.
 */
data class AllPopularClasses(val premiumClasses: ArrayList<Course>)
