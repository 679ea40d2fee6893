package kotlin.jvm.internal

import app.holders.g_2

/**
 * Gives the arity of a function.
 */
public interface o_2<out R> : g_2<R> {
    /**
     * Number of parameters the function takes; known without invoking it.
     */
    public val arity: Int
}
