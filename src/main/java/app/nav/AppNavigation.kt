/*
 * Builds the app's navigation graph inside a Scaffold, starting at qr_screen. Each destination
 * creates a small route class that holds the shared NotesViewModel and NavHostController. That
 * class renders the screen and turns screen events into back-stack pops or navigate calls. Two
 * routes read an integer noteId from the path, and their route classes send an id of 0 to
 * error_screen.
 */
package app.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import app.R
import app.viewmodel.NotesViewModel

@Composable
fun AppNavHost(
    viewModel: NotesViewModel,
    navController: NavHostController,
    navigateUp: () -> Unit
) {
    Scaffold {
        // The Scaffold's content padding is applied to the NavHost, so every destination is laid
        // out inside it.
        paddings ->

        NavHost(
            navController = navController,
            startDestination = "qr_screen",
            modifier = Modifier.padding(paddings)
        ) {

            // QR Screen
            composable("qr_screen") {
                // A fresh route object is built each time this destination composes; it keeps only
                // the two references, so recreating it loses no state.
                QrScreenRoute(navController, viewModel).Content()
            }

            // Notes List Screen
            composable("notes_screen") {
                NotesScreenRoute(viewModel, navController).Content()
            }

            // Note Detail View
            composable(
                "note_detail_screen/{noteId}",
                arguments = listOf(navArgument("noteId") { type = NavType.IntType })
            ) { backStackEntry ->
                NoteDetailRoute(navController, viewModel).Content(
                    backStackEntry = backStackEntry
                )
            }

            // Create New Note
            composable("note_crud") {
                // Only the bare path matches here; note_crud/7 goes to the edit destination below
                // with noteId 7.
                NoteCrudRoute(viewModel, navController).Content()
            }

            // Edit Note
            composable(
                "note_crud/{noteId}",
                arguments = listOf(navArgument("noteId") { type = NavType.IntType })
            ) { backStackEntry ->
                NoteCrudWithIdRoute(navController, viewModel).Content(
                    backStackEntry = backStackEntry
                )
            }

            // Last Edited Note
            composable("note_crud_last") {
                NoteCrudLastRoute(viewModel, navController).Content()
            }

            // Error Screen
            // Target of the noteId == 0 checks in NoteDetailRoute and NoteCrudWithIdRoute.
            composable("error_screen", content = NavGraphComposables.composable)
        }
    }
}

/**
 * Centers the error_message string across the full width; it shows text, not an icon.
 */
@Composable
fun CenteredIcon() {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.error_message)
        )
    }

}
