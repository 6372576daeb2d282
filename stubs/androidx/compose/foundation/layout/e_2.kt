// Stand-in for the obfuscated library name androidx.compose.foundation.layout.e_2, the size
// modifiers in compiled form, handing on to the real ones.
package androidx.compose.foundation.layout

import O.given
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object e_2 {
    fun c(modifier: Modifier, fraction: Float, defaults: Int, marker: Any?) =
        modifier.fillMaxSize(if (defaults.given(0)) fraction else 1f)

    fun e(modifier: Modifier, fraction: Float = 1f, defaults: Int = 0, marker: Any? = null) =
        modifier.fillMaxWidth(if (defaults.given(0)) fraction else 1f)

    fun d(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)
    fun k(modifier: Modifier, size: Dp) = modifier.size(size)
    fun f(modifier: Modifier, height: Dp) = modifier.height(height)
    fun o(modifier: Modifier, width: Dp) = modifier.width(width)
}
