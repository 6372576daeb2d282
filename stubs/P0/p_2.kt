// Stand-in for the obfuscated library name P0.p_2: ui.text's FontWeight companion.
package P0

import androidx.compose.ui.text.font.FontWeight

object p_2 {
    object p {
        fun a() = FontWeight.Bold
    }
}
