package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import com.dornerio.tbapp.models.passes.models.FaqItem

/** The FAQs of a goal page. */
data class SyriLinPageFAQItem(
    val faqItems: ArrayList<FaqItem>
)
