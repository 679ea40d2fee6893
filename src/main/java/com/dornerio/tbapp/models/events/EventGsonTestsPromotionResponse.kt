package com.dornerio.tbapp.models.events

/** The tests promoted after a test; each promoted row of the list is a DataHolder. */
class EventGsonTestsPromotionResponse {
    class DataHolder
}
