/*
 * Builds the body of a join dialog with Jetpack Compose for one test series and one goal. A
 * full-size column dismisses the dialog when tapped and stacks a close icon, a rounded card and
 * gaps. Inside the card, a constraint layout uses three references to place a decorative header
 * box, a round test-series image and a details column. The details column shows the title, the
 * test count, features two per row between dotted dividers, a goal line and a join button; its
 * click runs the caller's onClick, opens the goal page and records an event. Objects kept across
 * recompositions are created once and reused, and a restart lambda at the end re-runs the method
 * with the same arguments.
 */
package app.goal.dialog

import a0.i1_2
import a0.j3_2
import a0.k0_2
import android.app.Dialog
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import goal.GoalData
import goalpage.GoalPageLauncher
import i0.i_2
import i0.j2_2
import i0.o1_2
import i0.u0_2
import i0.w1_2
import imageutil.ImageUrls
import j2.h_2
import l2.a0_2
import l2.y_2
import n1.x_2
import shapes.DottedShape
import testseries.TestSeriesSummary
import app.compose.ThemeColors
import theme.ThemeTypography
import unnamed.`n2$f`
import unnamed.`n2$h`
import unnamed.`n2$m`
import unnamed.`n2$z`
import unnamed.`q2$a1`
import unnamed.`q2$d1`
import unnamed.`q2$e`
import unnamed.`q2$k`
import unnamed.`q2$n0`
import unnamed.`q2$q`
import unnamed.`q2$w0`
import unnamed.`q2$x0`
import unnamed.`q2$y0`
import unnamed.`q2$z0`
import viewmodel.JoinDialogViewModel

object GoalJoinDialog {

