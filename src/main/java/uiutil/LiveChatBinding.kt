package uiutil

import androidx.recyclerview.widget.PagerSnapHelper

/** Snaps the dashboard's row of announcement cards to one card per swipe, as its page dots count them. */
class LiveChatBinding : PagerSnapHelper()
