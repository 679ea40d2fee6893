package com.dornerio.tbapp.models.selvoLia.download

/** One action a module's download offers in its popup ("download", "cancel", "delete"). */
data class DownloadStateActions(val action: String)
