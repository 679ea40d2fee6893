package callback

/** The request-a-call sheet of a course, as the curriculum page imports it. */
typealias CallBackDialogFragment = velvira.viewholders.RequestACallDialogFragment
