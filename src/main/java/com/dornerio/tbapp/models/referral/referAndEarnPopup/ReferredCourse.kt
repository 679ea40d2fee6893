package com.dornerio.tbapp.models.referral.referAndEarnPopup

/**
 * The course a referral was made for; a select course opens its selling screen, any other the
 * passes screen.
 */
class ReferredCourse(val courseId: String, val isSelectCourse: Boolean)
