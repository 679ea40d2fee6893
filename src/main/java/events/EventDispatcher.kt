package events

/** The app's event bus (greenrobot's EventBus 2, whose onEvent/onEventMainThread subscribers hear it), under the name some rows post through. */
typealias EventDispatcher = de.greenrobot.event.EventBus
