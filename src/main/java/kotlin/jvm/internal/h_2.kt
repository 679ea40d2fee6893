package kotlin.jvm.internal

import app.descriptors.d_2

/**
 * Gives access to a Java class.
 */
public interface h_2 : d_2 {
    /**
     * Returns a Class; its type argument is not fixed, hence Class<*>.
     */
    public fun a(): Class<*>
}
