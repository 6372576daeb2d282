/*
 * Shows NoteDetailScreen for the noteId in the back-stack entry, or sends an id of 0 to
 * error_screen instead. The screen gets a back callback that pops the stack, and it also gets the
 * nav controller itself.
 */
package app.nav

import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.nav2.NoteDetailScreen
import app.viewmodel.NotesViewModel

class NoteDetailRoute(
    private val navController: NavHostController,
    private val viewModel: NotesViewModel
) {
    private fun popBack() = navController.popBackStack()

    @Composable
    fun Content(
        backStackEntry: NavBackStackEntry
    ) {
        // A missing bundle and an absent key both end up as 0, so both take the error path.
        val noteId = backStackEntry.arguments?.getInt("noteId") ?: 0
        if (noteId == 0) {
            Log.e("Navigation", "Invalid noteId received")
            // Navigates once, after composition: navigating while composing repeats on every recomposition.
            LaunchedEffect(noteId) { navController.navigate("error_screen") }
            // Returning here keeps NoteDetailScreen from composing with the invalid id.
            return
        }
        NoteDetailScreen(id = noteId, viewModel = viewModel, navigateUp = { popBack() }, navController = navController,
            composer = currentComposer, changed = 0)
    }
}
