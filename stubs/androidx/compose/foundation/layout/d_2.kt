// Stand-in for the obfuscated library name androidx.compose.foundation.layout.d_2, the padding
// modifiers in compiled form, handing on to the real ones.
package androidx.compose.foundation.layout

import O.given
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object d_2 {
    fun h(modifier: Modifier, padding: PaddingValues) = modifier.padding(padding)

    fun k(modifier: Modifier, horizontal: Float, vertical: Dp, defaults: Int, marker: Any?) =
        modifier.padding(horizontal = if (defaults.given(0)) Dp(horizontal) else Dp(0f), vertical = vertical)

    fun i(modifier: Modifier, all: Dp) = modifier.padding(all)
    fun m(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp) = modifier.padding(start, top, end, bottom)
}
