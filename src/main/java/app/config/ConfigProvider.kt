package app.config

/** A source of random numbers that the platform hands out (see BaseConfigProvider.provideConfig). */
interface ConfigProvider {
    /** A number from [from] (inclusive) to [until] (exclusive). */
    fun nextInt(from: Int, until: Int): Int
}
