package com.dornerio.tbapp.models.passes.models

/** The FAQ section of a passes page; with no items the section shows the app's own questions. */
class PassFAQs(faqList: List<FaqItem?> = emptyList()) {
    var faqItems: List<FaqItem?> = faqList
}
