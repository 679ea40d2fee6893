/*
 * Draws a lesson card in Compose: the lesson name, a "Watch Now" button, a FREE tag and an
 * optional subject label on the left, and the instructor's photo over a radial gradient above a
 * name strip on the right. LessonCard is the entry point and places everything in one
 * ConstraintLayout split by a vertical guideline at half its width. It calls ShowTitle for the
 * name strip and SubjectLabel for the subject. Both a tap on the card and a tap on the button pass
 * the same lesson to onClick. isDarkTheme is read during composition to pick the gradient and the
 * label colours.
 */
package app.coaching.join

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import app.modifiers.coloredShadow
import app.ui2.isDarkTheme
import components.GradientTag
import theme.OpenSausOne
import theme.captionTextStyle
import theme.cardShadowColor
import theme.headingTextStyle
import theme.subjectBackgroundDark
import theme.subjectBackgroundLight
import theme.subjectTextColor
import theme.titleBackground
import theme.titleTextColor
import app.ui.ext.addHttpScheme

/**
 * Shows the text on a single centred line, cut with an ellipsis, over a background rounded only at
 * the top-start corner. The caller's modifier sets the strip's size, so the text gets the caller's
 * width minus 22dp on each side.
 */
@Composable
fun ShowTitle(name: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier.background(titleBackground, RoundedCornerShape(topStart = 34.dp))) {
        Text(
            text = name,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(start = 22.dp, end = 22.dp),
            color = titleTextColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 8.sp,
                fontWeight = FontWeight.Light,
                fontFamily = OpenSausOne,
                letterSpacing = 0.25.sp,
                lineHeight = 16.sp
            )
        )
    }
}

/**
 * Wraps the content in a Surface with a shadow and 12dp corners. The content is 256dp wide after
 * 16dp of start padding, with no end padding, so the right column runs to the card's edge.
 */
