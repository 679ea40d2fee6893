package com.dornerio.tbapp.test.solutions.utils

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The pager of the solution screens' questions, a page a question. */
class TestCustomDurationViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
