package dashboard

/** A dashboard host that shows how many days the student's pass has left (the passes page tells it). */
interface DashboardActivityHelper {
    fun showDaysLeftToExpire(daysLeft: Int)
}
