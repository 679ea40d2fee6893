package com.dornerio.tbapp.network

import com.dornerio.tbapp.ca_module.model.Status

/**
 * The [Resource] of a call that got a response: its body is the data.
 */
class ApiSuccess<T>(data: T?) : Resource<T>(Status.SUCCESS, data, null)
