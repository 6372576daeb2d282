// Stand-in for the obfuscated library name J1.n_2: navigation's NavHostController.
package J1

import androidx.navigation.NavHostController

typealias n_2 = NavHostController
