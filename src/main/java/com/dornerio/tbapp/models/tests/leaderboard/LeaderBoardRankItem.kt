/*
 * Plain row model with name, marks, picture URL, rank and position flags, without Gson name
 * mappings.
 */
package com.dornerio.tbapp.models.tests.leaderboard

data class LeaderBoardRankItem(
    var name:String,
    var marksSecured:String,
    var totalMarks:Float,
    var dpUrl:String,
    var rank:Int,
    var isFirst:Boolean,
    var isLast: Boolean,
    var isFirstAndLast:Boolean )
