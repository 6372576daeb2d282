/*
 * Holds a multi-window flag plus a Configuration, which is null when built with only the flag.
 */
package app.config

import android.content.res.Configuration

class WindowModeConfig
    (val inMultiWindow: Boolean) {

        var newConfig: Configuration? = null

        constructor(inMultiWindow: Boolean, newConfig: Configuration) : this(inMultiWindow) {
            this.newConfig = newConfig
        }

}
