/*
 * Starts the app by enabling edge-to-edge drawing, getting the notes view model for this activity,
 * then composing a themed screen that shows the splash first and swaps to the navigation host. The
 * splash flag is Compose state, so setting it to false recomposes into the host branch.
 */
package com.velvanex.utilities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import defaults.SplashDefaults
import kotlinx.coroutines.delay
import splash.SplashScreen
import theme.AppTheme
import app.nav.AppNavHost
import app.viewmodel.NotesViewModel

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Fetched before setContent so the provider's instance, kept across configuration changes,
        // is the one handed to the host.
        val notesViewModel = ViewModelProvider(this)[NotesViewModel::class.java]

        setContent {
            var showSplash by remember { mutableStateOf(true) }

            // Hide the splash screen after two seconds
            LaunchedEffect(Unit) {
                // Keyed on Unit, so this runs once when the content enters composition; remember
                // does not survive activity recreation, so the splash shows again after one.
                delay(2000)
                showSplash = false
            }

            AppTheme {
                if (showSplash) {
                    SplashScreen(showSplash, SplashDefaults.content)
                } else {
                    // Created only in the else branch, so the controller exists once the splash is
                    // gone.
                    val mainNavController = rememberNavController()
                    AppNavHost(
                        viewModel = notesViewModel,
                        navController = mainNavController
                    ) {
                        // The trailing lambda given to the host pops the top destination off this
                        // controller's back stack when called.
                        mainNavController.popBackStack()
                    }

                }
            }
        }
    }
}
