package doubt.fragment

import app.analytics.events.TypedCountValue

/** The doubt-start event's count: whether the doubt has images (1) or not (0). */
fun TypedCountValue.setImageCount(imageCount: Int) {
    count = imageCount
}

/** The doubt-start event's types add up: each one joins those already there, comma-separated. */
fun TypedCountValue.addType(newType: String) {
    type = if (type.isEmpty()) newType else "$type,$newType"
}
