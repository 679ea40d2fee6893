package com.dornerio.tbapp.models.tests

/** Posted on the EventBus when Continue is tapped on the questions-left dialog of a test. */
class TestPausedFromSelmeViaDialog
