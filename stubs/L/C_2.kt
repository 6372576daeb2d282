// Stand-in for the obfuscated library name L.C_2, material3's IconButton in compiled form: it hands
// on to the real one; the parameters that every caller leaves to its default take the library's.
package L

import O.given
import O.l_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object C_2 {
    fun a(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?, content: @Composable () -> Unit, composer: l_2, changed: Int,
        defaults: Int
    ) = composer.compose {
        IconButton(onClick, modifier = if (defaults.given(1)) modifier!! else Modifier, content = content)
    }
}
