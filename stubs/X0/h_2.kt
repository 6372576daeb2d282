// Stand-in for the obfuscated library name X0.h_2: ui.unit's Dp constructor.
package X0

import androidx.compose.ui.unit.Dp

object h_2 {
    fun g(value: Float) = Dp(value)
}
