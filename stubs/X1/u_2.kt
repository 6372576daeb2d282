// Stand-in for the obfuscated library name X1.u_2: zxing-android-embedded's ScanOptions.
package X1

import com.journeyapps.barcodescanner.ScanOptions

typealias u_2 = ScanOptions
