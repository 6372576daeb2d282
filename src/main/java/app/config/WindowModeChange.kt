/*
 * Pairs a multi-window flag with a Configuration that stays null unless the two-argument
 * constructor is used.
 */
package app.config

import android.content.res.Configuration

class WindowModeChange
    (val inMultiWindow: Boolean) {

        var newConfig: Configuration? = null

        constructor(inMultiWindow: Boolean, newConfig: Configuration) : this(inMultiWindow) {
            this.newConfig = newConfig
        }

}
