package app.kotlin.function

/** A screen that shows the daily schedule strip (its rows call the screen's view model directly). */
interface ScheduleListener
