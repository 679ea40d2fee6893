package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

/** The student testimonials row of a category page. */
data class StudentTestimonialsList(val studentTestimonials: ArrayList<StudentTestimonial>)
