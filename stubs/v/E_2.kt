// Stand-in for the obfuscated library name v.E_2: foundation.layout's PaddingValues.
package v

import androidx.compose.foundation.layout.PaddingValues

typealias E_2 = PaddingValues
