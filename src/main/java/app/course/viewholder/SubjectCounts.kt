package app.course.viewholder

import com.dornerio.tbapp.models.selvoLia.subjectFilter.Count

// A subject's module counts under the names its overview row reads.
val Count.video: Int? get() = Video
val Count.practice: Int? get() = Practice
val Count.notes: Int? get() = Notes
