package com.dornerio.tbapp.ca_module.model

/**
 * Where the fetch of a [com.dornerio.tbapp.network.Resource] stands.
 */
enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
