/*
 * Emits the study streak card body inside the l_2 scope given as state. The body holds a stats
 * block, a row of time spent entries, an optional divider and a streak section, each tied to one
 * of four references from scope.m(). The stats block and the streak section are nested constraint
 * layouts. Each has its own measurer, scope and flag, created once through y() and r() and fed to
 * l2.j.f, whose returned pair supplies the layout policy and the callback handed to the child
 * content. The time log row depends on the stats reference, the divider on the time log, and the
 * section on the time log, the divider and showContent. After emission, onHidden runs if state.h()
 * changed.
 */
package analytics.summary

import a0.i1_2
import a0.n
import androidx.compose.ui.platform.i2_2
import androidx.compose.ui.platform.o0_2
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import i0.i_2
import i0.j
import i0.j2_2
import i0.o1_2
import i0.u0_2
import i0.w1_2
import j2.h_2
import j2.r_2
import l2.l_2
import l2.y_2
import app.course.callbacks.CourseModuleListener
import n1.x_2
import theme.AppColors
import modifiers.g_2
import unnamed.`n2$f`
import unnamed.`q2$a1`
import unnamed.`q2$e`
import unnamed.`q2$k`
import unnamed.`q2$n0`
import unnamed.`q2$w0`
import viewmodel.CountDownTimerViewModel
import z0.f1_2

/**
 * changedFlags and mask feed only flag arithmetic. showContent suppresses the divider when true
 * and is also passed to the section constraints. countDown and data go down to the stats content
 * and the time log items, and listener goes to the section content.
 */
