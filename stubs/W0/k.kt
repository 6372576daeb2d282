// Stand-in for the obfuscated library name W0.k: ui.text's TextDecoration companion.
package W0

import androidx.compose.ui.text.style.TextDecoration

object k {
    object b {
        fun d() = TextDecoration.Underline
    }
}
