package schedule

/** A tap on the course schedule that opens the clicked section's module list. */
class ScheduleEvent
