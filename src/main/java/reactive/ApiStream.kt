package reactive

/** A request's single answer (or its error), as Retrofit's RxJava 2 adapter hands it. */
typealias ApiStream<T> = io.reactivex.Single<T>
