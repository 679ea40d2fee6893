package com.dornerio.tbapp.models.selvoLia

import com.dornerio.tbapp.models.ixbeVex.model.ResourceUrl

/**
 * One module of a course as its dashboard card needs it: the times that decide its state (the
 * server's current time, when it opens, starts and ends), its attachments and whether it can be
 * downloaded.
 */
class DashboardBlockModule {
    var id: String? = null
    var name: String? = null
    var type: String? = null
    var curTime: String? = null
    var availableFrom: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var oldStartTime: String? = null
    var availableForDownload: Boolean? = null
    var resourceUrls: ArrayList<ArrayList<ResourceUrl>>? = null
}
