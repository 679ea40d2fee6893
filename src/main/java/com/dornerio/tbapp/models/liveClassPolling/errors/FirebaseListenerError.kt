package com.dornerio.tbapp.models.liveClassPolling.errors

/** The realtime-database listener of a poll question was cancelled: its message and question id. */
data class FirebaseListenerError(val errorMsg: String?, val qid: String?)
