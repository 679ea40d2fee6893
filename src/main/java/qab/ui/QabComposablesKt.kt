/*
 * Renders a paged grid of tappable icon tiles from a QABResponse. showQabList splits the
 * response's sequence into pages of four or five items and shows each page as an evenly spaced row
 * inside a HorizontalPager, with a PagerIndicator below. Each tile comes from showQabItem, a
 * ConstraintLayout that stacks a theme-dependent icon over a title and may overlay a gradient tag
 * badge in its top-end corner. A tap on any tile reports that item's id through the onQABClicked
 * callback passed down from the list.
 */
package qab.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.tbapp.models.dashboard.qab.QABDetails
import com.dornerio.tbapp.models.dashboard.qab.QABResponse
import app.compose.AppTextStyles
import app.compose.ThemeColors
import app.ui.ext.addHttpScheme
import app.pager.PagerIndicator
import app.ui2.isDarkTheme

/**
 * The whole tile is the click target, and it reports only the item's id, not the item.
 */
@Composable
fun showQabItem(qabList : QABDetails,
                onQABClicked: (String) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .clickable { onQABClicked(qabList.id)}
            .padding(start =  2.dp , top = 15.dp, bottom = 2.dp)
    ) {
        // The first reference positions the optional badge and the second positions the
        // icon-and-title column.
        val (QabIconTag, QabIcon) = createRefs()
        var qabIcon = qabList.icon.lightThemeLogoUrl
        // The light logo URL is the default and is replaced only when the dark theme is active.
        if(isDarkTheme()){
            qabIcon = qabList.icon.darkThemeLogoUrl
        }
        // The badge is drawn only when its title and both gradient colors are non-empty, so a tag
        // missing any of the three shows nothing.
        if(qabList.tag.title.isNotEmpty() && qabList.tag.startColor.isNotEmpty() && qabList.tag.endColor.isNotEmpty()){
         // Both the badge and the column are anchored near the parent's top, so they overlap, and
         // zIndex(1f) keeps the badge drawn above the icon.
         Text(
            text = qabList.tag.title.toString(),
            modifier = Modifier.wrapContentSize().zIndex(1f).background(
                Brush.verticalGradient(colors = listOf(
                    ThemeColors.fromHex(qabList.tag.startColor),
                    ThemeColors.fromHex(qabList.tag.endColor))
                ),
                shape = RoundedCornerShape(2.dp)
            ).padding(horizontal  = 4.dp , vertical = 1.dp)
            .constrainAs(QabIconTag){
                BadgeConstraints.constrain(this)
            },
            color = Color.White , style = AppTextStyles.tagLabel()
        )}
        Column(modifier= Modifier.constrainAs(QabIcon)
        {
            LabelConstraints.constrain(this)
        }
        ) {
            // The theme-selected URL goes through addHttpScheme before loading, and the empty
            // content description gives the image no spoken label.
            Image(
                painter = rememberAsyncImagePainter(qabIcon.addHttpScheme()),
                contentDescription = "",
                modifier = Modifier.size(40.dp).align(Alignment.CenterHorizontally)
            )
            Text(
                text = qabList.title,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 8.dp, end = 2.dp)
                    .align(Alignment.CenterHorizontally),
                color = ThemeColors.titleTextColor(MaterialTheme.colors),
                style = AppTextStyles.itemTitle()
            )
        }
    }
}

/**
 * The pager state is created here and shared by the pager and the indicator, so the indicator
 * follows swipes.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun showQabList(qabList : QABResponse ,
                onQABClicked: (String) -> Unit){
     Column ( modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 25.dp).background(
         color = MaterialTheme.colors.surface
     )){
        val qabListPager = rememberPagerState()
         // Four icons per page when five per page would leave a nearly empty last page
         val qabIconcountInRow = if ((qabList.sequence.size % 5) < 2) 4 else 5
        // For example, 11 items give 11 % 5 = 1, so rows of four (4, 4, 3) replace 5, 5, 1, while
        // 8 items give 3 and stay at five (5, 3). An empty sequence gives 0, then four per row, no
        // chunks and a pager with zero pages.
        val groupedQabList = qabList.sequence.chunked(qabIconcountInRow)
         // There is one page per chunk, and the lambda's it is the page index into groupedQabList.
         HorizontalPager(count = groupedQabList.size ,
             state = qabListPager,
             modifier = Modifier
                 .wrapContentHeight()
                 .fillMaxWidth()
             ){
             Row( modifier = Modifier.fillMaxWidth()
                 .wrapContentHeight() ,
                 horizontalArrangement = Arrangement.SpaceEvenly ) {
                 // Inside forEach, it shadows the page index and refers to each QABDetails on that
                 // page.
                 groupedQabList[it].forEach {
                     showQabItem(qabList = it ,onQABClicked = onQABClicked)
                 }
             }
        }
        // The inactive color matches the column's surface background, so only the active page's
        // dot stands out.
        PagerIndicator(
            pagerState = qabListPager ,
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(vertical = 12.dp) ,
            activeColor = ThemeColors.indicatorActiveColor() ,
            inActiveColor = MaterialTheme.colors.surface
        )
    }
}
