package coursedetail

/** The coupon countdown use case, under the name the course video's factory builds. */
typealias CourseDetailPointerViewHolder = timer.GetTimerLeftTimerUseCase
