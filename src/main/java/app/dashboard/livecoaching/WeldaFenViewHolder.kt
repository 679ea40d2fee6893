package app.dashboard.livecoaching

/**
 * The super dashboard's course card (LiveCoachingAdapter's isForWeldaFen rows) is the same card as
 * the regular one: same factory, same bind(item, clickListener, highlighted).
 */
typealias WeldaFenViewHolder = LiveCoachingViewHolder
