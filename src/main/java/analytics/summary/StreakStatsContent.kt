/*
 * Emits the inner stats grid of the study streak card. It draws the ic_streak_fire icon, a title
 * column that also hosts StreakBadgeContent through ConditionalContainer, and two columns for the
 * current and longest streak texts from StudyStreakUiData. The four children are placed through
 * references taken from the l_2 scope. Each child's constraint object is rebuilt only when a
 * reference it depends on reports a change. After emission, the callback passed in runs if the
 * value read from state.h() differs from the one read before. The three columns repeat one node
 * setup sequence, so their x, D, s and O calls must keep the same order and count.
 */
package analytics.summary

import a0.e1_2
import a0.i1_2
import a0.j3_2
import androidx.compose.ui.platform.i2_2
import androidx.compose.ui.platform.o0_2
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import com.dornerio.tbapp.resource_module.R
import components.ConditionalContainer
import i0.i_2
import i0.j
import i0.j2_2
import i0.o1_2
import i0.w1_2
import j2.h_2
import j2.r_2
import l2.l_2
import n1.x_2
import theme.AppColors
import theme.AppTypography
import modifiers.g_2
import unnamed.`q2$a1`
import unnamed.`q2$e`
import unnamed.`q2$n0`
import unnamed.`q2$q`
import viewmodel.CountDownTimerViewModel

/**
 * StudyStreakCardContent builds this with the nested stats scope, 0 for changedFlags, the second
 * value returned by l2.j.f as onHidden, the countdown view model and the card data.
 */
