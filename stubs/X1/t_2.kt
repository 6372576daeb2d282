// Stand-in for the obfuscated library name X1.t_2: zxing-android-embedded's ScanIntentResult,
// whose a() hands on its scanned contents.
package X1

import com.journeyapps.barcodescanner.ScanIntentResult

class t_2(private val result: ScanIntentResult) {
    fun a(): String? = result.contents
}
