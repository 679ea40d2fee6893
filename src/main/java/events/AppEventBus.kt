package events

/** The app's event bus under the name the screens import (EventSuccess and the like go through it). */
typealias AppEventBus = de.greenrobot.event.EventBus
