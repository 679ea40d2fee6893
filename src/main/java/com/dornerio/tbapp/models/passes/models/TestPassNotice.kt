package com.dornerio.tbapp.models.passes.models

import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem

/** The pass notice of the passes page: TestPassNoticeItem, the row both notice names stand for. */
typealias TestPassNotice = TestPassNoticeItem
