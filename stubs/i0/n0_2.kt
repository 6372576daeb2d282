// Stand-in for the obfuscated library name i0.n0_2: ui.graphics' Color companion, each colour in
// the packed form that compiled code passes.
package i0

import androidx.compose.ui.graphics.Color

object n0_2 {
    object b {
        fun b() = Color.Blue.value.toLong()
        fun c() = Color.Gray.value.toLong()
    }
}
