package com.dornerio.tbapp.models.liveClassPolling.errors

/** A poll question request that failed: its message, the question id and the question type. */
data class APIError(val errorMsg: String?, val qid: String?, val type: String?)
