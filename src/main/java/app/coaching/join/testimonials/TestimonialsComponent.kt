package app.coaching.join.testimonials

import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel

/** Students' video testimonials of the educator. */
data class TestimonialsComponent(val testimonials: List<LessonModel>?)
