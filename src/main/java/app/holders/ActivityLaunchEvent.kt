package app.holders

/**
 * What the navigation channels carry: the sender's context, the payload, and the destination.
 */
typealias ActivityLaunchEvent<C, P, D> = Triple<C, P, D>
