package attributes

/** An explore or share tap: where it leads, where it was made and its kind, set builder-style. */
class EventAttributes {
    private var destination: String = ""
    private var eventSource: String = ""
    private var eventType: String = ""

    fun destination(value: String) = apply { destination = value }

    fun eventSource(value: String) = apply { eventSource = value }

    fun eventType(value: String) = apply { eventType = value }
}
