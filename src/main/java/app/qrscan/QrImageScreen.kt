/*
 * Shows a picture the user picks, reads a QR code from it and offers to store the result as a
 * note. The picker decodes the chosen content into a bitmap and hands the Uri and the bitmap to
 * onImagePicked. The caller's uri then drives a second decode, remembered per uri, and the decoded
 * text is remembered per picture. A picture without a readable code shows a snackbar once per
 * picture. The save button is enabled only while there is text and no save is running.
 */
package app.qrscan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.nav2.compose
import app.nav2.PreviewComposables
import app.utils.QRCodeProcessor
import app.viewmodel.NotesViewModel

/**
 * Reads the QR code in a picture from the device. The picker hands the picture to onImagePicked,
 * whose owner passes its Uri back as uri; a picture with no code is reported in snackbarState.
 */
@Composable
fun QrImageScreen(
    uri: Uri?,
    onImagePicked: (Uri, Bitmap) -> Unit,
    snackbarState: SnackbarHostState,
    navController: NavController,
    viewModel: NotesViewModel
) {
    // The context is captured by the picker callback and by loadPicture, which need it to reach
    // the content resolver.
    val context = LocalContext.current
    // The message is read here during composition because the LaunchedEffect body is not
    // composable and cannot call stringResource.
    val noQrCode = stringResource(R.string.no_qr_code)
    // A cancelled pick (a null Uri), or content that fails to open or decode, never reaches
    // onImagePicked.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { picked: Uri? ->
        picked?.let { loadPicture(context, it) }?.let { onImagePicked(picked, it) }
    }
    // Keyed on uri, so the picture is decoded again only when the caller supplies a new Uri; a
    // null uri gives no picture.
    val picture = remember(uri) { uri?.let { loadPicture(context, it) } }
    // The QR code is decoded once per picture. Null means there is no picture or no readable code.
    val text = remember(picture) { picture?.let { QRCodeProcessor.readQrCode(it) } }
    // This is set through the lambda passed to processScanResult, and while it is true the save
    // button is disabled.
    var isProcessing by remember { mutableStateOf(false) }

    // Keyed on picture, so the message appears once for each new picture without a readable code,
    // not on every recomposition.
    LaunchedEffect(picture) {
        if (picture != null && text == null) snackbarState.showSnackbar(noQrCode)
    }

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PreviewComposables.header()
        // With no picture yet, placeholder image and hint composables take the picture's place.
        if (picture == null) {
            PreviewComposables.image()
            PreviewComposables.hint()
        } else {
            Image(picture.asImageBitmap(), stringResource(R.string.image_description), Modifier.size(200.dp))
        }
        // The decoded text is shown only when a code was read.
        text?.let { Text(it) }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // The picker offers only image MIME types.
            TextButton(onClick = { picker.launch("image/*") }, content = PreviewComposables.textButton)
            // Enabled only when a code was read and no save is running.
            OutlinedButton(
                // Stored the way the reader stores a scan: the text, the picture and, for a web URL, the URL.
                onClick = { processScanResult({ isProcessing = it }, picture, text, viewModel, navController) },
                enabled = text != null && !isProcessing,
                content = PreviewComposables.outlinedTextButton
            )
        }
    }
}

// The compiled-form entry that NavigationHost calls with its composer. Its JVM name differs from
// the composable's own compiled form, which has the same parameters.
@JvmName("QrImageScreenEntry")
fun QrImageScreen(
    uri: Uri?, onImagePicked: (Uri, Bitmap) -> Unit, snackbarState: SnackbarHostState, navController: NavController,
    viewModel: NotesViewModel, composer: Composer, changed: Int
) = composer.compose { QrImageScreen(uri, onImagePicked, snackbarState, navController, viewModel) }

/**
 * Returns null when the resolver cannot open the Uri or the stream does not decode as a bitmap.
 * use closes the stream in every case, including on an exception.
 */
private fun loadPicture(context: Context, uri: Uri): Bitmap? =
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
