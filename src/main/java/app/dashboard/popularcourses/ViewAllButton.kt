package app.dashboard.popularcourses

/** The popular courses row's last item: the "View all" button after the courses. */
class ViewAllButton
