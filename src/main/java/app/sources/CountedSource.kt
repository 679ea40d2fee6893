/*
 * Declares a pair of read-only values: typed items and an integer count.
 */
package app.sources

import ao0.g_2

interface CountedSource<T> {
    val items: g_2<T>
    val count: Int
}
