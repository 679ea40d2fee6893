package en

/** A tap on an exam card (category, screen, action, label), as the dashboard's exam cards track it. */
typealias ExamCardClickEvent = app.analytics.events.GenericEvent
