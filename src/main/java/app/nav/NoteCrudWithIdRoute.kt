/*
 * Opens NoteEditScreen for the note id taken from the back-stack entry, or redirects to
 * error_screen when that id is 0. Going back pops the stack, and success pushes qr_screen.
 */
package app.nav

import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.nav2.NoteEditScreen
import app.viewmodel.NotesViewModel

class NoteCrudWithIdRoute(
    private val navController: NavHostController,
    private val viewModel: NotesViewModel
) {
    private fun popBack() = navController.popBackStack()
    private fun navigateToQrScreen() {
        navController.navigate("qr_screen")
    }

    @Composable
    fun Content(
        backStackEntry: NavBackStackEntry
    ) {
        // A missing argument bundle gives 0, the value rejected below; note_crud/12 yields 12.
        val noteId = backStackEntry.arguments?.getInt("noteId") ?: 0
        Log.d("AppNavigation", "Navigating to NoteCRUD with ID: $noteId") // Debug log
        if (noteId == 0) {
            Log.e("Navigation", "Invalid noteId received for NoteCRUD")
            // Navigates once, after composition: navigating while composing repeats on every recomposition.
            LaunchedEffect(noteId) { navController.navigate("error_screen") }
            // Returning here keeps NoteEditScreen from composing with the invalid id.
            return
        }
        // Positional order is note id, view model, back callback, then success callback.
        NoteEditScreen(noteId, viewModel, { popBack() }, { navigateToQrScreen() })
    }
}
