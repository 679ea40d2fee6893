package com.dornerio.tbapp.models.events

/** Events of the exam selection screen. */
class EventExamSelection {
    /** The exam selection screen closes. */
    class OnClose
}
