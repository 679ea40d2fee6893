package com.dornerio.tbapp.network

/** The answer type of the LiveData-returning APIs (the current affairs ones): a [Resource] (PelvaZoApi imports it under this name). */
typealias ApiResponse<T> = Resource<T>
