package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Fixed text styles. Plain functions, not composables, so compiled code can read them outside
 * composition.
 */
object TextStyles {
    fun titleStyle() = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)

    fun bodyStyle() = TextStyle(fontSize = 16.sp)
}
