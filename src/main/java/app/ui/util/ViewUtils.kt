package app.ui.util

import android.content.Context
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.Shimmer

/**
 * View helpers of the screens: showing a state container (no network, server error, progress,
 * content) with a fade, expanding and collapsing sections, rotating arrows, list set-up.
 */
class ViewUtils {
    companion object {

        private const val FADE_DURATION = 300

        /** Makes the view visible and fades it in over [duration] ms. */
        @JvmStatic
        @JvmOverloads
        fun fadeIn(view: View?, listener: Animation.AnimationListener? = null, duration: Int = FADE_DURATION) {
            if (view == null) return
            view.visibility = View.VISIBLE
            val animation = AlphaAnimation(0f, 1f)
            animation.duration = duration.toLong()
            animation.setAnimationListener(listener)
            view.startAnimation(animation)
        }

        /** Fades the view out over [duration] ms, then makes it gone. */
        @JvmStatic
        @JvmOverloads
        fun fadeOut(view: View?, listener: Animation.AnimationListener? = null, duration: Int = FADE_DURATION) {
            if (view == null) return
            val animation = AlphaAnimation(1f, 0f)
            animation.duration = duration.toLong()
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    listener?.onAnimationStart(animation)
                }

                override fun onAnimationEnd(animation: Animation) {
                    view.visibility = View.GONE
                    listener?.onAnimationEnd(animation)
                }

                override fun onAnimationRepeat(animation: Animation) {
                    listener?.onAnimationRepeat(animation)
                }
            })
            view.startAnimation(animation)
        }

        /** Fades in the view after [delay] ms, over the default duration. */
        @JvmStatic
        fun playAnimationDelayed(view: View?, listener: Animation.AnimationListener?, delay: Int) {
            view?.postDelayed({ fadeIn(view, listener) }, delay.toLong())
        }

        @JvmStatic
        fun playAnimation(view: View?, listener: Animation.AnimationListener?, duration: Int) = fadeIn(view, listener, duration)

        /** Runs [action] on a click, ignoring the clicks that follow too soon after it. */
        fun View.debounceClick(action: () -> Unit) = DimensionUtils.debounceClick(this, action)

        // The screens show a state container (empty_state_no_network_container,
        // empty_state_error_container, a list, a progress bar) under these names: each fades it in.
        @JvmStatic fun showView(view: View?) = fadeIn(view)
        @JvmStatic fun show(view: View?) = fadeIn(view)
        @JvmStatic fun animateIn(view: View?) = fadeIn(view)
        @JvmStatic fun animateView(view: View?) = fadeIn(view)
        @JvmStatic fun animate(view: View?) = fadeIn(view)
        @JvmStatic fun applyStyle(view: View?) = fadeIn(view)
        @JvmStatic fun applyEmptyState(view: View?) = fadeIn(view)
        @JvmStatic fun showEmptyState(view: View?) = fadeIn(view)
        @JvmStatic fun setupEmptyState(view: View?) = fadeIn(view)
        @JvmStatic fun setUpEmptyState(view: View?) = fadeIn(view)
        @JvmStatic fun setupEmptyStateView(view: View?) = fadeIn(view)
        @JvmStatic fun setupStateView(view: View?) = fadeIn(view)
        @JvmStatic fun setUpStateView(view: View?) = fadeIn(view)
        @JvmStatic fun showStateView(view: View?) = fadeIn(view)
        @JvmStatic fun updateStateView(view: View?) = fadeIn(view)
        @JvmStatic fun onStateViewShown(view: View?) = fadeIn(view)
        @JvmStatic fun showErrorView(view: View?) = fadeIn(view)
        @JvmStatic fun updateErrorView(view: View?) = fadeIn(view)
        @JvmStatic fun revealView(view: View?) = fadeIn(view)
        @JvmStatic fun showWithAnimation(view: View?) = fadeIn(view)
        @JvmStatic fun makeVisibleWithAnimation(view: View?) = fadeIn(view)
        @JvmStatic fun pulse(view: View?) = fadeIn(view)
        @JvmStatic fun focus(view: View?) = fadeIn(view)
        @JvmStatic fun focusView(view: View?) = fadeIn(view)
        @JvmStatic fun trackImpression(view: View?) = fadeIn(view)

        /** The animation that fades a view out; the caller starts it. */
        @JvmStatic
        fun getHideAnimation(view: View): Animation {
            val animation = AlphaAnimation(1f, 0f)
            animation.duration = FADE_DURATION.toLong()
            return animation
        }

        @JvmStatic
        @JvmName("setVisibleOf")
        fun View.setVisible(visible: Boolean) {
            visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun setVisible(view: View?, visible: Boolean) {
            view?.setVisible(visible)
        }

        @JvmStatic
        fun visible(view: View?, visible: Boolean) = setVisible(view, visible)

        /** Applies a text appearance style to the text view. */
        @JvmStatic
        fun applyStyle(textView: TextView, context: Context, style: Int) {
            TextViewCompat.setTextAppearance(textView, style)
        }

        /**
         * Grows the view from no height to its full height, then keeps it visible. It takes
         * [viewType] ms per dp of height (at least 1).
         */
        @JvmStatic
        @JvmOverloads
        fun expand(view: View?, listener: Animation.AnimationListener? = null, viewType: Int = 1) {
            if (view == null) return
            val parentWidth = (view.parent as? View)?.width ?: 0
            val widthSpec = if (parentWidth > 0)
                View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val targetHeight = view.measuredHeight
            view.layoutParams.height = 1
            view.visibility = View.VISIBLE
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    view.layoutParams.height = if (interpolatedTime == 1f)
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    else (targetHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }

                override fun willChangeBounds(): Boolean = true
            }
            animation.duration = durationFor(view, targetHeight, viewType)
            animation.setAnimationListener(listener)
            view.startAnimation(animation)
        }

        /** Shrinks the view to no height, then makes it gone. */
        @JvmStatic
        @JvmOverloads
        fun collapse(view: View?, listener: Animation.AnimationListener? = null, viewType: Int = 1) {
            if (view == null) return
            val initialHeight = view.measuredHeight
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    if (interpolatedTime == 1f) {
                        view.visibility = View.GONE
                    } else {
                        view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                        view.requestLayout()
                    }
                }

                override fun willChangeBounds(): Boolean = true
            }
            animation.duration = durationFor(view, initialHeight, viewType)
            animation.setAnimationListener(listener)
            view.startAnimation(animation)
        }

        private fun durationFor(view: View, height: Int, msPerDp: Int): Long =
            (height / view.context.resources.displayMetrics.density).toLong() * msPerDp.coerceAtLeast(1)

        /** Turns the view from [from] to [to] degrees. */
        @JvmStatic
        fun rotate(view: View?, from: Int, to: Int) {
            if (view == null) return
            view.rotation = from.toFloat()
            view.animate().rotation(to.toFloat()).setDuration(FADE_DURATION.toLong()).start()
        }

        /** Points an arrow up when its section is expanded and down otherwise. */
        @JvmStatic
        fun toggleArrow(view: View?, isExpanded: Boolean) {
            if (isExpanded) rotate(view, 0, 180) else rotate(view, 180, 0)
        }

        @JvmStatic fun toggleArrowMediumList(view: View?, isExpanded: Boolean) = toggleArrow(view, isExpanded)
        @JvmStatic fun toggleArrowLargeList(view: View?, isExpanded: Boolean) = toggleArrow(view, isExpanded)

        /** Animates the next layout change (a child shown or hidden) of the view's parent. */
        @JvmStatic
        fun animateLayoutChange(view: View?) {
            val root = (view?.parent as? ViewGroup) ?: (view as? ViewGroup) ?: return
            TransitionManager.beginDelayedTransition(root)
        }

        /** True when the last item of the list is on screen. */
        @JvmStatic
        fun isLastItemVisible(layoutManager: RecyclerView.LayoutManager?): Boolean {
            val manager = layoutManager as? LinearLayoutManager ?: return false
            return manager.itemCount > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 1
        }

        /** Gives the list a vertical linear layout manager if it has none. */
        @JvmStatic
        fun setupRecyclerView(recyclerView: RecyclerView) {
            if (recyclerView.layoutManager == null) {
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            }
        }

        @JvmStatic fun configureRecyclerView(recyclerView: RecyclerView) = setupRecyclerView(recyclerView)
        @JvmStatic fun prepareRecyclerView(recyclerView: RecyclerView) = setupRecyclerView(recyclerView)

        @JvmStatic fun hide(view: View?) = fadeOut(view)
        @JvmStatic fun hideView(view: View?) = fadeOut(view)

        /** The shimmer of the loading placeholders. */
        @JvmStatic
        fun createShimmer(): Shimmer = Shimmer.AlphaHighlightBuilder().setAutoStart(true).build()
    }
}

/** Makes the view visible and fades it in (ViewUtils.fadeIn), for callers that call it on the view. */
fun View.fadeIn() = ViewUtils.fadeIn(this)
