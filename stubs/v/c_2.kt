// Stand-in for the obfuscated library name v.c_2, foundation.layout's Arrangement.
package v

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

object c_2 {
    object a {
        fun g() = Arrangement.Top
        fun e() = Arrangement.SpaceEvenly
        fun n(space: Dp) = Arrangement.spacedBy(space)
        fun b() = Arrangement.Start
        fun d() = Arrangement.SpaceBetween
    }
}
