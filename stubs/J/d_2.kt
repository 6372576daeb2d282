// Stand-in for the obfuscated library name J.d_2: the material icon Edit.
package J

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit

object d_2 {
    fun a(icons: Icons.Filled) = icons.Edit
}
