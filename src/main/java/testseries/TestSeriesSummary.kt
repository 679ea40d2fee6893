package testseries

/** A test series as its join sheet shows it: id, name, test count, section lines and icon. */
data class TestSeriesSummary(
    val id: String,
    val name: String,
    val testCount: String,
    val features: List<String>,
    val imageUrl: String
)
