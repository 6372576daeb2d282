// Stand-in for the obfuscated library name H.b_2: the material icons' Icons.Default.
package H

import androidx.compose.material.icons.Icons

object b_2 {
    object a {
        fun a() = Icons.Default
    }
}
