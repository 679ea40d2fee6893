package app.analytics.events

/** A video's DRM session could not be opened for a download: which module, of which course, and why. */
class DrmErrorEvent {
    var moduleId: String = ""
    var courseName: String = ""
    var errorMessage: String = ""
}
