package com.dornerio.tbapp.tb_super.yourgoals

import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The student's goals screen. The goal rows close it after a pick; its page is in no file and
 * nothing opens it yet.
 */
class YourGoalsActivity : BaseActivity()
