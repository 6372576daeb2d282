/*
 * Shows a QR scanning screen that starts a barcode scan, shows the scanned text with a QR image
 * made from it, and saves the pair as a Note. Tapping the prompt image starts the scanner. When it
 * returns, onScanResult writes the text and bitmap into remembered state, and the screen
 * recomposes into the result view. Save hands that state to processScanResult. It builds the Note,
 * inserts it on an IO coroutine, then switches to Main to clear the busy flag and navigate. The
 * top-level helpers get setter lambdas rather than the state itself, so all writes go through the
 * composable's delegated vars.
 */
package app.qrscan

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.R
import app.nav2.compose
import app.notes.model.Note
import app.viewmodel.NotesViewModel
import app.utils.ImgContUtils
import app.utils.QRCodeProcessor

import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

@Composable
fun ScanScreen(
    navController: NavController,
    viewModel: NotesViewModel
) {
    // The context supplies the scan error string in onScanResult and starts the browser activity
    // in openResultUrl.
    val context = LocalContext.current
    // These values are held by remember, so they last across recompositions but start again from
    // null and false if the screen leaves composition.
    var scanResult by remember { mutableStateOf<String?>(null) }
    var qrBitmap by remember { mutableStateOf<Bitmap?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    // This is true from the moment Save passes its bitmap check until the insert finishes. While
    // it is true, the Save button is disabled and the result view stays visible.
    var isProcessing by remember { mutableStateOf(false) }

    // Launcher for the QR scanner; its result fills the scan text and the QR bitmap
    val qrCodeLauncher: ActivityResultLauncher<ScanOptions> = rememberLauncherForActivityResult(contract = ScanContract()) { result ->
        onScanResult(context, { scanResult = it }, { qrBitmap = it }, result)
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The prompt shows only while there is no bitmap, no result text and nothing is saving.
            // Otherwise the result view with its buttons is shown, even if the bitmap is null.
            if (qrBitmap == null && scanResult == null && !isProcessing) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Tapping this 80dp image is the only place the scanner is launched. The
                    // prompt holding it shows only when there is no result, so a new scan always
                    // starts from cleared state.
                    Image(
                        painter = painterResource(R.drawable.qr_scan),
                        contentDescription = stringResource(R.string.scan_qr_description),
                        modifier = Modifier
                            .size(80.dp)
                            .clickable { launchQrScanner(qrCodeLauncher) }
                    )
                    Text(stringResource(R.string.scan_qr_prompt))
                }
            } else {
                // The bitmap stays null when the scan came back without contents, so only the
                // error text shows then.
                qrBitmap?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = stringResource(R.string.qr_image_description),
                        modifier = Modifier.size(200.dp)
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                scanResult?.let {
                    // The same check runs again in processScanResult, where it decides whether the
                    // Note gets a noteURL.
                    val isValidUrl = QRCodeProcessor.isValidWebUrl(it)
                    // A URL is shown raw, so the tappable text is exactly what gets opened. Other
                    // text is passed as the argument of the scan_result_text format resource.
                    val displayText = if (isValidUrl) it else stringResource(R.string.scan_result_text, it)
                    // Web links are shown underlined in blue
                    val textStyle = if (isValidUrl) {
                        MaterialTheme.typography.bodyLarge.copy(
                            color = Color.Blue,
                            fontSize = 18.sp,
                            textDecoration = TextDecoration.Underline
                        )
                    } else {
                        MaterialTheme.typography.bodyLarge
                    }
                    Text(
                        text = displayText,
                        modifier = if (isValidUrl) {
                            Modifier.clickable {
                                // Here `it` is the scanned string from the enclosing let, because
                                // the clickable lambda takes no parameter.
                                openResultUrl(it, context)
                            }
                        } else {
                            Modifier
                        },
                        style = textStyle
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // Reset clears only the bitmap and the text, not isProcessing. Pressed during
                    // a save, it leaves the result view up until the save finishes.
                    Button(
                        onClick = { clearScanState({ qrBitmap = it }, { scanResult = it }) }
                    ) {
                        Text(stringResource(R.string.reset))
                    }

                    // The flag is set inside the click before the coroutine starts, so the button
                    // disables on the next recomposition and a repeated tap cannot queue a second
                    // insert.
                    Button(
                        enabled = !isProcessing,
                        onClick = {
                            processScanResult(
                                { isProcessing = it },
                                qrBitmap,
                                scanResult,
                                viewModel,
                                navController
                            )
                        }
                    ) {
                        Text(stringResource(R.string.save))
                    }
                }
            }
        }
    }
}

