package com.dornerio.tbapp.models.events

/** Events of the lesson explore screens. */
class EventLessonExplore {
    /** The explore screen closes. */
    class OnClose
}
