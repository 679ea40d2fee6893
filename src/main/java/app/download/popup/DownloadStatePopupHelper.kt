/*
 * Draws a video's download-state indicator into a container and decides what tapping it does.
 * bindDownloadState first replaces the container's children with a layout chosen by downloadState.
 * It then attaches either a popup menu of the item's downloadActions or, when that list is empty,
 * a direct action picked by the numeric cta code. The popup path builds a new PopupWindow on every
 * tap and keeps it in popupWindow, which dismiss closes when the actions adapter calls back
 * through PopupDismissible. showVideoState is a separate entry that always draws the plain
 * download icon.
 */
package app.download.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import basecourse.ConfirmDialog
import app.basecourse.ui.ModuleActionListener

import app.prefs.AppPrefs

import com.dornerio.tbapp.base.NumberCircleProgress
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

import downloadactions.DownloadStateActionsAdapter
import downloadactions.PopupDismissible

import java.util.ArrayList

class DownloadStatePopupHelper : PopupDismissible {
    /**
     * Replaced on every popup tap, so dismiss acts on the latest window; calling dismiss before
     * any tap throws because the lateinit is unset.
     */
    private lateinit var popupWindow: PopupWindow

    private fun bindPopupClick(
        clickView: ViewGroup,
        downloadActions: ArrayList<DownloadStateActions>,
        listener: ModuleActionListener?
    ) {
        // Each tap inflates a fresh popup view, shows it and only then fills its action list;
        // nothing carries over between taps.
        clickView.setOnClickListener {
            val dialogView = inflatePopupView(clickView)
            showPopupWindow(dialogView, clickView)
            setupPopupRecycler(dialogView, downloadActions, listener)
        }
    }

    private fun setActionClickListener(
        cta: Int?,
        clickView: ViewGroup,
        listener: ModuleActionListener?,
        moduleItemViewType: ModuleItemViewType
    ) {
        // -1 requests a download, 3 asks for delete confirmation, 5 goes to onWatchClicked, and 0,
        // 6 and 7 go to onCtaClicked. Any other value, including null, clears the click listener.
        when (cta) {
            -1 -> {
                clickView.setOnClickListener {
                    listener?.onDownloadRequested(moduleItemViewType)
                }
            }

            0 -> {
                clickView.setOnClickListener {
                    listener?.onCtaClicked(moduleItemViewType)
                }
            }

            3 -> {
                clickView.setOnClickListener {
                    showDeleteConfirmation(it, moduleItemViewType, listener)
                }
            }

            5 -> {
                clickView.setOnClickListener {
                    listener?.onWatchClicked(moduleItemViewType)
                }
            }

            7 -> {
                clickView.setOnClickListener {
                    listener?.onCtaClicked(moduleItemViewType)
                }
            }

            6 -> {
                clickView.setOnClickListener {
                    listener?.onCtaClicked(moduleItemViewType)
                }
            }

            else -> {
                // Clickability must be turned off explicitly, because setOnClickListener in the
                // other branches marks the view clickable again. A rebound row landing here would
                // otherwise stay tappable.
                clickView.setOnClickListener(null)
                clickView.isClickable = false
            }
        }
    }

    /**
     * Inflated without a parent, so the view stands alone as the PopupWindow's content.
     */
    private fun inflatePopupView(it: View): View {
        val dialogView = (
            it.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            ).inflate(R.layout.download_state_popup_dialog, null)
        return dialogView
    }

    private fun renderDownloadState(
        containerView: ViewGroup,
        moduleItemViewType: ModuleItemViewType,
        cta: Boolean
    ) {
        // Clearing first stops repeated binds of one container, as with recycled rows, from
        // stacking state layouts on top of each other.
        containerView.removeAllViews()
        val li = containerView.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        // States 3 and 5 share the complete layout with different icons; states 0, 6 and 7 share
        // the queued layout; any state not listed falls to the theme-dependent download icon at
        // the end.
        if (moduleItemViewType.downloadState == 3) {
            val view = li.inflate(
                R.layout.inflate_download_complete,
                null
            )

            val downloadImageView: ImageView = view.findViewById(
                R.id.download_iv
            )
            downloadImageView.setImageResource(
                com.dornerio.tbapp.resource_module.R.drawable.ic_download_complete
            )

            containerView.addView(view)
        } else if (moduleItemViewType.downloadState == 0) {
            val view = li.inflate(
                R.layout.inflate_download_queue,
                null
            )
            containerView.addView(view)
        } else if (moduleItemViewType.downloadState == 7) {
            val view = li.inflate(
                R.layout.inflate_download_queue,
                null
            )
            containerView.addView(view)
        } else if (moduleItemViewType.downloadState == 6) {
            val view = li.inflate(
                R.layout.inflate_download_queue,
                null
            )
            containerView.addView(view)
        } else if (moduleItemViewType.downloadState == 2) {
            // For state 2 the cta flag chooses the animated layout. Otherwise a progress ring
            // shows downloadProgress, and the nullable lookups let a layout without the ring still
            // render.
            val view = if (cta) {
                li.inflate(
                    R.layout.inflate_downloading_anim,
                    null
                )
            } else {
                li.inflate(
                    R.layout.inflate_download_progress,
                    null
                )?.apply {
                    val customCircleProgress: NumberCircleProgress? = findViewById(
                        R.id.custom_circle_progress
                    )
                    customCircleProgress?.progress = moduleItemViewType.downloadProgress
                }
            }

            containerView.addView(view)
        } else if (moduleItemViewType.downloadState == 5) {
            val view = li.inflate(
                R.layout.inflate_download_complete,
                null
            )

            val downloadImageView: ImageView = view.findViewById(
                R.id.download_iv
            )
            downloadImageView.setImageResource(
                com.dornerio.tbapp.resource_module.R.drawable.ic_download_expired
            )

            containerView.addView(view)
        } else if (moduleItemViewType.downloadState == 1) {
            val view = li.inflate(
                R.layout.inflate_download_pause,
                null
            )
            // Unlike state 2, the paused layout is required to contain custom_circle_progress; if
            // the lookup finds nothing, assigning it to this non-null type throws.
            val customCircleProgress: NumberCircleProgress = view.findViewById(
                R.id.custom_circle_progress
            )
            customCircleProgress.progress = moduleItemViewType.downloadProgress

            containerView.addView(view)
        } else {
            val view = li.inflate(
                R.layout.inflate_download_complete,
                null
            )

            val downloadImageView: ImageView = view.findViewById(
                R.id.download_iv
            )
            // Theme value 1 picks the dark-mode icon; every other value picks the light one.
            if (AppPrefs.getTheme() == 1) {
                downloadImageView.setImageResource(
                    com.dornerio.tbapp.resource_module.R.drawable.ic_download_video_dark_mode
                )
            } else {
                downloadImageView.setImageResource(
                    com.dornerio.tbapp.resource_module.R.drawable.ic_download_video_light_mode
                )
            }

            containerView.addView(view)
        }
    }

