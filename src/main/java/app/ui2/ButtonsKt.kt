/*
 * Composable Material buttons that each put an optional icon, a fixed-width spacer and a text
 * label side by side in the button's row content. Most wrap `Button`; `OutlinedIconTextButton`
 * uses `OutlinedButton`, and `PlainTextButton` and `PlainIconTextButton` use `TextButton`. The
 * functions differ only in shape, padding, sizes, colours and which modifier reaches the button or
 * the label. They share no state and can be called in any order. A parameter's name does not
 * reliably say what it paints, so check where each colour goes before changing a call site.
 */
package app.ui2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import app.compose.AppTextStyles
import app.compose.ThemeColors

/**
 * Fills the button with `color` and draws the text in `MaterialTheme.colors.onSurface`. The icon has no
 * tint, so it takes the content colour that `Button` derives from `color`.
 */
@Composable
fun IconTextButton(
    text: String,
    @DrawableRes iconRes: Int = R.drawable.ic_add,
    color: Color = MaterialTheme.colors.secondary,
    onClick: () -> Unit
) {
    // With a 24dp icon and 12dp top and bottom padding, the button is at least 48dp tall.
    // RoundedCornerShape clamps a 40dp corner to half the smaller side, so the ends come out fully
    // round.
    Button(
        onClick = { onClick.invoke() },
        shape = RoundedCornerShape(40.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = color),
        contentPadding = PaddingValues(start = 26.dp, top = 12.dp, end = 26.dp, bottom = 12.dp)
    ) {
        // A null contentDescription makes accessibility services skip the icon. The Text is then
        // the only spoken label.
        Icon(painterResource(id = iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            color = MaterialTheme.colors.onSurface,
            style = AppTextStyles.body
        )
    }
}

/**
 * `color` fills the button, and the parameter named `backgroundColor` colours the label text.
 * `modifier` is applied to the Button itself.
 */
@Composable
fun ModifiedIconTextButton(text: String,
                   @DrawableRes iconRes: Int = R.drawable.ic_add,
                   color: Color = MaterialTheme.colors.secondary,
                   backgroundColor: Color = ThemeColors.getSwatch9(),
                   modifier : Modifier = Modifier,
                   onClick: () -> Unit) {
    Button(
        onClick = { onClick.invoke() }, modifier = modifier,
        shape = RoundedCornerShape(40.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = color),
        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
    ) {
        Icon(painterResource(id = iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
        Spacer(modifier = Modifier.width(8.dp))
        // No style is given here, so the label takes the text style that Material Button provides
        // to its content (`typography.button`), not AppTextStyles.
        Text(text = text, color = backgroundColor)
    }
}

/**
 * `buttonModifier` sizes and places the button, while `modifier` only reaches the label. `color`
 * is the fill and `backgroundColor` is the text colour.
 */
@Composable
fun PaddedIconTextButton(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int? = null,
    padding: PaddingValues = PaddingValues(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp),
    color: Color = MaterialTheme.colors.secondary,
    backgroundColor: Color = MaterialTheme.colors.onSecondary,
    buttonModifier : Modifier = Modifier,
    onClick: () -> Unit
) {
    Button(
        onClick = { onClick.invoke() }, modifier = buttonModifier,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = color),
        contentPadding = padding
    ) {
        // When `iconRes` is null, both the icon and its 10dp spacer are omitted, so the label
        // starts right at the content padding.
        if(iconRes != null) {
            Icon(painterResource(id = iconRes), contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(modifier = Modifier.width(10.dp))
        }
        Text(text = text, color = backgroundColor, style = AppTextStyles.body, modifier = modifier)
    }
}

/**
 * `padding` is one Dp applied to all four sides. With the default of 0.dp, the content sits
 * against the edges, but Button still keeps its default minimum size. `elevation` and `shape` are
 * passed through unchanged.
 */
@Composable
fun ShapedIconTextButton(
    buttonModifier : Modifier = Modifier,
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int? = null,
    color: Color = MaterialTheme.colors.secondary,
    shape: Shape = RoundedCornerShape(8.dp),
    backgroundColor: Color = MaterialTheme.colors.onSecondary,
    elevation: ButtonElevation = ButtonDefaults.elevation(),
    padding: Dp = 0.dp,
    onClick: () -> Unit
) {
    Button(
        onClick = { onClick.invoke() }, modifier = buttonModifier,
        elevation = elevation,
        shape = shape,
        contentPadding = PaddingValues(padding),
        colors = ButtonDefaults.buttonColors(backgroundColor = color)
    ) {
        if(iconRes != null) {
            // The tint is fixed to `MaterialTheme.colors.onSecondary`, whatever `color` or
            // `backgroundColor` are passed.
            Icon(
                painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colors.onSecondary
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
        // The label is coloured by `backgroundColor`, and its text is centred inside whatever
        // width `modifier` gives it.
        Text(
            text = text,
            color = backgroundColor,
            textAlign = TextAlign.Center,
            style = AppTextStyles.body,
            modifier = modifier
        )
    }
}

/**
 * This is the small variant, with a 4dp radius, 8dp by 4dp padding, a 14dp icon, a 5dp gap and
 * bodySmall text. `modifier` goes to the button, not the label.
 */
@Composable
fun CompactIconTextButton(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int? = null,
    padding: PaddingValues = PaddingValues(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
    color: Color = MaterialTheme.colors.secondary,
    backgroundColor: Color = ThemeColors.getSwatch9(),
    onClick: () -> Unit
) {
    Button(
        onClick = { onClick.invoke() }, modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = color),
        contentPadding = padding
    ) {
        if(iconRes != null) {
            Icon(painterResource(id = iconRes), contentDescription = null, modifier = Modifier.size(14.dp))
            Spacer(modifier = Modifier.width(5.dp))
        }
        // The untinted icon above follows the content colour derived from `color`, while the label
        // uses `backgroundColor`. The two can therefore differ.
        Text(text = text, color = backgroundColor, style = AppTextStyles.bodySmall)
    }
}

/**
 * Passing `selected = false` disables the button, so taps no longer reach `onClick`. Without
 * `unselectedBackgroundColor`, the fill falls back to Material's default disabled background.
 */
@Composable
fun ToggleIconTextButton(
    buttonModifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int? = null,
    padding: PaddingValues = PaddingValues(0.dp),
    color: Color = MaterialTheme.colors.secondary,
    backgroundColor: Color = MaterialTheme.colors.onSecondary,
    selected : Boolean = true,
    modifier: Modifier = Modifier,
    unselectedBackgroundColor: Color? = null,
    onClick: () -> Unit
) {
    // Disabled state is the only visual sign of `selected`; unselectedBackgroundColor, when given,
    // is the fill it then shows.
    Button(
        onClick = { onClick.invoke() }, modifier = buttonModifier,
        enabled = selected,
        shape = RoundedCornerShape(6.dp),
        colors = if (unselectedBackgroundColor == null) ButtonDefaults.buttonColors(backgroundColor = color)
        else ButtonDefaults.buttonColors(backgroundColor = color, disabledBackgroundColor = unselectedBackgroundColor),
        contentPadding = padding
    ) {
        // The icon has no tint, so it follows the button's content colour, which switches to the
        // disabled content colour when `selected` is false.
        if(iconRes != null) {
            Icon(painterResource(id = iconRes), contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(modifier = Modifier.width(6.dp))
        }
        // The label colour is explicit, so it stays `backgroundColor` in both the selected and
        // unselected states.
        Text(
            text = text,
            color = backgroundColor,
            textAlign = TextAlign.Center,
            style = AppTextStyles.bodyLarge,
            modifier = modifier
        )
    }
}

/**
 * `color` sets both the 1dp outline and the label, but not the untinted icon. The icon takes
 * OutlinedButton's own default content colour.
 */
@Composable
fun OutlinedIconTextButton(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int? = null,
    color: Color = MaterialTheme.colors.secondaryVariant,
    onClick: () -> Unit)
{
    // `modifier` is passed by position into OutlinedButton's second parameter, so it applies to
    // the button.
    OutlinedButton(
        onClick = { onClick.invoke() }, modifier,
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, color),
        contentPadding = PaddingValues(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
    ) {
        if (iconRes != null) {
            Icon(painterResource(id = iconRes), contentDescription = null, modifier = Modifier.size(14.dp))
            Spacer(modifier = Modifier.width(5.dp))
        }
        // The label gets a fresh Modifier, so nothing from the caller's `modifier` reaches the
        // text.
        Text(
            text = text,
            modifier = Modifier,
            color = color,
            style = AppTextStyles.bodySmall
        )
    }
}


/**
 * Default colours cascade from one parameter to the next. For example, passing only `color = Red`
 * gives a red border, label and icon. Adding `textColor = Blue` turns both the label and the icon
 * blue, while the border stays red. Here `backgroundColor` really is the fill.
 */
@Composable
fun ColoredIconTextButton(
    buttonModifier : Modifier = Modifier,
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int? = null,
    color: Color = MaterialTheme.colors.secondaryVariant,
    backgroundColor: Color = MaterialTheme.colors.surface,
    padding: PaddingValues = PaddingValues(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
    textColor: Color = color,
    iconColor: Color = textColor,
    onClick: () -> Unit
) {
    // Elevation is zeroed, so the button sits flat and is set apart from the surface by the 1dp
    // border alone.
    Button(
        onClick = { onClick.invoke() }, modifier = buttonModifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, color),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        contentPadding = padding
    ) {
        // The explicit `iconColor` tint overrides the content colour that Button would otherwise
        // derive from `backgroundColor`.
        if(iconRes != null) {
            Icon(
                painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = iconColor
            )
            Spacer(modifier = Modifier.width(9.dp))
        }
        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            style = AppTextStyles.body,
            modifier = modifier
        )
    }
}

/**
 * The colour cascade matches ColoredIconTextButton. The differences are 6dp vertical padding, a
 * 24dp icon, a 7dp gap and bodyLarge text.
 */
@Composable
fun BorderedIconTextButton(
    buttonModifier : Modifier = Modifier,
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int? = null,
    color: Color = MaterialTheme.colors.secondaryVariant,
    backgroundColor: Color = MaterialTheme.colors.surface,
    padding: PaddingValues = PaddingValues(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
    textColor: Color = color,
    iconColor: Color = textColor,
    onClick: () -> Unit
) {
    // Both `color` for the border and `backgroundColor` for the fill apply only in the enabled
    // state. This button is always enabled.
    Button(
        onClick = { onClick.invoke() }, modifier = buttonModifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, color),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        contentPadding = padding
    ) {
        if(iconRes != null) {
            Icon(
                painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = iconColor
            )
            Spacer(modifier = Modifier.width(7.dp))
        }
        // `modifier` reaches only the label, whose text is centred within the width that modifier
        // allows.
        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            style = AppTextStyles.bodyLarge,
            modifier = modifier
        )
    }
}

/**
 * `modifier` goes to the button. `selected = false` disables it, which stops clicks and swaps the
 * fill for Material's default disabled background.
 */
@Composable
fun SelectableIconTextButton(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int? = null,
    color: Color = MaterialTheme.colors.secondaryVariant,
    backgroundColor: Color = MaterialTheme.colors.surface,
    padding: PaddingValues = PaddingValues(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
    textColor: Color = color,
    iconColor: Color = textColor,
    selected : Boolean = true,
    onClick: () -> Unit
) {
    // The border is built from a SolidColor brush of `color` and is not tied to `enabled`, so it
    // stays visible when unselected.
    Button(
        onClick = { onClick.invoke() }, modifier = modifier,
        enabled = selected,
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(1.dp, SolidColor(color)),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        contentPadding = padding
    ) {
        if(iconRes != null) {
            Icon(
                painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = iconColor
            )
            Spacer(modifier = Modifier.width(6.dp))
        }
        // The label gets a plain Modifier, and its explicit `textColor` does not dim when the
        // button is disabled.
        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            style = AppTextStyles.bodyLarge,
            modifier = Modifier
        )
    }
}

/**
 * TextButton draws no fill. The label is coloured from `MaterialTheme.colors.secondary` rather
 * than from TextButton's content colour.
 */
@Composable
fun PlainTextButton(
    text: String,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(8.dp),
    textAlign : TextAlign? = null,
    textModifier: Modifier = Modifier,
    onClick: () -> Unit)
{
    // `modifier.wrapContentHeight()` is passed by position as `TextButton`'s second parameter.
    TextButton(
        onClick = { onClick.invoke() }, modifier.wrapContentHeight(),
        contentPadding = padding
    ) {
        // A null `textAlign` leaves Text's default alignment. `textModifier` is the only way to
        // size or place the label separately from the button.
        Text(
            text = text,
            color = MaterialTheme.colors.secondary,
            style = AppTextStyles.bodySmall,
            textAlign = textAlign,
            modifier = textModifier,
        )
    }
}

/**
 * `buttonModifier` targets the TextButton and `modifier` targets the label. `iconColor` defaults
 * to `color`, so one colour styles both unless the icon is set apart.
 */
@Composable
fun PlainIconTextButton(
    buttonModifier: Modifier = Modifier,
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int? = null,
    padding: PaddingValues = PaddingValues(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
    color: Color = MaterialTheme.colors.secondaryVariant,
    iconColor: Color = color,
    onClick: () -> Unit)
{
    // The 8dp rounded shape bounds the click ripple, because TextButton paints no background of
    // its own.
    TextButton(
        onClick = { onClick.invoke() }, modifier = buttonModifier,
        shape = RoundedCornerShape(8.dp),
        contentPadding = padding
    ) {
        if (iconRes != null) {
            Icon(
                painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = iconColor
            )
            Spacer(modifier = Modifier.width(9.dp))
        }
        // The label is centred, in bodyText style, and coloured by `color`, which overrides
        // TextButton's default content colour.
        Text(
            text = text,
            color = color,
            textAlign = TextAlign.Center,
            style = AppTextStyles.body,
            modifier = modifier
        )
    }
}