    /**
     * Draws the dialog content. testSeriesData supplies the image URL, title, test count and
     * features. goalData supplies the id, title and pricing chain used by the button. screen and
     * the captured context go to the goal page launcher. dialogFragment is dismissed by the outer
     * column and by the close icon. onClick runs first when the join button is pressed. composer
     * and changed come from the calling composition; changed is reused with its lowest bit set
     * when the restart lambda calls this method again.
     */
    @JvmStatic
    fun joinDialogContent(
        viewModel: JoinDialogViewModel,
        dialogFragment: Dialog,
        testSeriesData: TestSeriesSummary,
        goalData: GoalData,
        screen: String,
        onClick: () -> Unit,
        composer: i0.j,
        changed: Int
    ) {
        // Every composer call below goes through rootComposer, including the restart scope read at
        // the very end, so the method works on this value rather than the incoming composer.
        val rootComposer = composer.i(1369032876)
        // The context is read once at the top and captured by the join button's click lambda, so
        // the launcher and the event tracker use the context of this composition.
        val context: Context = rootComposer.F(LocalContext)
        val verticalArrangement = `q2$e`.a.a()
        val horizontalAlignment = u0.a_2.a.g()
        val modifier = u0.g_2.c0
        // sidePadding is reused three times: as the outer column's horizontal insets and as the
        // size of the gaps above and below the card, all 16 dp.
        val sidePadding = 16f
        // Tapping the area around the card closes the dialog
        val columnModifier = `n2$m`.e(
            `q2$a1`.j(
                `q2$a1`.n(`q2$n0`.m(modifier, h_2.o(sidePadding), 0f, h_2.o(sidePadding), 0f, 10, null), 0f, 1, null),
                0f, 1, null
            ),
            false, null, null, { dialogFragment.dismiss() }, 7, null
        )
        rootComposer.x(-483455358)
        // The outer column combines verticalArrangement and horizontalAlignment and lays out, in
        // order, the close icon, a gap, the card and a second gap.
        val columnPolicy = `q2$q`.a(verticalArrangement, horizontalAlignment, rootComposer, 54)
        rootComposer.x(-1323940314)
        // Density, layout direction and view configuration are read here and written into the new
        // column node by the updater, in the same fixed order used for every node in this method.
        val density = rootComposer.F(LocalDensity)
        val layoutDirection = rootComposer.F(LocalLayoutDirection)
        val viewConfiguration = rootComposer.F(LocalViewConfiguration)
        val nodeCompanion = p1.a_2.V
        val nodeFactory = nodeCompanion.a()
        val materializer = x_2.b(columnModifier)
        if (rootComposer.l() !is i0.f_2) {
            i_2.c()
        }
        rootComposer.D()
        if (rootComposer.f()) {
            rootComposer.p(nodeFactory)
        } else {
            rootComposer.q()
        }
        rootComposer.E()
        // The updater writes four values in order: measure policy, density, layout direction and
        // view configuration. Every nested column, box and row below repeats this sequence with
        // its own policy.
        val updater = j2_2.a(rootComposer)
        j2_2.c(updater, columnPolicy, nodeCompanion.d())
        j2_2.c(updater, density, nodeCompanion.b())
        j2_2.c(updater, layoutDirection, nodeCompanion.c())
        j2_2.c(updater, viewConfiguration, nodeCompanion.f())
        rootComposer.c()
        // The materializer applies columnModifier, including its dismissing click, to the column
        // node before any child is emitted.
        materializer.invoke(o1_2.a(o1_2.b(rootComposer)), rootComposer, 0)
        rootComposer.x(2058660585)
        rootComposer.x(-1163856341)
        // The close icon painter is loaded from the drawable resource on each composition of this
        // body.
        val closePainter = s1.c_2.c(com.dornerio.tbapp.tb_super.R.drawable.ic_close_grey_30, rootComposer, 0)
        val closeScale = n1.f_2.a.d()
        // The close icon is 20 dp wide, has an empty content description and runs the same dismiss
        // action as the surrounding column, so both dismiss paths behave the same.
        `n2$z`.a(
            closePainter, "",
            `n2$m`.e(
                `q2$a1`.D(`q2$a1`.A(modifier, h_2.o(20f)), null, false, 3, null),
                false, null, null, { dialogFragment.dismiss() }, 7, null
            ),
            null, closeScale, 0f, null, rootComposer, 24632, 104
        )
        // A 16 dp-sized element separates the close icon from the card.
        `q2$d1`.a(`q2$a1`.o(modifier, h_2.o(sidePadding)), rootComposer, 6)
        rootComposer.x(-492369756)
        // The interaction source is created only when the value read back equals the composer
        // companion's sentinel, which happens on first composition. It is then stored and the same
        // instance is returned on later passes.
        var rememberedSource = rootComposer.y()
        if (rememberedSource == i0.j.a.a()) {
            rememberedSource = s.l_2.a()
            rootComposer.r(rememberedSource)
        }
        rootComposer.O()
        // This interaction source goes to the card's clickable together with an empty handler, so
        // taps on the card do nothing and do not reach the column's dismiss click.
        val cardInteractionSource = rememberedSource as s.m_2
        val cornerRadius = 12f
        // The same 12 dp rounded shape is used twice: once to clip the clickable card area and
        // once as the card's own shape, so the clipped area and the drawn card match.
        val cardShape = x.g_2.c(h_2.o(cornerRadius))
        // The card takes its background colour from the theme, and its content lambda holds the
        // whole constraint layout.
        a0.n.a(
            `n2$m`.c(
                w0.d_2.a(`q2$a1`.D(`q2$a1`.n(modifier, 0f, 1, null), null, false, 3, null), x.g_2.c(h_2.o(cornerRadius))),
                cardInteractionSource, null, false, null, null,
                // Consumes taps on the card so they do not reach the dismissing column
                {}, 28, null
            ),
            cardShape, i1_2.a.a(rootComposer, 8).n(), 0L, null, 0f,
            p0.c_2.b(rootComposer, 383432709, true, { cardComposer: i0.j, cardChanged: Int ->
                if ((cardChanged and 0xb) == 2 && cardComposer.j()) {
                    cardComposer.H()
                } else {
                    // This branch is taken unless the masked change bits equal 2 and the composer
                    // check also passes; in that case the card content below is not rebuilt.
                    val layoutModifier = `q2$a1`.n(u0.g_2.c0, 0f, 1, null)
                    cardComposer.x(-270267587)
                    cardComposer.x(-3687241)
                    // The measurer is remembered so that the same instance serves the semantics
                    // modifier and the measure policy on every pass.
                    var rememberedMeasurer = cardComposer.y()
                    val composerCompanion = i0.j.a
                    if (rememberedMeasurer == composerCompanion.a()) {
                        rememberedMeasurer = y_2()
                        cardComposer.r(rememberedMeasurer)
                    }
                    cardComposer.O()
                    val measurer = rememberedMeasurer as y_2
                    cardComposer.x(-3687241)
                    // constraintScope is remembered as well, because the references created from
                    // it and the helpers hash compared at the end must refer to one stable scope.
                    var rememberedScope = cardComposer.y()
                    if (rememberedScope == composerCompanion.a()) {
                        rememberedScope = l2.l_2()
                        cardComposer.r(rememberedScope)
                    }
                    cardComposer.O()
                    val constraintScope = rememberedScope as l2.l_2
                    cardComposer.x(-3687241)
                    // The remeasure flag starts as false and is handed to the measure policy
                    // factory together with the scope and the measurer.
                    var rememberedRemeasure = cardComposer.y()
                    if (rememberedRemeasure == composerCompanion.a()) {
                        rememberedRemeasure = w1_2.h(false, null, 2, null)
                        cardComposer.r(rememberedRemeasure)
                    }
                    cardComposer.O()
                    // The factory returns a pair. measurePolicy is passed to the layout node at
                    // the end of this lambda, and onHelpersChanged is invoked after the content is
                    // declared if the scope's helpers hash has changed.
                    val (measurePolicy, onHelpersChanged) =
                        l2.j.f(257, constraintScope, rememberedRemeasure as u0_2<Boolean>, measurer, cardComposer, 4544)
                    // The layout node applies semantics built from the measurer to a full-width
                    // modifier, and its content lambda declares all constrained children.
                    x_2.a(
                        t1.p_2.b(layoutModifier, false, { semantics: t1.y_2 -> a0_2.a(semantics, measurer) }, 1, null),
                        p0.c_2.b(cardComposer, -819894182, true, { layoutComposer: i0.j, layoutChanged: Int ->
                            if ((layoutChanged and 0xb xor 2) == 0 && layoutComposer.j()) {
                                layoutComposer.H()
                            } else {
                                // helpersHashCode is captured before any reference or constraint
                                // is declared, so the comparison after the content tells whether
                                // declaring the content changed the helpers.
                                val helpersHashCode = constraintScope.h()
                                constraintScope.i()
                                // Worked value: 6 shr 3 is 0, 0 and 0x70 is 0, and 0 or 8 gives 8.
                                // Because 8 and 0xe is 8, which is not 0, dirty stays 8.
                                val groupChanged = ((6 shr 3) and 0x70) or 8
                                val dirty = if ((groupChanged and 0xe) == 0) {
                                    groupChanged or (if (layoutComposer.P(constraintScope)) 4 else 2)
                                } else {
                                    groupChanged
                                }
                                // With dirty at 8, 8 and 0x5b is 8, which never equals 18. The
                                // content branch below therefore runs on every pass of this
                                // lambda.
                                if ((dirty and 0x5b) == 18 && layoutComposer.j()) {
                                    layoutComposer.H()
                                } else {
                                    // One call to the scope yields the three references used
                                    // below: imageRef for the picture, backgroundRef for the
                                    // header and detailsRef for the text column.
                                    val refs = constraintScope.m()
                                    val imageRef = refs.a()
                                    val backgroundRef = refs.b()
                                    val detailsRef = refs.c()
                                    // The header shadow is 6 dp by default and drops to 2 dp when
                                    // the theme flag tested next is true.
                                    val defaultElevation = 6f
                                    var shadowElevation = h_2.o(defaultElevation)
                                    val materialTheme = i1_2.a
                                    if (materialTheme.a(layoutComposer, 8).o()) {
                                        shadowElevation = h_2.o(2f)
                                    } else {
                                        h_2.o(defaultElevation)
                                    }
                                    val alignment = u0.a_2.a
                                    val centerHorizontally = alignment.g()
                                    val baseModifier = u0.g_2.c0
                                    // The header is full width, draws a shadow of shadowElevation
                                    // and is bound to backgroundRef. Its lambda links one vertical
                                    // side to a parent anchor with zero margin.
                                    val headerModifier = constraintScope.k(
                                        w0.q.b(`q2$a1`.n(baseModifier, 0f, 1, null), shadowElevation, null, false, 0L, 0L, 30, null),
                                        backgroundRef,
                                        { scope: l2.e_2 -> l2.v.a_2.a(scope.g(), scope.e().e(), 0f, 0f, 6, null) }
                                    )
                                    layoutComposer.x(-483455358)
                                    val arrangement = `q2$e`.a
                                    // The header column centres its children horizontally; its
                                    // only child is the 60 dp box chosen in the branch below.
                                    val headerPolicy = `q2$q`.a(arrangement.h(), centerHorizontally, layoutComposer, 48)
                                    layoutComposer.x(-1323940314)
                                    val headerDensity = layoutComposer.F(LocalDensity)
                                    val headerDirection = layoutComposer.F(LocalLayoutDirection)
                                    val headerViewConfiguration = layoutComposer.F(LocalViewConfiguration)
                                    val uiNodeCompanion = p1.a_2.V
                                    val headerFactory = uiNodeCompanion.a()
                                    val headerMaterializer = x_2.b(headerModifier)
                                    if (layoutComposer.l() !is i0.f_2) {
                                        i_2.c()
                                    }
                                    layoutComposer.D()
                                    if (layoutComposer.f()) {
                                        layoutComposer.p(headerFactory)
                                    } else {
                                        layoutComposer.q()
                                    }
                                    layoutComposer.E()
                                    val headerUpdater = j2_2.a(layoutComposer)
                                    j2_2.c(headerUpdater, headerPolicy, uiNodeCompanion.d())
                                    j2_2.c(headerUpdater, headerDensity, uiNodeCompanion.b())
                                    j2_2.c(headerUpdater, headerDirection, uiNodeCompanion.c())
                                    j2_2.c(headerUpdater, headerViewConfiguration, uiNodeCompanion.f())
                                    layoutComposer.c()
                                    headerMaterializer.invoke(o1_2.a(o1_2.b(layoutComposer)), layoutComposer, 0)
                                    layoutComposer.x(2058660585)
                                    layoutComposer.x(-1163856341)
                                    // Both branches draw a full-width box 60 dp tall with no
                                    // children. The flag-true branch adds a 1.5 dp gradient border
                                    // and a gradient background; the other branch fills the box
                                    // with a solid theme colour.
                                    if (materialTheme.a(layoutComposer, 8).o()) {
                                        layoutComposer.x(576536585)
                                        // boxBase fixes the height at 60 dp and then fills the
                                        // width; the border and background are layered on top of
                                        // it.
                                        val boxBase = `q2$a1`.n(`q2$a1`.o(baseModifier, h_2.o(60f)), 0f, 1, null)
                                        val borderWidth = h_2.o(1.5f)
                                        val brushCompanion = z0.v.b
                                        // Gradient border and gradient background behind the header in light theme
                                        val boxModifier = `n2$f`.b(
                                            `n2$h`.h(
                                                boxBase, borderWidth,
                                                z0.v.a_2.l(
                                                    brushCompanion,
                                                    arrayOf(
                                                        0f to z0.e0_2.j(z0.g0_2.c(4294967295L)),
                                                        1f to z0.e0_2.j(z0.g0_2.c(4291615743L))
                                                    ),
                                                    0f, 0f, 0, 14, null
                                                ),
                                                z0.f1_2.a()
                                            ),
                                            z0.v.a_2.l(
                                                brushCompanion,
                                                arrayOf(
                                                    0f to z0.e0_2.j(z0.g0_2.c(4294967295L)),
                                                    1f to z0.e0_2.j(z0.g0_2.c(4293981439L))
                                                ),
                                                0f, 0f, 0, 14, null
                                            ),
                                            null, 0f, 6, null
                                        )
                                        layoutComposer.x(733328855)
                                        // The box policy aligns children with alignment.o(), but
                                        // the box receives none, so only its size and decoration
                                        // are visible.
                                        val boxPolicy = `q2$k`.h(alignment.o(), false, layoutComposer, 0)
                                        layoutComposer.x(-1323940314)
                                        val boxDensity = layoutComposer.F(LocalDensity)
                                        val boxDirection = layoutComposer.F(LocalLayoutDirection)
                                        val boxViewConfiguration = layoutComposer.F(LocalViewConfiguration)
                                        val boxFactory = uiNodeCompanion.a()
                                        val boxMaterializer = x_2.b(boxModifier)
                                        if (layoutComposer.l() !is i0.f_2) {
                                            i_2.c()
                                        }
                                        layoutComposer.D()
                                        if (layoutComposer.f()) {
                                            layoutComposer.p(boxFactory)
                                        } else {
                                            layoutComposer.q()
                                        }
                                        layoutComposer.E()
                                        val boxUpdater = j2_2.a(layoutComposer)
                                        j2_2.c(boxUpdater, boxPolicy, uiNodeCompanion.d())
                                        j2_2.c(boxUpdater, boxDensity, uiNodeCompanion.b())
                                        j2_2.c(boxUpdater, boxDirection, uiNodeCompanion.c())
                                        j2_2.c(boxUpdater, boxViewConfiguration, uiNodeCompanion.f())
                                        layoutComposer.c()
                                        boxMaterializer.invoke(o1_2.a(o1_2.b(layoutComposer)), layoutComposer, 0)
                                        // Nothing is emitted between the box materializer and the
                                        // closing calls here, so the box is purely decorative.
                                        layoutComposer.x(2058660585)
                                        layoutComposer.x(-2137368960)
                                        layoutComposer.O()
                                        layoutComposer.O()
                                        layoutComposer.s()
                                        layoutComposer.O()
                                        layoutComposer.O()
                                        layoutComposer.O()
                                    } else {
                                        layoutComposer.x(576537569)
                                        // This branch uses the same 60 dp full-width size as the
                                        // other, with a background from the theme colour and no
                                        // border.
                                        val boxModifier = `n2$f`.d(
                                            `q2$a1`.n(`q2$a1`.o(baseModifier, h_2.o(60f)), 0f, 1, null),
                                            materialTheme.a(layoutComposer, 8).l(), null, 2, null
                                        )
                                        layoutComposer.x(733328855)
                                        // The box policy and node setup repeat the other branch
                                        // exactly; only boxModifier differs.
                                        val boxPolicy = `q2$k`.h(alignment.o(), false, layoutComposer, 0)
                                        layoutComposer.x(-1323940314)
                                        val boxDensity = layoutComposer.F(LocalDensity)
                                        val boxDirection = layoutComposer.F(LocalLayoutDirection)
                                        val boxViewConfiguration = layoutComposer.F(LocalViewConfiguration)
                                        val boxFactory = uiNodeCompanion.a()
                                        val boxMaterializer = x_2.b(boxModifier)
                                        if (layoutComposer.l() !is i0.f_2) {
                                            i_2.c()
                                        }
                                        layoutComposer.D()
                                        if (layoutComposer.f()) {
                                            layoutComposer.p(boxFactory)
                                        } else {
                                            layoutComposer.q()
                                        }
                                        layoutComposer.E()
                                        val boxUpdater = j2_2.a(layoutComposer)
                                        j2_2.c(boxUpdater, boxPolicy, uiNodeCompanion.d())
                                        j2_2.c(boxUpdater, boxDensity, uiNodeCompanion.b())
                                        j2_2.c(boxUpdater, boxDirection, uiNodeCompanion.c())
                                        j2_2.c(boxUpdater, boxViewConfiguration, uiNodeCompanion.f())
                                        layoutComposer.c()
                                        boxMaterializer.invoke(o1_2.a(o1_2.b(layoutComposer)), layoutComposer, 0)
                                        layoutComposer.x(2058660585)
                                        layoutComposer.x(-2137368960)
                                        layoutComposer.O()
                                        layoutComposer.O()
                                        layoutComposer.s()
                                        layoutComposer.O()
                                        layoutComposer.O()
                                        layoutComposer.O()
                                    }
                                    // These calls close the header column, after which the image
                                    // and details are declared as siblings in the constraint
                                    // layout.
                                    layoutComposer.O()
                                    layoutComposer.O()
                                    layoutComposer.s()
                                    layoutComposer.O()
                                    layoutComposer.O()
                                    // lightBorderColor is computed on every pass but used only
                                    // when the theme flag is true; otherwise borderColor is the
                                    // fixed colour constant.
                                    val lightBorderColor = ThemeColors.imageBorder()
                                    val borderColor = if (!materialTheme.a(layoutComposer, 8).o()) z0.g0_2.c(4282072384L) else lightBorderColor
                                    val imageUrl = testSeriesData.imageUrl
                                    // A non-null imageUrl is expanded through ImageUrls.toFullUrl;
                                    // a null imageUrl passes null to the painter.
                                    val fullImageUrl = if (imageUrl != null) ImageUrls.toFullUrl(imageUrl) else null
                                    layoutComposer.x(1998134191)
                                    // The painter is built from fullImageUrl inside its own group,
                                    // closed right after.
                                    val imagePainter = r4.f_2.a(fullImageUrl, null, null, null, 0, layoutComposer, 8, 30)
                                    layoutComposer.O()
                                    val imageScale = n1.f_2.a.a()
                                    // The image is a 68 dp square clipped to a circle, with a 2 dp
                                    // shadow and a 3 dp border in borderColor, layered in that
                                    // order.
                                    val imageSize = 68f
                                    // The image is bound to imageRef. Its lambda links the same
                                    // parent anchor the header uses with a 30 dp margin, and links
                                    // both horizontal sides to the parent with zero margin.
                                    `n2$z`.a(
                                        imagePainter, "",
                                        constraintScope.k(
                                            `n2$h`.g(
                                                w0.q.b(
                                                    w0.d_2.a(
                                                        `q2$a1`.A(`q2$a1`.o(baseModifier, h_2.o(imageSize)), h_2.o(imageSize)),
                                                        x.g_2.f()
                                                    ),
                                                    h_2.o(2f), x.g_2.f(), false, 0L, 0L, 28, null
                                                ),
                                                h_2.o(3f), borderColor, x.g_2.f()
                                            ),
                                            imageRef,
                                            { scope: l2.e_2 ->
                                                l2.v.a_2.a(scope.g(), scope.e().e(), h_2.o(30f), 0f, 4, null)
                                                // The start and end links both use zero margins, so
                                                // the image has no horizontal offset from either
                                                // parent side.
                                                l2.b0_2.a_2.a(scope.f(), scope.e().d(), 0f, 0f, 6, null)
                                                l2.b0_2.a_2.a(scope.c(), scope.e().b(), 0f, 0f, 6, null)
                                            }
                                        ),
                                        null, imageScale, 0f, null, layoutComposer, 24624, 104
                                    )
                                    val detailsAlignment = alignment.g()
                                    // The details constraint lambda is rebuilt when
                                    // imageRefChanged is true or no value is stored yet; otherwise
                                    // the stored lambda is reused, so imageRef is the key of this
                                    // remembered value.
                                    layoutComposer.x(1157296644)
                                    val imageRefChanged = layoutComposer.P(imageRef)
                                    var rememberedConstraints = layoutComposer.y()
                                    if (imageRefChanged || rememberedConstraints == i0.j.a.a()) {
                                        // Details sit below the image, spanning the parent with side margins
                                        rememberedConstraints = { scope: l2.e_2 ->
                                            l2.v.a_2.a(scope.g(), imageRef.a(), h_2.o(12f), 0f, 4, null)
                                            val start = scope.f()
                                            val parentStart = scope.e().d()
                                            val sideMargin = 16f
                                            l2.b0_2.a_2.a(start, parentStart, h_2.o(sideMargin), 0f, 4, null)
                                            l2.b0_2.a_2.a(scope.c(), scope.e().b(), h_2.o(sideMargin), 0f, 4, null)
                                        }
                                        layoutComposer.r(rememberedConstraints)
                                    }
                                    layoutComposer.O()
                                    // detailsModifier binds the details column to detailsRef using
                                    // the remembered lambda: 12 dp after the image's anchor and 16
                                    // dp from each parent side.
                                    val detailsModifier = constraintScope.k(baseModifier, detailsRef, rememberedConstraints as (l2.e_2) -> Unit)
                                    layoutComposer.x(-483455358)
                                    // The details column centres its children horizontally with
                                    // detailsAlignment.
                                    val detailsPolicy = `q2$q`.a(arrangement.h(), detailsAlignment, layoutComposer, 48)
                                    layoutComposer.x(-1323940314)
                                    val detailsDensity = layoutComposer.F(LocalDensity)
                                    val detailsDirection = layoutComposer.F(LocalLayoutDirection)
                                    val detailsViewConfiguration = layoutComposer.F(LocalViewConfiguration)
                                    val detailsFactory = uiNodeCompanion.a()
                                    val detailsMaterializer = x_2.b(detailsModifier)
                                    if (layoutComposer.l() !is i0.f_2) {
                                        i_2.c()
                                    }
                                    layoutComposer.D()
                                    if (layoutComposer.f()) {
                                        layoutComposer.p(detailsFactory)
                                    } else {
                                        layoutComposer.q()
                                    }
                                    layoutComposer.E()
                                    val detailsUpdater = j2_2.a(layoutComposer)
                                    j2_2.c(detailsUpdater, detailsPolicy, uiNodeCompanion.d())
                                    j2_2.c(detailsUpdater, detailsDensity, uiNodeCompanion.b())
                                    j2_2.c(detailsUpdater, detailsDirection, uiNodeCompanion.c())
                                    j2_2.c(detailsUpdater, detailsViewConfiguration, uiNodeCompanion.f())
                                    layoutComposer.c()
                                    detailsMaterializer.invoke(o1_2.a(o1_2.b(layoutComposer)), layoutComposer, 0)
                                    layoutComposer.x(2058660585)
                                    layoutComposer.x(-1163856341)
                                    // The title is converted with toString before being drawn, so
                                    // the text call always receives a String.
                                    val title = testSeriesData.title.toString()
                                    val titleColor = materialTheme.a(layoutComposer, 8).i()
                                    val textAlignCompanion = g2.f_2.b
                                    val titleAlign = textAlignCompanion.a()
                                    val titleStyle = ThemeTypography.titleText()
                                    val textPadding = 16f
                                    // The title has 16 dp horizontal padding and takes its colour
                                    // from the theme.
                                    j3_2.c(
                                        title, `q2$n0`.m(baseModifier, h_2.o(textPadding), 0f, h_2.o(textPadding), 0f, 10, null),
                                        titleColor, 0L, null, null, null, 0L, null, g2.f_2.g(titleAlign), 0L, 0, false, 0, null,
                                        titleStyle, layoutComposer, 48, 0, 32248
                                    )
                                    // Example: testCount 25 gives "25 Tests".
                                    val testCount = "${testSeriesData.testCount} Tests"
                                    val testCountColor = ThemeColors.secondaryText()
                                    val testCountAlign = textAlignCompanion.f()
                                    val testCountStyle = ThemeTypography.bodyText()
                                    val smallGap = 4f
                                    // The test count line is drawn in the secondary text colour
                                    // with 4 dp padding above it.
                                    j3_2.c(
                                        testCount, `q2$n0`.m(baseModifier, 0f, h_2.o(smallGap), 0f, 0f, 13, null),
                                        testCountColor, 0L, null, null, null, 0L, null, g2.f_2.g(testCountAlign), 0L, 0, false, 0, null,
                                        testCountStyle, layoutComposer, 48, 0, 32248
                                    )
                                    // A 22 dp-sized element separates the test count from the
                                    // first dotted divider.
                                    `q2$d1`.a(`q2$a1`.o(baseModifier, h_2.o(22f)), layoutComposer, 6)
                                    val dividerStart = h_2.o(textPadding)
                                    val dividerEnd = h_2.o(textPadding)
                                    val smallSpacing = 10f
                                    // The first divider is clipped to a DottedShape with 10 dp
                                    // spacing. It has 16 dp side padding and 10 dp below, which
                                    // separates it from the first feature row.
                                    k0_2.a(
                                        w0.d_2.a(
                                            `q2$n0`.m(baseModifier, dividerStart, 0f, dividerEnd, h_2.o(smallSpacing), 2, null),
                                            DottedShape(h_2.o(smallSpacing), null)
                                        ),
                                        0L, 0f, 0f, layoutComposer, 0, 14
                                    )
                                    // features may be null; both the row count below and the
                                    // per-cell checks treat null as an empty list.
                                    val features = testSeriesData.features
                                    // Last row index is (features.size + 1) / 2 - 1, with a null
                                    // list counted as size 0. Example: 5 features give 6 / 2 - 1 = 2.
                                    // The loop below runs 0..lastRow inclusive, so there are three
                                    // passes. Features 0 to 4 fill the three rows and the third row
                                    // gets one cell.
                                    val lastRow = ((if (features != null) features.size else 0) + 1) / 2 - 1
                                    layoutComposer.x(576540439)
                                    // Features are laid out two per row
                                    var featureIndex = 0
                                    // featureIndex advances by exactly 2 per pass, whether or not
                                    // a cell was drawn, so row n looks at features 2n and 2n + 1.
                                    // Only rows whose first index is within the list are
                                    // created.
                                    for (row in 0..lastRow) {
                                        // Each row has 16 dp horizontal padding and 12 dp above
                                        // it, so rows are spaced evenly below the divider.
                                        val rowBase = u0.g_2.c0
                                        val rowStart = h_2.o(textPadding)
                                        val rowEnd = h_2.o(textPadding)
                                        val rowModifier = `q2$n0`.m(rowBase, rowStart, h_2.o(12f), rowEnd, 0f, 8, null)
                                        layoutComposer.x(693286680)
                                        val rowArrangement = `q2$e`.a
                                        val rowHorizontal = rowArrangement.g()
                                        val rowAlignment = u0.a_2.a
                                        // rowPolicy arranges cells with rowArrangement.g() and
                                        // aligns them with rowAlignment.l().
                                        val rowPolicy = `q2$w0`.a(rowHorizontal, rowAlignment.l(), layoutComposer, 0)
                                        layoutComposer.x(-1323940314)
                                        val rowDensity = layoutComposer.F(LocalDensity)
                                        val rowDirection = layoutComposer.F(LocalLayoutDirection)
                                        val rowViewConfiguration = layoutComposer.F(LocalViewConfiguration)
                                        val rowNodeCompanion = p1.a_2.V
                                        val rowFactory = rowNodeCompanion.a()
                                        val rowMaterializer = x_2.b(rowModifier)
                                        if (layoutComposer.l() !is i0.f_2) {
                                            i_2.c()
                                        }
                                        layoutComposer.D()
                                        if (layoutComposer.f()) {
                                            layoutComposer.p(rowFactory)
                                        } else {
                                            layoutComposer.q()
                                        }
                                        layoutComposer.E()
                                        val rowUpdater = j2_2.a(layoutComposer)
                                        j2_2.c(rowUpdater, rowPolicy, rowNodeCompanion.d())
                                        j2_2.c(rowUpdater, rowDensity, rowNodeCompanion.b())
                                        j2_2.c(rowUpdater, rowDirection, rowNodeCompanion.c())
                                        j2_2.c(rowUpdater, rowViewConfiguration, rowNodeCompanion.f())
                                        layoutComposer.c()
                                        rowMaterializer.invoke(o1_2.a(o1_2.b(layoutComposer)), layoutComposer, 0)
                                        layoutComposer.x(2058660585)
                                        layoutComposer.x(-678309503)
                                        val rowScope = `q2$z0`.a
                                        layoutComposer.x(1364656591)
                                        // The first cell is drawn only if featureIndex is below
                                        // the list size. A null list counts as size 0, so the cell
                                        // is skipped and get is never reached with a null list.
                                        if (featureIndex < (testSeriesData.features?.size ?: 0)) {
                                            // cellModifier is built from rowScope with a factor of
                                            // 1f; the second cell uses the identical call.
                                            val cellModifier = `q2$x0`.a(rowScope, rowBase, 1f, false, 2, null)
                                            val centerVertically = rowAlignment.i()
                                            layoutComposer.x(693286680)
                                            // Inside a cell, the bullet, gap and text are centred
                                            // vertically.
                                            val cellPolicy = `q2$w0`.a(rowArrangement.g(), centerVertically, layoutComposer, 48)
                                            layoutComposer.x(-1323940314)
                                            val cellDensity = layoutComposer.F(LocalDensity)
                                            val cellDirection = layoutComposer.F(LocalLayoutDirection)
                                            val cellViewConfiguration = layoutComposer.F(LocalViewConfiguration)
                                            val cellFactory = rowNodeCompanion.a()
                                            val cellMaterializer = x_2.b(cellModifier)
                                            if (layoutComposer.l() !is i0.f_2) {
                                                i_2.c()
                                            }
                                            layoutComposer.D()
                                            if (layoutComposer.f()) {
                                                layoutComposer.p(cellFactory)
                                            } else {
                                                layoutComposer.q()
                                            }
                                            layoutComposer.E()
                                            val cellUpdater = j2_2.a(layoutComposer)
                                            j2_2.c(cellUpdater, cellPolicy, rowNodeCompanion.d())
                                            j2_2.c(cellUpdater, cellDensity, rowNodeCompanion.b())
                                            j2_2.c(cellUpdater, cellDirection, rowNodeCompanion.c())
                                            j2_2.c(cellUpdater, cellViewConfiguration, rowNodeCompanion.f())
                                            layoutComposer.c()
                                            cellMaterializer.invoke(o1_2.a(o1_2.b(layoutComposer)), layoutComposer, 0)
                                            layoutComposer.x(2058660585)
                                            layoutComposer.x(-678309503)
                                            val bulletColor = ThemeColors.bullet()
                                            val cellAlignCompanion = g2.f_2.b
                                            val bulletAlign = cellAlignCompanion.f()
                                            val bulletStyle = ThemeTypography.bodyText()
                                            val cellTheme = i1_2.a
                                            // The bullet background uses the theme colour and a
                                            // circular shape, and it is sized to 5 dp by 5 dp
                                            // below.
                                            val bulletBackground = `n2$f`.c(rowBase, cellTheme.a(layoutComposer, 8).l(), x.g_2.f())
                                            val bulletSize = 5f
                                            // Round bullet drawn as the background of a blank text
                                            j3_2.c(
                                                " ", `q2$a1`.A(`q2$a1`.o(bulletBackground, h_2.o(bulletSize)), h_2.o(bulletSize)),
                                                bulletColor, 0L, null, null, null, 0L, null, g2.f_2.g(bulletAlign), 0L, 0, false, 0, null,
                                                bulletStyle, layoutComposer, 6, 0, 32248
                                            )
                                            // A 10 dp-wide element separates the bullet from the
                                            // feature text.
                                            `q2$d1`.a(`q2$a1`.A(rowBase, h_2.o(smallSpacing)), layoutComposer, 6)
                                            // The first cell shows the feature at featureIndex
                                            // converted with toString, in the theme's text colour.
                                            j3_2.c(
                                                testSeriesData.features?.get(featureIndex).toString(), null,
                                                cellTheme.a(layoutComposer, 8).i(), 0L, null, null, null, 0L, null,
                                                g2.f_2.g(cellAlignCompanion.f()), 0L, 0, false, 0, null,
                                                ThemeTypography.bodyText(), layoutComposer, 0, 0, 32250
                                            )
                                            layoutComposer.O()
                                            layoutComposer.O()
                                            layoutComposer.s()
                                            layoutComposer.O()
                                            layoutComposer.O()
                                        }
                                        layoutComposer.O()
                                        // This increment moves from the row's first cell to its
                                        // second, so the second check below tests index 2n + 1.
                                        featureIndex++
                                        if (featureIndex < (testSeriesData.features?.size ?: 0)) {
                                            // The second cell repeats the first cell's layout;
                                            // only its text differs.
                                            val cellModifier = `q2$x0`.a(rowScope, rowBase, 1f, false, 2, null)
                                            val centerVertically = rowAlignment.i()
                                            layoutComposer.x(693286680)
                                            val cellPolicy = `q2$w0`.a(rowArrangement.g(), centerVertically, layoutComposer, 48)
                                            layoutComposer.x(-1323940314)
                                            val cellDensity = layoutComposer.F(LocalDensity)
                                            val cellDirection = layoutComposer.F(LocalLayoutDirection)
                                            val cellViewConfiguration = layoutComposer.F(LocalViewConfiguration)
                                            val cellFactory = rowNodeCompanion.a()
                                            val cellMaterializer = x_2.b(cellModifier)
                                            if (layoutComposer.l() !is i0.f_2) {
                                                i_2.c()
                                            }
                                            layoutComposer.D()
                                            if (layoutComposer.f()) {
                                                layoutComposer.p(cellFactory)
                                            } else {
                                                layoutComposer.q()
                                            }
                                            layoutComposer.E()
                                            val cellUpdater = j2_2.a(layoutComposer)
                                            j2_2.c(cellUpdater, cellPolicy, rowNodeCompanion.d())
                                            j2_2.c(cellUpdater, cellDensity, rowNodeCompanion.b())
                                            j2_2.c(cellUpdater, cellDirection, rowNodeCompanion.c())
                                            j2_2.c(cellUpdater, cellViewConfiguration, rowNodeCompanion.f())
                                            layoutComposer.c()
                                            cellMaterializer.invoke(o1_2.a(o1_2.b(layoutComposer)), layoutComposer, 0)
                                            layoutComposer.x(2058660585)
                                            layoutComposer.x(-678309503)
                                            val bulletColor = ThemeColors.bullet()
                                            val cellAlignCompanion = g2.f_2.b
                                            val bulletAlign = cellAlignCompanion.f()
                                            val bulletStyle = ThemeTypography.bodyText()
                                            val cellTheme = i1_2.a
                                            val bulletBackground = `n2$f`.c(rowBase, cellTheme.a(layoutComposer, 8).l(), x.g_2.f())
                                            val bulletSize = 5f
                                            j3_2.c(
                                                " ", `q2$a1`.A(`q2$a1`.o(bulletBackground, h_2.o(bulletSize)), h_2.o(bulletSize)),
                                                bulletColor, 0L, null, null, null, 0L, null, g2.f_2.g(bulletAlign), 0L, 0, false, 0, null,
                                                bulletStyle, layoutComposer, 6, 0, 32248
                                            )
                                            `q2$d1`.a(`q2$a1`.A(rowBase, h_2.o(smallSpacing)), layoutComposer, 6)
                                            // The second cell's text starts with a space, so it is
                                            // not identical to the first cell's formatting.
                                            j3_2.c(
                                                " ${testSeriesData.features?.get(featureIndex)}", null,
                                                cellTheme.a(layoutComposer, 8).i(), 0L, null, null, null, 0L, null,
                                                g2.f_2.g(cellAlignCompanion.f()), 0L, 0, false, 0, null,
                                                ThemeTypography.bodyText(), layoutComposer, 0, 0, 32250
                                            )
                                            layoutComposer.O()
                                            layoutComposer.O()
                                            layoutComposer.s()
                                            layoutComposer.O()
                                            layoutComposer.O()
                                        }
                                        // Worked example with 3 features: lastRow is 0 + 4 / 2 - 1
                                        // = 1. Row 0 draws indices 0 and 1. Row 1 draws index 2
                                        // and skips index 3, because 3 is not below 3. With a null
                                        // or empty list, lastRow is -1 and no row is created.
                                        featureIndex++
                                        layoutComposer.O()
                                        layoutComposer.O()
                                        layoutComposer.s()
                                        layoutComposer.O()
                                        layoutComposer.O()
                                    }
                                    // This call closes the group opened before the feature loop,
                                    // after every row has been emitted.
                                    layoutComposer.O()
                                    val footerModifier = u0.g_2.c0
                                    val footerStart = h_2.o(textPadding)
                                    val footerEnd = h_2.o(textPadding)
                                    // The second dotted divider uses the same 10 dp DottedShape
                                    // and 16 dp side padding as the first, with 4 dp above instead
                                    // of 10 dp below.
                                    k0_2.a(
                                        w0.d_2.a(
                                            `q2$n0`.m(footerModifier, footerStart, h_2.o(smallGap), footerEnd, 0f, 8, null),
                                            DottedShape(h_2.o(smallSpacing), null)
                                        ),
                                        0L, 0f, 0f, layoutComposer, 0, 14
                                    )
                                    // Example: goalTitle "Banking" gives "Included in Banking
                                    // ZalteTia".
                                    val includedText = "Included in " + goalData.goalTitle + " ZalteTia"
                                    val footerTheme = i1_2.a
                                    // includedColor comes from ThemeColors.highlightText, which
                                    // receives the current theme colours and the composer.
                                    val includedColor = ThemeColors.highlightText(footerTheme.a(layoutComposer, 8), layoutComposer, 0)
                                    val includedAlign = g2.f_2.b.f()
                                    val includedStyle = ThemeTypography.captionText()
                                    // The goal line has 16 dp padding above it and separates the
                                    // divider from the button.
                                    j3_2.c(
                                        includedText, `q2$n0`.m(footerModifier, 0f, h_2.o(textPadding), 0f, 0f, 13, null),
                                        includedColor, 0L, null, null, null, 0L, null, g2.f_2.g(includedAlign), 0L, 0, false, 0, null,
                                        includedStyle, layoutComposer, 48, 0, 32248
                                    )
                                    // The button is padded by 16 dp on all sides before filling
                                    // the width, so its visible width is the column width minus 32
                                    // dp.
                                    val buttonModifier = `q2$a1`.D(
                                        `q2$a1`.n(`q2$n0`.i(footerModifier, h_2.o(textPadding)), 0f, 1, null),
                                        null, false, 3, null
                                    )
                                    val buttonDefaults = a0.k.a
                                    // The button background uses the same theme colour as the
                                    // bullets and the solid header box.
                                    val buttonColors = buttonDefaults.a(footerTheme.a(layoutComposer, 8).l(), 0L, 0L, 0L, layoutComposer, 32768, 14)
                                    val buttonShape = x.g_2.c(h_2.o(8f))
                                    // Elevation is set to 0 dp, so the button draws no shadow.
                                    val buttonElevation = buttonDefaults.b(h_2.o(0f), 0f, 0f, 0f, 0f, layoutComposer, 262150, 30)
                                    // The button content has 10 dp padding on each side.
                                    val buttonPadding = `q2$n0`.d(
                                        h_2.o(smallSpacing), h_2.o(smallSpacing), h_2.o(smallSpacing), h_2.o(smallSpacing)
                                    )
                                    a0.m_2.a(
                                        {
                                            // Order on click: the caller's onClick runs first,
                                            // then the goal page opens, then the event is tracked.
                                            // This handler does not call dismiss itself.
                                            onClick.invoke()
                                            // The goal page receives goalId, goalTitle, the screen
                                            // string passed into this method and the context
                                            // captured at the top.
                                            GoalPageLauncher.launch(goalData.goalId, goalData.goalTitle, screen, context)
                                            // The click event is tracked with the goal title, the
                                            // context and the same string in both label slots.
                                            JoinDialogEvents.trackClick(goalData.goalTitle, context, "JoinZalteTia", "JoinZalteTia")
                                        },
                                        buttonModifier, false, null, buttonElevation, buttonShape, null, buttonColors, buttonPadding,
                                        p0.c_2.b(layoutComposer, -1950210121, true, { buttonScope: `q2$y0`, buttonComposer: i0.j, buttonChanged: Int ->
                                            if ((buttonChanged and 0x51) == 16 && buttonComposer.j()) {
                                                buttonComposer.H()
                                            } else {
                                                // showPrice is true only when every link from
                                                // goalInfo through plan is non-null and
                                                // isPriceVisible is exactly true. A null anywhere,
                                                // or false, falls back to "Join Now". Otherwise the
                                                // label reads "Join " + goalTitle + " ZalteTia
                                                // @ ₹" + cost.
                                                val showPrice = goalData.goalInfo?.pricing?.plan?.isPriceVisible == true
                                                // Example: goalTitle "Banking", cost 499 and
                                                // isPriceVisible true give "Join Banking ZalteTia @
                                                // ₹499". If any link in the chain is null, the label
                                                // is "Join Now".
                                                j3_2.c(
                                                    if (showPrice) {
                                                        "Join " + goalData.goalTitle + " ZalteTia @ \u20b9" + goalData.goalInfo.pricing.plan.cost
                                                    } else {
                                                        "Join Now"
                                                    },
                                                    null, i1_2.a.a(buttonComposer, 8).h(), 0L, null, null, null, 0L, null,
                                                    g2.f_2.g(g2.f_2.b.a()), 0L, 0, false, 0, null,
                                                    ThemeTypography.buttonText(), buttonComposer, 0, 0, 32250
                                                )
                                            }
                                        }) as (`q2$y0`, i0.j, Int) -> Unit,
                                        layoutComposer, 905969712, 76
                                    )
                                    layoutComposer.O()
                                    layoutComposer.O()
                                    layoutComposer.s()
                                    layoutComposer.O()
                                    layoutComposer.O()
                                }
                                // If declaring the content changed the scope's helpers hash since
                                // it was captured, onHelpersChanged is invoked so the measure
                                // policy can react.
                                if (constraintScope.h() != helpersHashCode) {
                                    onHelpersChanged.invoke()
                                }
                            }
                        }) as (i0.j, Int) -> Unit,
                        measurePolicy, cardComposer, 48, 0
                    )
                    // This call closes the group opened at the start of the card content, after
                    // the constraint layout has been emitted.
                    cardComposer.O()
                }
            }) as (i0.j, Int) -> Unit,
            rootComposer, 1572864, 56
        )
        // A second 16 dp-sized element follows the card and mirrors the gap above it.
        `q2$d1`.a(`q2$a1`.o(modifier, h_2.o(sidePadding)), rootComposer, 6)
        rootComposer.O()
        rootComposer.O()
        rootComposer.s()
        rootComposer.O()
        rootComposer.O()
        // If a restart scope exists, it receives a lambda that calls joinDialogContent again with
        // the same arguments and changed or 1; for example, changed 6 becomes 7 and changed 1
        // stays 1. When the scope is null, nothing is registered.
        val scope = rootComposer.m()
        scope?.a { restartComposer: i0.j, _: Int ->
            joinDialogContent(viewModel, dialogFragment, testSeriesData, goalData, screen, onClick, restartComposer, changed or 1)
        }
    }
}
