package app.daltevia.usecase

import app.obredex.landing2.GoalSubscriptionPageRepo

/** The goal's pages' lead source, handed to the free-lesson use case. */
class CourseLeadUseCase(val goalSubscriptionPageRepo: GoalSubscriptionPageRepo)
