package onboarding.requestexam.models

/** The "request a new exam" row of the exam search results. */
typealias RequestNewExamItem = onboarding.ui.model.RequestNewExamItem
