package com.dornerio.tbapp.models.events

/** Posted once feedback has been sent, so that the screen that asked for it can close. */
class EventCloseActivityAfterSuccessfulFeedback(val close: Boolean)
