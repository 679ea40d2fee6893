package com.dornerio.tbapp.models.events

/** Events of the course dashboard screens. */
class EventSelvoLia {
    /** The course screen closes. */
    class OnClose

    /** The course list is to be loaded again. */
    class OnRefreshList
}