@Composable
fun LessonCard(
    lesson: LessonModel,
    modifier: Modifier = Modifier,
    // accepted but not applied to the layout
    outerModifier: Modifier? = null,
    onClick: (LessonModel) -> Unit
) {
    Surface(
        modifier = modifier
            .wrapContentHeight()
            .coloredShadow(MaterialTheme.colors.cardShadowColor, 0.1f, 12.dp, 12.dp, 8.dp, 0.dp),
        shape = RoundedCornerShape(12.dp)
    ) {
        ConstraintLayout(
            modifier = modifier
                .clickable { onClick(lesson) }
                .padding(start = 16.dp, top = 16.dp)
                .width(256.dp)
                .wrapContentHeight()
        ) {
            // All seven refs are created on every composition, but subjectRef is only constrained
            // when the lesson has a subject.
            val (facultyPicRef, gradientRef, facultyNameRef, freeTagRef, subjectRef, lessonNameRef, buttonRef) =
                createRefs()
            // With 256dp of content width, the guideline sits 128dp from the content start, so
            // each column gets 128dp.
            val centerGuideline = createGuidelineFromStart(0.5f)

            // lesson name, at least three lines high
            Text(
                text = lesson.lessonName,
                modifier = Modifier
                    .sizeIn(minHeight = with(LocalDensity.current) { (headingTextStyle.fontSize * 3).toDp() })
                    .wrapContentSize(Alignment.TopStart)
                    .constrainAs(lessonNameRef) {
                        // The name sits 10dp below the tag and above the button, and is held to
                        // the left column. Its minimum height is three times the heading font
                        // size, so a one-line name still keeps the button in the same place.
                        start.linkTo(parent.start)
                        top.linkTo(freeTagRef.bottom, margin = 10.dp)
                        end.linkTo(centerGuideline)
                        bottom.linkTo(buttonRef.top, margin = 6.dp)
                        width = Dimension.fillToConstraints
                    },
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = headingTextStyle.copy(textAlign = TextAlign.Start)
            )

            // The button calls the same callback as the card's clickable. Its surface colour, zero
            // elevation and zero padding let it blend into the card.
            Button(
                onClick = { onClick(lesson) },
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(buttonRef) {
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                    },
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface),
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(text = "Watch Now")
            }

            // radialGradient puts the first colour at the centre and the last at the rim, and each
            // theme has its own list.
            val gradientColors = if (isDarkTheme()) {
                listOf(
                    Color(0x54BDC5E2), Color(0x3EBDC5E2), Color(0x2CBDC5E2), Color(0x22BDC5E2),
                    Color(0x12BDC5E2), Color(0x07BDC5E2), Color(0x00BDC5E2)
                )
            } else {
                listOf(
                    Color(0xFFAEB7D6), Color(0xE4AEB7D6), Color(0xC6AEB7D6), Color(0xA6AEB7D6),
                    Color(0x4FAEB7D6), Color(0x2AAEB7D6), Color(0x00AEB7D6)
                )
            }
            // The gradient fills the right column, from 20dp below the top down to the name strip.
            // Its aspectRatio and padding apply before its box size is read.
            BoxWithConstraints(
                modifier = Modifier
                    .aspectRatio(0.53f)
                    .padding(start = 10.dp, top = 60.dp, end = 10.dp)
                    .constrainAs(gradientRef) {
                        end.linkTo(parent.end, margin = 0.dp)
                        top.linkTo(parent.top, margin = 20.dp)
                        bottom.linkTo(facultyNameRef.top)
                        start.linkTo(centerGuideline, margin = 0.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
            ) {
                // stretch the circular radial gradient into an oval filling the box
                val aspectRatio = maxWidth / maxHeight
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .scale(maxOf(aspectRatio, 1f), maxOf(1 / aspectRatio, 1f))
                        .background(Brush.radialGradient(gradientColors))
                )
            }

            // faculty pic
            val facultyPic = lesson.instructorPic.addHttpScheme()
            // The photo is loaded asynchronously through Coil's painter. ContentScale.Crop fills
            // the slot without distorting the image.
            Image(
                painter = rememberAsyncImagePainter(facultyPic),
                contentDescription = null,
                modifier = Modifier
                    .size(78.dp, 101.dp)
                    .constrainAs(facultyPicRef) {
                        // verticalBias 0 pins the photo 24dp below the top instead of centring it.
                        // It is centred across the right column and stretches down to the name
                        // strip.
                        end.linkTo(parent.end)
                        start.linkTo(centerGuideline)
                        linkTo(
                            start = centerGuideline,
                            top = parent.top,
                            end = parent.end,
                            bottom = facultyNameRef.top,
                            topMargin = 24.dp,
                            verticalBias = 0f
                        )
                        width = Dimension.value(88.dp)
                        height = Dimension.fillToConstraints
                    },
                contentScale = ContentScale.Crop
            )

            // faculty name
            ShowTitle(
                lesson.instructorName,
                Modifier
                    .fillMaxWidth()
                    .constrainAs(facultyNameRef) {
                        // The strip spans from the button's bottom to the parent's bottom. Because
                        // the button ends 16dp above the bottom, the strip's height comes out as
                        // that 16dp margin.
                        top.linkTo(buttonRef.bottom)
                        end.linkTo(parent.end)
                        start.linkTo(centerGuideline)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
            )

            // The tag is always drawn at the top-left. The lesson name and the subject label are
            // both placed relative to it.
            GradientTag(
                "FREE",
                Modifier.constrainAs(freeTagRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
                Brush.linearGradient(listOf(Color(0xFF38D993), Color(0xFF0B9C5D)))
            )

            val subject = lesson.subject
            // When the subject is null or empty, no label is composed. subjectRef is then left
            // without constraints, and nothing else links to it, so the rest of the layout stays
            // the same.
            if (!subject.isNullOrEmpty()) {
                SubjectLabel(
                    subject,
                    Modifier.constrainAs(subjectRef) {
                        // Linking the top and bottom to the tag's edges with fillToConstraints
                        // makes the label exactly as tall as the FREE tag.
                        start.linkTo(freeTagRef.end, margin = 8.dp)
                        top.linkTo(freeTagRef.top)
                        bottom.linkTo(freeTagRef.bottom)
                        height = Dimension.fillToConstraints
                    }
                )
            }
        }
    }
}

/**
 * The background depends on the theme and is clipped to 2dp corners. The height comes from the
 * caller's constraints, and the text is centred inside with 4dp on each side.
 */
@Composable
fun SubjectLabel(subject: String, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.clip(RoundedCornerShape(2.dp)),
        color = if (isDarkTheme()) subjectBackgroundDark else subjectBackgroundLight
    ) {
        Box {
            Text(
                text = subject,
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentWidth()
                    .padding(start = 4.dp, end = 4.dp),
                color = MaterialTheme.colors.subjectTextColor,
                textAlign = TextAlign.Center,
                style = captionTextStyle
            )
        }
    }
}
