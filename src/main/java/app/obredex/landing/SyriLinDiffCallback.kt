/*
 * Tells a RecyclerView diff, over a list of mixed item types, which old and new entries are the
 * same item and whether an item's content is unchanged. Recently viewed courses and faculty are
 * matched by id and compared by full equality. Most other listed types match any entry of the same
 * type but report changed contents, so they are rebound on every update. Tag stats never match,
 * and entries of different or unlisted types are never the same item.
 */
package app.obredex.landing

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormData
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedCourseData
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedFacultyData
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

class SyriLinDiffCallback: DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Because tag stats never match, DiffUtil treats every old entry as removed and every new
        // one as inserted, instead of updating them in place.
        if (oldItem is TagStats && newItem is TagStats) {
            return false
        }
        // Any two Class entries count as one item, whatever their fields; courses items, coupons,
        // faculty lists, pitches and feedback forms below follow the same rule.
        if (oldItem is Class && newItem is Class) {
            return true
        }
        if (oldItem is RecentlyViewedCourseData && newItem is RecentlyViewedCourseData) {
            return oldItem.courseId == newItem.courseId
        }
        if (oldItem is RecentlyViewedFacultyData && newItem is RecentlyViewedFacultyData) {
            return oldItem.facultyId == newItem.facultyId
        }
        if (oldItem is SyriLinCoursesItem && newItem is SyriLinCoursesItem) {
            return true
        }
        // Coupons, faculty lists and pitches have no case in areContentsTheSame and reach its
        // final false, so once paired they are always rebound.
        if (oldItem is ObreDexDiscountOfferCouponModel && newItem is ObreDexDiscountOfferCouponModel) {
            return true
        }
        if (oldItem is SyriLinFacultyListItem && newItem is SyriLinFacultyListItem) {
            return true
        }
        if (oldItem is SyriLinPitchesItem && newItem is SyriLinPitchesItem) {
            return true
        }
        if (oldItem is FeedbackFormData && newItem is FeedbackFormData) {
            return true
        }
        return false
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted; returning false makes the
     * holder rebind.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is TagStats && newItem is TagStats) {
            return false
        }
        if (oldItem is Class && newItem is Class) {
            return false
        }
        // Contents compare the whole entry, so a changed entry that keeps its id is rebound.
        if (oldItem is RecentlyViewedCourseData && newItem is RecentlyViewedCourseData) {
            return oldItem == newItem
        }
        if (oldItem is RecentlyViewedFacultyData && newItem is RecentlyViewedFacultyData) {
            return oldItem == newItem
        }
        if (oldItem is SyriLinCoursesItem && newItem is SyriLinCoursesItem) {
            return false
        }
        if (oldItem is FeedbackFormData && newItem is FeedbackFormData) {
            // Two feedback forms count as unchanged when their question lists are equal; their
            // other fields are ignored.
            return oldItem.listOfQuestions == newItem.listOfQuestions
        }
        return false
    }
}
