package converters

/** A schedule module turned into the dashboard's module and content: DayViewDateHelper does it. */
typealias ModuleEntityConverter = DayViewDateHelper
