package analyticsevents

import com.dornerio.tbapp.analytics.analytics_events.attributes.VelviRaFeatureImagesAttributes
import events.TrackedEvent

/** An action on a selling page (course or pass), sent under the action's name, e.g. "apply_coupon_clicked". */
class CourseSellingFeatureImagesEvent(attributes: VelviRaFeatureImagesAttributes, action: String) :
    TrackedEvent(action, attributes)
