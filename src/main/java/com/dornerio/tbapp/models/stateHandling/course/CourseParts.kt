package com.dornerio.tbapp.models.stateHandling.course

/** The course answer's product and module counts, held by the other copy of the course models. */
typealias Product = com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course.Product
typealias Count = com.dornerio.tbapp.models.selvoLia.subjectFilter.Count
