/*
 * Holds four read-only strings describing one answer option.
 */
package database

class AnswerOption(val co: String,val value: String, val options: String, val sol: String)
