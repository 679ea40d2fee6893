package events

/** Posted (sticky) when the post-enrollment screen closes. */
class PostEnrollmentEvent
