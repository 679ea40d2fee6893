/*
 * Declares four course landing page events, each a TrackedEvent subclass that fixes its event name
 * and hands its typed attributes through unchanged.
 */
package events

import attributes.ExamClickedAttributes
import attributes.PayIn3ViewPlansClickedAttributes
import attributes.SuperCourseBuyAttributes
import attributes.TabSelectedAttributes

/** The course landing page's events. */
class ExamClickedEvent(attributes: ExamClickedAttributes) : TrackedEvent("exam_clicked", attributes)

class PayIn3ViewPlansClickedEvent(attributes: PayIn3ViewPlansClickedAttributes) : TrackedEvent("pay_in_3_view_plans_clicked", attributes)

/**
 * Like its siblings, it holds no state of its own; only the name and attributes type differ.
 */
class SuperCourseBuyEvent(attributes: SuperCourseBuyAttributes) : TrackedEvent("super_course_buy", attributes)

class TabSelectedEvent(attributes: TabSelectedAttributes) : TrackedEvent("tab_selected", attributes)
