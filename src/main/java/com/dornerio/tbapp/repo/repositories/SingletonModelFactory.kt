/*
 * A shared zero-argument function object that creates a new NPSRepo each time it is invoked.
 */
package com.dornerio.tbapp.repo.repositories

import kotlin.jvm.internal.Lambda

internal class SingletonModelFactory private constructor() : Lambda<NPSRepo>(0), () -> NPSRepo {

    override operator fun invoke(): NPSRepo = NPSRepo()

    companion object {
        val instance = SingletonModelFactory()
    }

}
