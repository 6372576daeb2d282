// Stand-in for the obfuscated library name x.c_2: foundation's LazyItemScope.
package x

import androidx.compose.foundation.lazy.LazyItemScope

typealias c_2 = LazyItemScope
