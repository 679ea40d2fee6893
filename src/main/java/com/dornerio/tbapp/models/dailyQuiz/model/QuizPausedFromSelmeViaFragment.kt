package com.dornerio.tbapp.models.dailyQuiz.model

/** Posted on the EventBus when Continue is tapped on the questions-left dialog of a quiz. */
class QuizPausedFromSelmeViaFragment
