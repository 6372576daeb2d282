// Stand-in for the obfuscated library name H.a_2: the material icons' Icons.AutoMirrored.Filled.
package H

import androidx.compose.material.icons.Icons

object a_2 {
    val a = Icons.AutoMirrored.Filled
}
