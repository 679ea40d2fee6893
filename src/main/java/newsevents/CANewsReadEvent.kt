package newsevents

/** The daily news read event, under the name the news launch card imports it by. */
typealias CANewsReadEvent = events.CANewsReadEvent
