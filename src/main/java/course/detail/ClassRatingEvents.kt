package course.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.coursevideo.CourseVideoViewModel

/** The rating given to the class (CourseVideoViewModel.rateClass), as the rating row repaints its stars with it. */
val CourseVideoViewModel.ratingEvent: LiveData<Int>
    get() = rateClassEvent.map { it.peekContent() }

/** The report option's horizontal bias: 1 puts it at the end beside the stars, 0 at the start. */
var androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.G: Float
    get() = horizontalBias
    set(value) {
        horizontalBias = value
    }
