package reactive;

import io.reactivex.Single;

/**
 * The name the referral repository gives its single-answer streams: the Kotlin files import
 * io.reactivex.Single under this name; Java cannot rename an import, so it is a Single here.
 */
public abstract class Observable2<T> extends Single<T> {
}
