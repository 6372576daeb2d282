package components

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import app.R

object ImageComponents {
    /**
     * The image held in bytes, or the placeholder picture when there are none or they don't decode;
     * either one calls onClick when tapped.
     */
    @Composable
    fun ClickableImage(bytes: ByteArray?, onClick: () -> Unit, contentDescription: String?, modifier: Modifier = Modifier) {
        val bitmap = remember(bytes) { bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } }
        val clickable = modifier.clickable(onClick = onClick)
        if (bitmap != null) {
            Image(bitmap.asImageBitmap(), contentDescription, clickable)
        } else {
            // The placeholder shows what it stands for under it.
            Column(clickable, horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painterResource(R.drawable.image), contentDescription, Modifier.weight(1f).fillMaxWidth())
                contentDescription?.let { Text(it) }
            }
        }
    }
}
