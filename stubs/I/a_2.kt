// Stand-in for the obfuscated library name I.a_2: the material icon ArrowBack (auto-mirrored).
package I

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

object a_2 {
    fun a(icons: Icons.AutoMirrored.Filled) = icons.ArrowBack
}
