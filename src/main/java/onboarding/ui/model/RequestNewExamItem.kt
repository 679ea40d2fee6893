package onboarding.ui.model

/** The "request a new exam" row at the end of an exam list. */
class RequestNewExamItem
