/*
 * Reports whether the Intent holds an extra under key, using Intent's own hasExtra member.
 */
package util.extensions

import android.content.Intent

fun Intent.hasExtra(key : String) : Boolean {
    return this.hasExtra(key)
}
