package doubt.tag

import km0.b_2
import km0.c_2

/**
 * Delegates to checkReceiver; disposable is not read here.
 */
fun b_2.validate(disposable: c_2) {
    checkReceiver(disposable)
}

// Does nothing beyond requiring a non-null receiver.
private fun b_2.checkReceiver(disposable: c_2) {
}
