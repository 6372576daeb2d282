// Stand-in for the obfuscated library name J.c_2: a material icon, QrCodeScanner, for the header
// of the select-image screen.
package J

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner

object c_2 {
    fun a(icons: Icons.Filled) = icons.QrCodeScanner
}
