package course.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.coursevideo.CourseVideoViewModel

/** The rating given to the class (CourseVideoViewModel.rateClass), as the rating row repaints its stars with it. */
val CourseVideoViewModel.ratingEvent: LiveData<Int>
    get() = rateClassEvent.map { it.peekContent() }
