// Stand-in for the obfuscated library name b0.e_2: ui's Alignment companion.
package b0

import androidx.compose.ui.Alignment

object e_2 {
    object a {
        fun f() = Alignment.CenterHorizontally
        fun k() = Alignment.Top
        fun h() = Alignment.CenterVertically
        fun d() = Alignment.Center
        fun j() = Alignment.Start
        fun n() = Alignment.TopStart
    }
}
