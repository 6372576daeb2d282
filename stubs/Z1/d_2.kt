// Stand-in for the obfuscated resource name Z1.d_2.O, the share chooser's title: its text is not
// known, so it points at an empty string resource of its own.
package Z1

import app.R

object d_2 {
    val O = R.string.stub_share_chooser_title
}
