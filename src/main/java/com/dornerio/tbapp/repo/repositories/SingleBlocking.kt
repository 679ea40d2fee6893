package com.dornerio.tbapp.repo.repositories

import io.reactivex.Single

/** The shrunk name CourseScheduleFetcher calls for RxJava's blockingGet: runs the request here and gives its answer. */
fun <T : Any> Single<T>.c(): T = blockingGet()
