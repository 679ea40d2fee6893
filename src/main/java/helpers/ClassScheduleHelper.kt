package helpers

/** The series rows' schedule helper (colours, the week's day slots). */
typealias ClassScheduleHelper = app.masterclass.schedule.ClassScheduleHelper
