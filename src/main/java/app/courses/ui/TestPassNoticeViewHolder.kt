package app.courses.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TestPassNoticeItemBinding
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import coupon.CouponActionHandler
import lessons.LessonsService
import passactions.TbPassActions
import passactions.ValneTroActions
import com.dornerio.tbapp.resource_module.R

/**
 * The notice that the student's pass runs out: the days left (or that it has expired) and a
 * button that asks for more days while the pass runs, or a renewal once it has ended.
 */
class TestPassNoticeViewHolder(
    private val context: Context,
    private val binding: TestPassNoticeItemBinding,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(binding.root) {

    /** The course lists' form: their view models hear the taps as LessonsService. */
    fun bind(listener: LessonsService?, item: TestPassNoticeItem) {
        bindItem(listener?.let {
            object : TestPassNoticeListener {
                override fun onAddMoreDaysClicked(item: TestPassNoticeItem) = it.onGlobalNoticeClick(item)
                override fun onRenewPassClicked(item: TestPassNoticeItem) = it.onNoticeClick(item)
            }
        }, item)
    }

    /**
     * The test series explore page's form: no course listener, so neither tap is heard; its view
     * model goes third, as the coupon handler it is, and the notice has no coupon to hand it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun bind(listener: LessonsService?, item: TestPassNoticeItem, couponActionHandler: CouponActionHandler) = bind(listener, item)

    /**
     * The passes page's form: its view model hears more days as the test pass notice's action and a
     * renewal as the other notice action it takes (ValneTroActions), which the page answers with the renewal.
     */
    fun bind(actions: TbPassActions?, item: TestPassNoticeItem) {
        bindItem(actions?.let {
            object : TestPassNoticeListener {
                override fun onAddMoreDaysClicked(item: TestPassNoticeItem) = it.onTbPassNoticeAction(item)
                override fun onRenewPassClicked(item: TestPassNoticeItem) { (it as? ValneTroActions)?.onValneTroNoticeAction(item) }
            }
        }, item)
    }

    fun bindItem(listener: TestPassNoticeListener?, item: TestPassNoticeItem) {
        val expired = item.daysLeftToExpire <= 0
        binding.noticeTv.text = if (expired) {
            context.getString(R.string.pass_expired)
        } else {
            context.resources.getQuantityString(R.plurals.pass_expires_in_days, item.daysLeftToExpire, item.daysLeftToExpire)
        }
        binding.ctaTv.text = item.cta
        binding.ctaTv.setOnClickListener {
            if (expired) listener?.onRenewPassClicked(item) else listener?.onAddMoreDaysClicked(item)
        }
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager?): TestPassNoticeViewHolder =
            TestPassNoticeViewHolder(context, DataBindingUtil.inflate(inflater, R.layout.test_pass_notice_item, parent, false), fragmentManager)
    }
}
