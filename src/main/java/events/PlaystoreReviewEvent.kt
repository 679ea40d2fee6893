package events

import eventmodels.RatingRequest

/** The Play Store review flow was shown to the student (who, their exams, their last five-star test). */
class PlaystoreReviewEvent(request: RatingRequest) : TrackedEvent("playstore_review_shown", request)
