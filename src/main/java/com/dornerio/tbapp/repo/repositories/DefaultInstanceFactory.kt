/*
 * Private singleton function that builds a new NotificationRepo on every invocation.
 */
package com.dornerio.tbapp.repo.repositories

private object DefaultInstanceFactory : () -> NotificationRepo {
    override fun invoke(): NotificationRepo {
        return NotificationRepo()
    }
}