private fun onScanResult(
    context: Context,
    writeScanResult: (String?) -> Unit,
    writeQrBitmap: (Bitmap?) -> Unit,
    result: ScanIntentResult?,
) {
    val contents = result?.contents ?: context.getString(R.string.scan_error)
    writeScanResult(contents)
    if (result != null) {
        val scanned = result.contents
        if (scanned != null) {
            // The QR bitmap is made from the scanned text, using black and white as ARGB ints for
            // the two colours.
            writeQrBitmap(QrCodeMaker.make(scanned, Color.Black.toArgb(), Color.White.toArgb()))
        }
    }
}

private fun launchQrScanner(qrCodeLauncher: ActivityResultLauncher<ScanOptions>) {
    // The scan starts with default ScanOptions, so no format, prompt or camera setting is passed.
    qrCodeLauncher.launch(ScanOptions())
}

private fun openResultUrl(result: String, context: Context) {
    // This is reached only from text that passed isValidWebUrl, and the scanned string itself
    // becomes the ACTION_VIEW data URI.
    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(result))
    context.startActivity(browserIntent)
}

/**
 * With both values null, the prompt shows again on the next recomposition, unless a save is still
 * running.
 */
private fun clearScanState(writeQrBitmap:(Bitmap?)-> Unit, writeScanResult:(String?)->Unit) {
    writeQrBitmap(null)
    writeScanResult(null)
}

/**
 * Turns the current bitmap and text into a Note and stores it. The order is: guard on the bitmap,
 * set the busy flag, build the note, insert in the background, then reset the flag and navigate on
 * the main thread.
 */
internal fun processScanResult(
    writeIsProcessing: (Boolean) -> Unit,
    qrBitmap: Bitmap?,
    scanResult: String?,
    viewModel: NotesViewModel,
    navController: NavController,
) {
    // The flag is set after the bitmap check, so a click with no bitmap leaves it unset.
    val bitmap = qrBitmap ?: return
    writeIsProcessing(true)
    // The bitmap is stored in the note as bytes, so the saved note does not depend on the Bitmap
    // object after this call.
    val imageBytes: ByteArray = ImgContUtils.bitMapToByteArray(bitmap)
    // A null text gives an empty noteName. Only text that is a valid web URL is also copied into
    // noteURL.
    val note: Note = if (QRCodeProcessor.isValidWebUrl(scanResult)) {
        Note(noteName = scanResult ?: "", noteImage = imageBytes, noteURL = scanResult)
    } else {
        Note(noteName = scanResult ?: "", noteImage = imageBytes)
    }
    // A new scope is made on each save and is not tied to the composable. The insert and
    // navigation go on even if the screen has left composition meanwhile.
    val coroutineScope = CoroutineScope(Dispatchers.IO)
    coroutineScope.launch {
        viewModel.insertNote(note)
        // The state write and navigate run on Main after insertNote returns, so navigation happens
        // only once the insert call has completed.
        withContext(Dispatchers.Main) {
            writeIsProcessing(false)
            val routeStr = "note_crud_last"
            navController.navigate(routeStr) }
    }
}

// The compiled-form entry that NavigationHost calls with its composer. Its JVM name differs from
// the composable's own compiled form, which has the same parameters.
@JvmName("ScanScreenEntry")
fun ScanScreen(navController: NavController, viewModel: NotesViewModel, composer: Composer, changed: Int) =
    composer.compose { ScanScreen(navController, viewModel) }
