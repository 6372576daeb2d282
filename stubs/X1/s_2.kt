// Stand-in for the obfuscated library name X1.s_2: zxing-android-embedded's ScanContract, handing
// on to the real one and giving its result as X1.t_2.
package X1

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.journeyapps.barcodescanner.ScanContract

class s_2 : ActivityResultContract<u_2, t_2>() {
    private val contract = ScanContract()

    override fun createIntent(context: Context, input: u_2): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?) = t_2(contract.parseResult(resultCode, intent))
}
