/*
 * Thirteen text slots: the first eight are nullable, and text11 and text13 are read-only, so they
 * are always empty.
 */
package app.analytics.events

class FormTextState { var text1: String?=""; var text2: String?=""; var text3: String?=""; var text4: String?=""; var text5: String?=""; var text6: String?=""; var text7: String?=""; var text8: String?=""; var text9: String=""; var text10: String=""; val text11: String=""; var text12: String=""; val text13: String=""; }