class StreakStatsContent(
    private val state: l_2,
    private val changedFlags: Int,
    private val onHidden: () -> Unit,
    private val countDown: CountDownTimerViewModel?,
    private val data: StudyStreakUiData
) : Function2<j, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: j, changed: Int) {
        // Skip test: changed and 0xb must equal exactly 2. For changed = 2 the xor gives 0, so
        // when composer.j() is also true only composer.H() runs. For changed = 3 the xor gives 1
        // and the content is emitted.
        if (((changed and 0xb) xor 2) == 0 && composer.j()) {
            composer.H()
        } else {
            // Read before emission and compared with a second state.h() read at the end; a
            // difference triggers onHidden.
            val previousHeight = state.h()
            state.i()
            val scope = state
            // Takes the 0x70 bits of changedFlags shifted right by 3 and adds 8. With changedFlags
            // = 0 this is 8; 8 and 0xe is 8, so scopeChanged stays 8. Then 8 and 0x5b is 8, not
            // 18, so the children are emitted.
            val scopeFlags = ((changedFlags shr 3) and 0x70) or 8
            val scopeChanged = if ((scopeFlags and 0xe) == 0) scopeFlags or (if (composer.P(scope)) 4 else 2) else scopeFlags
            if ((scopeChanged and 0x5b) == 18 && composer.j()) {
                composer.H()
            } else {
                // m() yields the four references in the order a, b, c, d. The assignments below
                // fix which child uses which, and the constraint objects refer to them by these
                // roles.
                val refs = scope.m()
                val iconRef = refs.a()
                val titleRef = refs.b()
                val currentStreakRef = refs.c()
                val longestStreakRef = refs.d()
                // Same string resource as the title text below; here it is passed to e1_2.a
                // together with the icon and the tint.
                val streakIcon = s1.c_2.c(R.drawable.ic_streak_fire, composer, 0)
                val iconTint = AppColors.streakIconTint()
                val titleRes = R.string.study_streak_title
                val iconTitle = s1.d_2.b(titleRes, composer, 0)
                val companion = g_2.c0
                // The same 18f value goes through h_2.o to both q2$a1.A and q2$a1.o, and the
                // result is tied to iconRef with the fixed StreakIconConstraints.
                val iconSize = 18f
                e1_2.a(
                    streakIcon,
                    iconTitle,
                    scope.k(`q2$a1`.o(`q2$a1`.A(companion, h_2.o(iconSize)), h_2.o(iconSize)), iconRef, StreakIconConstraints),
                    iconTint,
                    composer,
                    8,
                    0
                )

                // Title column
                composer.x(511388516)
                // The title constraints read iconRef and currentStreakRef, so a change in either
                // must rebuild them; otherwise the object returned by y() is reused.
                val titleChanged = composer.P(iconRef) or composer.P(currentStreakRef)
                var titleConstraints = composer.y()
                // y() returning the j.a.a() value also forces a new object, which is then passed
                // to r().
                if (titleChanged || titleConstraints === j.a.a()) {
                    titleConstraints = StreakTitleConstraints(iconRef, currentStreakRef)
                    composer.r(titleConstraints)
                }
                composer.O()
                // The cast is unchecked: the object from y() is assumed to be the
                // StreakTitleConstraints stored above.
                val titleModifier = scope.k(companion, titleRef, titleConstraints as (Any?) -> Unit)
                composer.x(-483455358)
                val arrangement = `q2$e`.a
                val verticalArrangement = arrangement.h()
                val alignment = u0.a_2.a
                // Uses vertical arrangement h() with alignment k() and flag 0; the two value
                // columns use alignment g() and flag 48 instead.
                val titlePolicy = `q2$q`.a(verticalArrangement, alignment.k(), composer, 0)
                composer.x(-1323940314)
                val titleDensity: j2.e_2 = composer.F(o0_2.e())
                val titleDirection: r_2 = composer.F(o0_2.j())
                val titleViewConfiguration: i2_2 = composer.F(o0_2.n())
                val node = p1.a_2.V
                val titleFactory = node.a()
                val titleContent = x_2.b(titleModifier)
                // If l() is not an i0.f_2, i_2.c() runs before the node steps continue.
                if (composer.l() !is i0.f_2<*>) {
                    i_2.c()
                }
                composer.D()
                // f() chooses between p(), which receives the factory from node.a(), and q().
                if (composer.f()) {
                    composer.p(titleFactory)
                } else {
                    composer.q()
                }
                composer.E()
                // The policy, density, direction and view configuration are paired with node.d(),
                // b(), c() and f(), in that order; the other columns use the same pairing.
                val titleUpdater = j2_2.a(composer)
                j2_2.c(titleUpdater, titlePolicy, node.d())
                j2_2.c(titleUpdater, titleDensity, node.b())
                j2_2.c(titleUpdater, titleDirection, node.c())
                j2_2.c(titleUpdater, titleViewConfiguration, node.f())
                composer.c()
                // titleContent is the result of x_2.b on titleModifier, and it runs here, after
                // c() and before the column's children.
                titleContent.invoke(o1_2.a(o1_2.b(composer)), composer, 0)
                composer.x(2058660585)
                composer.x(-1163856341)
                val titleText = s1.d_2.b(titleRes, composer, 0)
                val titleStyle = AppTypography.titleStyle()
                val colors = i1_2.a
                val titleColor = colors.a(composer, 8).i()
                // The title text uses titleStyle and the i() colour from colors.a(composer, 8),
                // with only the companion modifier.
                j3_2.c(titleText, companion, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, composer, 48, 0, 32760)
                val countDownViewModel = countDown
                // A null countDown yields a null flow, then a null state, then a null first
                // argument to ConditionalContainer.Content. Otherwise the flow from
                // visibilityState() is passed through w1_2.b.
                val visibilityFlow = if (countDownViewModel != null) countDownViewModel.visibilityState() else null
                // The x/O pair sits outside the null check, so it runs whether or not a flow
                // exists.
                composer.x(-1906254691)
                val visibilityState = if (visibilityFlow == null) null else w1_2.b(visibilityFlow, null, composer, 8, 1)
                composer.O()
                // The badge body StreakBadgeContent(data) is wrapped by p0.c_2.b and passed along
                // with the visibility value as the first argument.
                ConditionalContainer.Content(
                    visibilityState?.value,
                    null,
                    null,
                    null,
                    p0.c_2.b(composer, 171093297, true, StreakBadgeContent(data)),
                    composer,
                    24576,
                    14
                )
                // Four O calls, one for each x call made since the column policy, with s after the
                // first two; the current and longest columns close the same way.
                composer.O()
                composer.O()
                composer.s()
                composer.O()
                composer.O()

                // Current streak column
                val currentWrapModifier = `q2$a1`.H(companion, null, false, 3, null)
                composer.x(511388516)
                // The current streak constraints depend on iconRef and longestStreakRef, so a
                // change in either rebuilds CurrentStreakConstraints.
                val currentChanged = composer.P(iconRef) or composer.P(longestStreakRef)
                var currentConstraints = composer.y()
                if (currentChanged || currentConstraints === j.a.a()) {
                    currentConstraints = CurrentStreakConstraints(iconRef, longestStreakRef)
                    composer.r(currentConstraints)
                }
                composer.O()
                val currentModifier = scope.k(currentWrapModifier, currentStreakRef, currentConstraints as (Any?) -> Unit)
                // Both value columns use alignment g() with policy flag 48, unlike the title
                // column.
                val currentAlignment = alignment.g()
                composer.x(-483455358)
                val currentPolicy = `q2$q`.a(arrangement.h(), currentAlignment, composer, 48)
                composer.x(-1323940314)
                val currentDensity: j2.e_2 = composer.F(o0_2.e())
                val currentDirection: r_2 = composer.F(o0_2.j())
                val currentViewConfiguration: i2_2 = composer.F(o0_2.n())
                val currentFactory = node.a()
                val currentContent = x_2.b(currentModifier)
                if (composer.l() !is i0.f_2<*>) {
                    i_2.c()
                }
                composer.D()
                if (composer.f()) {
                    composer.p(currentFactory)
                } else {
                    composer.q()
                }
                composer.E()
                val currentUpdater = j2_2.a(composer)
                j2_2.c(currentUpdater, currentPolicy, node.d())
                j2_2.c(currentUpdater, currentDensity, node.b())
                j2_2.c(currentUpdater, currentDirection, node.c())
                j2_2.c(currentUpdater, currentViewConfiguration, node.f())
                composer.c()
                currentContent.invoke(o1_2.a(o1_2.b(composer)), composer, 0)
                composer.x(2058660585)
                composer.x(-1163856341)
                // The label takes its colour from AppColors.labelTextColor over colors.a(composer,
                // 8), while the value below uses the plain i() colour.
                val currentLabel = s1.d_2.b(R.string.current_streak_label, composer, 0)
                val currentLabelStyle = AppTypography.bodyStyle()
                j3_2.c(currentLabel, companion, AppColors.labelTextColor(colors.a(composer, 8), composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, currentLabelStyle, composer, 48, 0, 32760)
                val currentStreakText = data.currentStreakText
                // Only the second value is set, to h_2.o(2f); the longest column builds the same
                // modifier for its value.
                val currentValueModifier = `q2$n0`.m(companion, 0.0f, h_2.o(2f), 0.0f, 0.0f, 13, null)
                val currentValueStyle = AppTypography.bodyStyle()
                j3_2.c(currentStreakText, currentValueModifier, colors.a(composer, 8).i(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, currentValueStyle, composer, 48, 0, 32760)
                composer.O()
                composer.O()
                composer.s()
                composer.O()
                composer.O()

                // Longest streak column
                val longestWrapModifier = `q2$a1`.H(companion, null, false, 3, null)
                composer.x(1157296644)
                // The longest streak constraints depend only on iconRef, so P(iconRef) alone
                // decides whether LongestStreakConstraints is rebuilt.
                val longestChanged = composer.P(iconRef)
                var longestConstraints = composer.y()
                if (longestChanged || longestConstraints === j.a.a()) {
                    longestConstraints = LongestStreakConstraints(iconRef)
                    composer.r(longestConstraints)
                }
                composer.O()
                val longestModifier = scope.k(longestWrapModifier, longestStreakRef, longestConstraints as (Any?) -> Unit)
                val longestAlignment = alignment.g()
                composer.x(-483455358)
                val longestPolicy = `q2$q`.a(arrangement.h(), longestAlignment, composer, 48)
                composer.x(-1323940314)
                val longestDensity: j2.e_2 = composer.F(o0_2.e())
                val longestDirection: r_2 = composer.F(o0_2.j())
                val longestViewConfiguration: i2_2 = composer.F(o0_2.n())
                val longestFactory = node.a()
                val longestContent = x_2.b(longestModifier)
                if (composer.l() !is i0.f_2<*>) {
                    i_2.c()
                }
                composer.D()
                if (composer.f()) {
                    composer.p(longestFactory)
                } else {
                    composer.q()
                }
                composer.E()
                val longestUpdater = j2_2.a(composer)
                j2_2.c(longestUpdater, longestPolicy, node.d())
                j2_2.c(longestUpdater, longestDensity, node.b())
                j2_2.c(longestUpdater, longestDirection, node.c())
                j2_2.c(longestUpdater, longestViewConfiguration, node.f())
                composer.c()
                longestContent.invoke(o1_2.a(o1_2.b(composer)), composer, 0)
                composer.x(2058660585)
                composer.x(-1163856341)
                val longestLabel = s1.d_2.b(R.string.longest_streak_label, composer, 0)
                val longestLabelStyle = AppTypography.bodyStyle()
                j3_2.c(longestLabel, companion, AppColors.labelTextColor(colors.a(composer, 8), composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, longestLabelStyle, composer, 48, 0, 32760)
                // maxStreakText from the data fills the longest streak value.
                val maxStreakText = data.maxStreakText
                val longestValueModifier = `q2$n0`.m(companion, 0.0f, h_2.o(2f), 0.0f, 0.0f, 13, null)
                val longestValueStyle = AppTypography.bodyStyle()
                j3_2.c(maxStreakText, longestValueModifier, colors.a(composer, 8).i(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    longestValueStyle, composer, 48, 0, 32760)
                composer.O()
                composer.O()
                composer.s()
                composer.O()
                composer.O()
            }
            // onHidden runs at most once per invocation, and only when state.h() changed between
            // the two reads; it is not reached when the outer skip branch runs.
            if (state.h() != previousHeight) {
                onHidden.invoke()
            }
        }
    }
}
