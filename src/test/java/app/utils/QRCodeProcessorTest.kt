/*
 * Checks isValidWebUrl: whole http or https addresses pass whatever the scheme's case, while null,
 * empty, schemeless, other-scheme, host-less and embedded addresses fail.
 */
package app.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QRCodeProcessorTest {
    @Test
    fun isValidWebUrlTakesOnlyWholeHttpAndHttpsAddresses() {
        listOf("https://example.com", "http://example.com/a/b?q=1", "HTTPS://Example.com").forEach {
            assertTrue(it, QRCodeProcessor.isValidWebUrl(it))
        }
        // it.toString() names the failing input in the message; null prints as "null".
        listOf(null, "", "example.com", "ftp://example.com", "https://", "hello world", "see https://example.com").forEach {
            assertFalse(it.toString(), QRCodeProcessor.isValidWebUrl(it))
        }
    }
}
