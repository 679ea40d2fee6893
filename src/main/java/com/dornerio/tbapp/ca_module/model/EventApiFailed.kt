package com.dornerio.tbapp.ca_module.model

/**
 * Posted when a current-affairs request fails: [type] is the kind of failure, [errMsg] its key.
 */
class EventApiFailed(@JvmField val type: Int, @JvmField val errMsg: String)