    /**
     * The public entry point. cta is used only when the item has no downloadActions, and cta2,
     * false by default, matters only in state 2.
     */
    fun bindDownloadState(
        viewGroup: ViewGroup,
        moduleItemViewType: ModuleItemViewType,
        cta: Int?,
        listener: ModuleActionListener?,
        cta2: Boolean = false
    ) {
        // Rendering runs before binding. Since rendering removes the old children, the listener is
        // set on the container itself, which survives each redraw.
        renderDownloadState(viewGroup, moduleItemViewType, cta2)
        bindDownloadActions(viewGroup, moduleItemViewType, cta, listener)
    }

    private fun setupPopupRecycler(
        dialogView: View,
        downloadActions: ArrayList<DownloadStateActions>,
        listener: ModuleActionListener?
    ) {
        // The helper passes itself as the PopupDismissible so that an action chosen in the list
        // can close the popup.
        val adapter = DownloadStateActionsAdapter(
            dialogView.context,
            listener,
            this
        )
        val recyclerView: RecyclerView = dialogView.findViewById(
            R.id.popup_recycler
        )
        val layoutManager = LinearLayoutManager(
            dialogView.context
        )
        layoutManager.orientation = RecyclerView.VERTICAL

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        adapter.submitList(downloadActions)
    }

    private fun bindDownloadActions(
        containerView: ViewGroup,
        it: ModuleItemViewType,
        cta: Int?,
        listener: ModuleActionListener?
    ) {
        val downloadActions = it.downloadActions

        // A non-empty downloadActions list takes priority: cta is then ignored and a tap opens the
        // popup.
        if (downloadActions.isEmpty()) {
            setActionClickListener(cta, containerView, listener, it)
        } else {
            bindPopupClick(containerView, downloadActions, listener)
        }
    }

    private fun showDeleteConfirmation(
        it: View,
        moduleItemViewType: ModuleItemViewType,
        listener: ModuleActionListener?
    ) {
        // On confirm, DeleteConfirmListener passes the item to listener.onPlayClicked; on cancel
        // nothing happens.
        ConfirmDialog(
            it.context,
            "Delete this download?",
            "Delete",
            "Cancel",
            DeleteConfirmListener(listener, moduleItemViewType)
        )
    }

    private fun showPopupWindow(
        dialogView: View,
        it: View
    ) {
        // Wraps its content and is focusable, so it takes input focus while shown.
        popupWindow = PopupWindow(
            dialogView,
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            true
        )
        // Placed at the tapped view's window position, 80 px lower; a view at (40, 600) puts the
        // popup at (40, 680).
        val xy = IntArray(2)
        it.getLocationInWindow(xy)
        val x = xy[0]
        popupWindow.animationStyle = com.dornerio.tbapp.resource_module.R.style.ScaleInOutTransition
        popupWindow.showAtLocation(
            it, Gravity.NO_GRAVITY,
            x, xy[1] + 80
        )
        popupWindow.showAsDropDown(dialogView)
    }

    override fun dismiss() {
        popupWindow.dismiss()
    }

    /**
     * Draws the complete layout with the plain video icon, chosen by theme, whatever the download
     * state, and binds no click.
     */
    fun showVideoState(viewGroup: ViewGroup) {
        viewGroup.removeAllViews()

        val li = viewGroup.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        val view = li.inflate(
            R.layout.inflate_download_complete,
            null
        )

        val downloadImageView: ImageView = view.findViewById(
            R.id.download_iv
        )
        if (AppPrefs.getTheme() == 1) {
            downloadImageView.setImageResource(
                com.dornerio.tbapp.resource_module.R.drawable.ic_download_video_dark
            )
        } else {
            downloadImageView.setImageResource(
                com.dornerio.tbapp.resource_module.R.drawable.ic_download_video_light
            )
        }

        viewGroup.addView(view)
    }

    /**
     * Holds the listener and item for the delete dialog; onCancel leaves everything unchanged.
     */
    class DeleteConfirmListener(
        private val listener: ModuleActionListener?,
        private val it: ModuleItemViewType
    ) : ConfirmDialog.Listener {
        override fun onConfirm() {
            listener?.onPlayClicked(it)
        }

        override fun onCancel() {
        }
    }
}
