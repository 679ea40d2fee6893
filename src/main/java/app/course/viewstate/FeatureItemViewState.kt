package app.course.viewstate

import com.dornerio.tbapp.models.course.Feature

/**
 * What a course feature row binds: the feature it shows.
 */
class FeatureItemViewState(val feature: Feature)
