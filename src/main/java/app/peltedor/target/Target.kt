package app.peltedor.target

/** Glide's load target, as the stories' image listeners name it. */
typealias Target<R> = com.bumptech.glide.request.target.Target<R>
