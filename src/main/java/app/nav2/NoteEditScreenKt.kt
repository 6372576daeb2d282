/*
 * Shows an editor for one note, creating it when noteId is 0 and otherwise loading and changing
 * the stored one. The whole working copy lives in the single `note` state: the load effect fills
 * it from the view model, and each text field and the image picker replace it with a changed copy.
 * Save checks that the title is not blank, then inserts or updates that copy and calls onSuccess.
 * Delete asks for confirmation first, then removes the note and navigates up twice.
 */
package app.nav2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.notes.DateFormatter
import app.notes.model.Note
import app.viewmodel.NotesViewModel
import components.ImageComponents
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The opt-in is needed because the Material 3 TopAppBar used below is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoteEditScreen(
    noteId: Int = 0,
    viewModel: NotesViewModel,
    navigateUp: () -> Unit,
    onSuccess: () -> Unit
) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val focusRequester = remember { FocusRequester() }
    // While true, an extra lazy item holding the delete confirmation dialog is added to the list.
    var showDeleteDialog by remember { mutableStateOf(false) }

    // Stays the default Note() until the load flow emits a non-null note, so a screen with nothing
    // loaded starts from empty fields.
    var note by remember {
        mutableStateOf(Note())
    }

    // Read here in composition because stringResource is composable and cannot be called inside
    // the snackbar coroutine in onSaveClicked.
    val noteRequired = stringResource(id = R.string.note_required)

    // Keyed on noteId, so a new id cancels the old collection and starts a new one. Each non-null
    // emission replaces the whole working copy, so edits typed before a later emission are
    // overwritten. Null emissions are skipped and keep the current state.
    LaunchedEffect(key1 = noteId) {
        viewModel.getNoteById(noteId).collectLatest { loadedNote ->
            if (loadedNote != null) {
                note = loadedNote
            }
        }
    }

    // The Unit key makes this run once when the screen enters composition. It moves focus to the
    // title field, which carries focusRequester.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // The title must be non-null and contain a non-whitespace character. For example, "  " fails
    // and shows the snackbar instead of saving. Whether to insert or update depends only on
    // noteId, not on any id inside the loaded note.
    val onSaveClicked = {
        if (!note.noteName.isNullOrBlank()) {
            if (noteId == 0) {
                // The scope is created here and not tied to the composition, so the insert still
                // completes if the screen is left. onSuccess runs on the main thread only after
                // insertNote returns.
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.insertNote(note)
                    withContext(Dispatchers.Main) {
                        onSuccess()
                    }
                }
            } else {
                // Same pattern as the insert branch: update off the main thread, then call
                // onSuccess on the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.updateNote(note)
                    withContext(Dispatchers.Main) {
                        onSuccess()
                    }
                }
            }
        } else {
            // showSnackbar suspends until the snackbar is dismissed, so it needs a coroutine. A
            // fresh main-thread scope is used here.
            CoroutineScope(Dispatchers.Main).launch {
                snackbarHostState.showSnackbar(noteRequired, duration = SnackbarDuration.Short)
            }
        }
    }

    // Calls deleteNote with the route id, then pops two navigation entries in a row. Callers rely
    // on that back stack depth.
    val onDeleteConfirmed = {
        viewModel.deleteNote(noteId)
        navigateUp()
        navigateUp()
    }

    // GetContent gives a null Uri when the user cancels the picker. In that case the note is not
    // changed.
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            // If the resolver returns no stream, or the decoder cannot read it, the note is left
            // unchanged. use() closes the stream after decoding.
            context.contentResolver.openInputStream(it)?.use { inputStream ->
                // Store the picked image as a 150x150 PNG thumbnail
                val rawImage = BitmapFactory.decodeStream(inputStream) ?: return@use
                // Scales to exactly 150x150 whatever the source shape, so a 300x600 image ends up
                // squashed to a square. Passing true enables bilinear filtering.
                val scaledImage = Bitmap.createScaledBitmap(rawImage, 150, 150, true)
                val outputStream = ByteArrayOutputStream()
                // PNG is lossless, so Android ignores the quality value of 100 here.
                scaledImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                // Replacing the state with a copy makes the screen recompose and show the new
                // thumbnail.
                note = note.copy(noteImage = outputStream.toByteArray())
            }
        }
    }

    Scaffold(

        topBar = {
            TopAppBar(
                title = {
                    val hintResourceId = if (noteId == 0) {
                        // The note name is passed as the format argument of the title string. It
                        // falls back to an empty string while the name is null.
                        R.string.new_note_hint
                    } else {
                        R.string.existing_note_hint
                    }
                    Text(stringResource(id = hintResourceId, note.noteName ?: ""))
                },
                navigationIcon = {
                    IconButton(onClick = navigateUp) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { padding ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    // Shows the stored image bytes. Tapping it opens the system picker filtered to
                    // image MIME types.
                    ImageComponents.ClickableImage(
                        note.noteImage,
                        {
                            galleryLauncher.launch("image/*")
                        },
                        stringResource(id = R.string.note_image),
                        Modifier.size(150.dp)
                    )
                }
                item {
                    // orEmpty shows a null title as an empty field. Each keystroke stores a new
                    // copy of the note.
                    OutlinedTextField(
                        value = note.noteName.orEmpty(),
                        onValueChange = { newText -> note = note.copy(noteName = newText) },
                        label = { Text(stringResource(R.string.title)) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester)
                    )
                }
                item {
                    // Edits noteNotes and follows the same copy-on-change pattern as the title
                    // field.
                    OutlinedTextField(
                        value = note.noteNotes.orEmpty(),
                        onValueChange = { newText -> note = note.copy(noteNotes = newText) },
                        label = { Text(stringResource(R.string.content)) },
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                item {
                    // Edits noteURL. An empty edit stores "", not null.
                    OutlinedTextField(
                        value = note.noteURL.orEmpty(),
                        onValueChange = { newText ->
                            note = note.copy(
                                noteURL = newText
                            )
                        },
                        label = { Text(stringResource(R.string.description)) },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                item {
                    // When noteDate is null, the field shows today's formatted date, but that
                    // value is only displayed. It enters the note only after the user types, so
                    // saving without touching the field keeps noteDate null.
                    OutlinedTextField(
                        value = note.noteDate ?: DateFormatter.formatToday(),
                        onValueChange = { newText -> note = note.copy(noteDate = newText) },
                        label = { Text(stringResource(R.string.tags)) },
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // Only opens the confirmation dialog; nothing is deleted here.
                        IconButton(
                            onClick = {
                                showDeleteDialog = true
                            }
                        ) {

                            Icon(
                                imageVector = Icons.Default.Delete,
                                contentDescription = stringResource(id = R.string.delete)
                            )
                        }
                        // Runs the same validation and save path as onSaveClicked, with the result
                        // reported by a snackbar or onSuccess.
                        IconButton(
                            onClick = { onSaveClicked() }
                        ) {
                            Icon(
                                imageVector = Icons.Default.Check,
                                contentDescription = stringResource(id = R.string.save)
                            )
                        }
                    }
                }
                // The dialog is placed inside a lazy item, but AlertDialog draws in its own
                // window, so where it sits in the list does not affect how it looks.
                if (showDeleteDialog) {
                    item {
                        // Both the dismiss request and Cancel just clear the flag. Confirm deletes
                        // and navigates first, then clears the flag.
                        AlertDialog(
                            onDismissRequest = { showDeleteDialog = false },
                            confirmButton = {
                                TextButton(
                                    onClick = {
                                        onDeleteConfirmed()
                                        showDeleteDialog = false
                                    }
                                ) {
                                    Text(stringResource(id = R.string.delete))
                                }
                            },
                            dismissButton = {
                                TextButton(
                                    onClick = { showDeleteDialog = false }
                                ) {
                                    Text(stringResource(R.string.cancel))
                                }
                            },
                            title = { Text(stringResource(R.string.delete_note)) },
                            text = { Text(stringResource(R.string.delete_note_confirmation)) }
                        )
                    }
                }
            }
        }
    )
}