class StudyStreakCardContent(
    private val state: l_2,
    private val changedFlags: Int,
    private val onHidden: () -> Unit,
    private val showContent: Boolean,
    private val countDown: CountDownTimerViewModel?,
    private val data: StudyStreakUiData,
    private val mask: Int,
    private val listener: CourseModuleListener
) : Function2<j, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: j, changed: Int) {
        // Same check as in StreakStatsContent: when changed and 0xb equals 2 and composer.j() is
        // true, only composer.H() runs.
        if (((changed and 0xb) xor 2) == 0 && composer.j()) {
            composer.H()
        } else {
            // Read before emission and compared with a second state.h() read at the end to decide
            // whether onHidden runs.
            val previousHeight = state.h()
            state.i()
            val scope = state
            // With changedFlags = 0x80, shifting by 3 gives 0x10, masking with 0x70 keeps 0x10,
            // and adding 8 gives 0x18 (24). Then 24 and 0x5b is 24, not 18, so the children are
            // emitted.
            val scopeFlags = ((changedFlags shr 3) and 0x70) or 8
            val scopeChanged = if ((scopeFlags and 0xe) == 0) scopeFlags or (if (composer.P(scope)) 4 else 2) else scopeFlags
            if ((scopeChanged and 0x5b) == 18 && composer.j()) {
                composer.H()
            } else {
                // Reference order a, b, c, d maps to stats, time log, divider and streak section;
                // the constraint objects below depend on this mapping.
                val refs = scope.m()
                val statsRef = refs.a()
                val timeLogRef = refs.b()
                val dividerRef = refs.c()
                val streakRef = refs.d()
                val companion = g_2.c0
                // The stats block is filled via q2$a1.n and gets the fixed StatsBlockConstraints.
                // It is then given horizontalPadding() as the first and third values and 20f as
                // the second.
                val statsModifier = scope.k(`q2$a1`.n(companion, 0.0f, 1, null), statsRef, StatsBlockConstraints)
                val statsHorizontalPadding = horizontalPadding()
                // spacing is reused later as the h_2.o value passed to the divider's n.a call.
                val spacing = 20f
                val paddedStatsModifier = `q2$n0`.m(statsModifier, statsHorizontalPadding, h_2.o(spacing), horizontalPadding(), 0.0f, 8, null)

                // Stats block laid out as a nested constraint layout
                composer.x(-270267587)
                composer.x(-3687241)
                // The measurer, scope and flag are each built only when y() returns the j.a.a()
                // value, then handed to r(). Otherwise the objects that y() returns are cast and
                // reused.
                var measurerValue = composer.y()
                val empty = j.a
                if (measurerValue === empty.a()) {
                    measurerValue = y_2()
                    composer.r(measurerValue)
                }
                composer.O()
                val measurer = measurerValue as y_2
                composer.x(-3687241)
                var statsScopeValue = composer.y()
                if (statsScopeValue === empty.a()) {
                    statsScopeValue = l_2()
                    composer.r(statsScopeValue)
                }
                composer.O()
                val statsScope = statsScopeValue as l_2
                composer.x(-3687241)
                var statsFlagValue = composer.y()
                if (statsFlagValue === empty.a()) {
                    // The flag starts as false.
                    statsFlagValue = w1_2.h(false, null, 2, null)
                    composer.r(statsFlagValue)
                }
                composer.O()
                // l2.j.f receives 257, the nested scope, the flag, the measurer and 4544, and
                // returns a pair. The first value is the layout policy; the second is passed to
                // StreakStatsContent as its onHidden callback.
                val statsLayout = l2.j.f(257, statsScope, statsFlagValue as u0_2<Boolean>, measurer, composer, 4544)
                val statsPolicy = statsLayout.first
                val statsHelpersChanged = statsLayout.second
                // The semantics setter gets the same measurer given to l2.j.f, and the content
                // gets the same statsScope, so each block keeps one matched set.
                x_2.a(
                    t1.p_2.b(paddedStatsModifier, false, StreakCardSemanticsSetter(measurer), 1, null),
                    p0.c_2.b(composer, -819894182, true, StreakStatsContent(statsScope, 0, statsHelpersChanged, countDown, data)),
                    statsPolicy,
                    composer,
                    48,
                    0
                )
                composer.O()

                composer.x(1157296644)
                val statsChanged = composer.P(statsRef)
                var timeLogConstraints = composer.y()
                // The time log row is constrained against statsRef only, so a change in statsRef
                // alone rebuilds TimeLogRowConstraints.
                if (statsChanged || timeLogConstraints === empty.a()) {
                    timeLogConstraints = TimeLogRowConstraints(statsRef)
                    composer.r(timeLogConstraints)
                }
                composer.O()
                val timeLogModifier = scope.k(companion, timeLogRef, timeLogConstraints as (Any?) -> Unit)
                val logSpacing = 12f
                // Uses 12f as the first and third values and topPadding() as the second; the
                // fourth stays 0.
                val paddedTimeLogModifier = `q2$n0`.m(timeLogModifier, h_2.o(logSpacing), topPadding(), h_2.o(logSpacing), 0.0f, 8, null)

                // Box holding the row of time spent entries
                composer.x(733328855)
                val alignment = u0.a_2.a
                // The box policy uses alignment o() and false; its only child is the row below.
                val boxPolicy = `q2$k`.h(alignment.o(), false, composer, 0)
                composer.x(-1323940314)
                val boxDensity: j2.e_2 = composer.F(o0_2.e())
                val boxDirection: r_2 = composer.F(o0_2.j())
                val boxViewConfiguration: i2_2 = composer.F(o0_2.n())
                val node = p1.a_2.V
                val boxFactory = node.a()
                // From here to the row's children, the node setup sequence from StreakStatsContent
                // runs twice: once for the box and once for the row.
                val boxContent = x_2.b(paddedTimeLogModifier)
                if (composer.l() !is i0.f_2<*>) {
                    i_2.c()
                }
                composer.D()
                if (composer.f()) {
                    composer.p(boxFactory)
                } else {
                    composer.q()
                }
                composer.E()
                val boxUpdater = j2_2.a(composer)
                j2_2.c(boxUpdater, boxPolicy, node.d())
                j2_2.c(boxUpdater, boxDensity, node.b())
                j2_2.c(boxUpdater, boxDirection, node.c())
                j2_2.c(boxUpdater, boxViewConfiguration, node.f())
                composer.c()
                boxContent.invoke(o1_2.a(o1_2.b(composer)), composer, 0)
                composer.x(2058660585)
                composer.x(-2137368960)

                // The row is filled via q2$a1.n, arranges its items with q2$e.a.d() and aligns
                // them with alignment.l().
                val rowModifier = `q2$a1`.n(companion, 0.0f, 1, null)
                val rowArrangement = `q2$e`.a.d()
                composer.x(693286680)
                val rowPolicy = `q2$w0`.a(rowArrangement, alignment.l(), composer, 6)
                composer.x(-1323940314)
                val rowDensity: j2.e_2 = composer.F(o0_2.e())
                val rowDirection: r_2 = composer.F(o0_2.j())
                val rowViewConfiguration: i2_2 = composer.F(o0_2.n())
                val rowFactory = node.a()
                val rowContent = x_2.b(rowModifier)
                if (composer.l() !is i0.f_2<*>) {
                    i_2.c()
                }
                composer.D()
                if (composer.f()) {
                    composer.p(rowFactory)
                } else {
                    composer.q()
                }
                composer.E()
                val rowUpdater = j2_2.a(composer)
                j2_2.c(rowUpdater, rowPolicy, node.d())
                j2_2.c(rowUpdater, rowDensity, node.b())
                j2_2.c(rowUpdater, rowDirection, node.c())
                j2_2.c(rowUpdater, rowViewConfiguration, node.f())
                composer.c()
                rowContent.invoke(o1_2.a(o1_2.b(composer)), composer, 0)
                composer.x(2058660585)
                composer.x(-678309503)
                composer.x(-1233327203)
                val timeSpentLog = data.timeSpentLog
                // timeSpentLog must not be null, or !! throws NullPointerException. An empty list
                // leaves the row with no children; otherwise each item is emitted in list order.
                for (item in timeSpentLog!!) {
                    // Flag for each item: mask = 0x380 (896) shifted by 3 is 112, masking with
                    // 0x70 keeps 112, and adding 8 gives 120. mask = 0 gives 8.
                    timeSpentLogItem(item, countDown, composer, ((mask shr 3) and 0x70) or 8)
                }
                // Nine O calls and two s calls follow, matching the nine x calls and two D calls
                // made since the box policy.
                composer.O()
                composer.O()
                composer.O()
                composer.s()
                composer.O()
                composer.O()
                composer.O()
                composer.O()
                composer.s()
                composer.O()
                composer.O()

                // The x/O pair encloses the if, so it runs whether or not the divider is emitted.
                composer.x(-1233326973)
                // The divider is emitted only when showContent is false; StreakSectionConstraints
                // also receives showContent.
                if (!showContent) {
                    val dividerCompanion = g_2.c0
                    composer.x(1157296644)
                    val timeLogChanged = composer.P(timeLogRef)
                    var dividerConstraints = composer.y()
                    // DividerConstraints depends on timeLogRef alone.
                    if (timeLogChanged || dividerConstraints === j.a.a()) {
                        dividerConstraints = DividerConstraints(timeLogRef)
                        composer.r(dividerConstraints)
                    }
                    composer.O()
                    // The modifier is built from inside out: attach dividerRef, fill via q2$a1.n,
                    // apply n2$f.d with dividerColor(), then q2$a1.o with h_2.o(0.5f). n.a also
                    // gets f1_2.a(), the 20f spacing and StudyStreakSingletons.dividerContent().
                    n.a(
                        `q2$a1`.o(
                            `n2$f`.d(
                                `q2$a1`.n(scope.k(dividerCompanion, dividerRef, dividerConstraints as (Any?) -> Unit), 0.0f, 1, null),
                                AppColors.dividerColor(),
                                null,
                                2,
                                null
                            ),
                            h_2.o(0.5f)
                        ),
                        f1_2.a(),
                        0L,
                        0L,
                        null,
                        h_2.o(spacing),
                        StudyStreakSingletons.dividerContent(),
                        composer,
                        1769520,
                        28
                    )
                }
                composer.O()

                val sectionCompanion = g_2.c0
                val showContentFlag: Boolean = showContent
                composer.x(1618982084)
                // P is checked on showContentFlag, timeLogRef and dividerRef, the three inputs of
                // StreakSectionConstraints, so a change in any of them rebuilds it.
                val sectionChanged = composer.P(showContentFlag) or composer.P(timeLogRef) or composer.P(dividerRef)
                var sectionConstraints = composer.y()
                if (sectionChanged || sectionConstraints === j.a.a()) {
                    sectionConstraints = StreakSectionConstraints(showContent, timeLogRef, dividerRef)
                    composer.r(sectionConstraints)
                }
                composer.O()
                // The background colour comes from AppColors.streakSectionBackground over
                // i1_2.a.a(composer, 8).
                val sectionBackground = `n2$f`.d(
                    scope.k(sectionCompanion, streakRef, sectionConstraints as (Any?) -> Unit),
                    AppColors.streakSectionBackground(i1_2.a.a(composer, 8), composer, 0),
                    null,
                    2,
                    null
                )
                val sectionHorizontalPadding = horizontalPadding()
                val sectionSpacing = 14f
                // Uses horizontalPadding() as the first and third values and 14f as the second and
                // fourth.
                val sectionModifier = `q2$n0`.l(sectionBackground, sectionHorizontalPadding, h_2.o(sectionSpacing), horizontalPadding(), h_2.o(sectionSpacing))

                // Streak section laid out as a nested constraint layout
                composer.x(-270267587)
                composer.x(-3687241)
                // Same create-once pattern as the stats block, but with separately constructed
                // objects, so each nested layout keeps its own measurer, scope and flag.
                var sectionMeasurerValue = composer.y()
                val sectionEmpty = j.a
                if (sectionMeasurerValue === sectionEmpty.a()) {
                    sectionMeasurerValue = y_2()
                    composer.r(sectionMeasurerValue)
                }
                composer.O()
                val sectionMeasurer = sectionMeasurerValue as y_2
                composer.x(-3687241)
                var sectionScopeValue = composer.y()
                if (sectionScopeValue === sectionEmpty.a()) {
                    sectionScopeValue = l_2()
                    composer.r(sectionScopeValue)
                }
                composer.O()
                val sectionScope = sectionScopeValue as l_2
                composer.x(-3687241)
                var sectionFlagValue = composer.y()
                if (sectionFlagValue === sectionEmpty.a()) {
                    sectionFlagValue = w1_2.h(false, null, 2, null)
                    composer.r(sectionFlagValue)
                }
                composer.O()
                // The second value of the pair goes to StreakSectionContent, together with data
                // and listener.
                val sectionLayout = l2.j.f(257, sectionScope, sectionFlagValue as u0_2<Boolean>, sectionMeasurer, composer, 4544)
                val sectionPolicy = sectionLayout.first
                val sectionHelpersChanged = sectionLayout.second
                // StreakSectionSemanticsSetter receives the section measurer, just as the stats
                // block's setter receives its own.
                x_2.a(
                    t1.p_2.b(sectionModifier, false, StreakSectionSemanticsSetter(sectionMeasurer), 1, null),
                    p0.c_2.b(composer, -819894182, true, StreakSectionContent(sectionScope, 0, sectionHelpersChanged, data, listener)),
                    sectionPolicy,
                    composer,
                    48,
                    0
                )
                composer.O()
            }
            // Reached only from the outer else branch; onHidden runs once if state.h() differs
            // from the earlier read.
            if (state.h() != previousHeight) {
                onHidden.invoke()
            }
        }
    }
}
