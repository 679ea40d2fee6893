/*
 * Final class whose three static methods forward unchanged to the CourseFaqViewHolder holder
 * factories and to DoubtFragment.wrap, returning their LazyViewModel results.
 */
package app.holders;

import app.kotlin.function.Func0;

public final class HolderFactory extends DoubtFragment {
    public static LazyViewModel createHolder(CreationMode creationMode, Func0 func0) {
        return CourseFaqViewHolder.createHolder(creationMode, func0);
    }

    public static LazyViewModel createDefaultHolder(Func0 func0) {
        return CourseFaqViewHolder.createDefaultHolder(func0);
    }

    public static LazyViewModel wrap(Object obj) {
        return DoubtFragment.wrap(obj);
    }
}
