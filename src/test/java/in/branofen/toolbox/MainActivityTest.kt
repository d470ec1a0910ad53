package `in`.branofen.toolbox

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
  @get:Rule val ui = createAndroidComposeRule<MainActivity>()

  /**
   * Port 0 lets the system pick a free port.
   */
  private val box = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    // Length 0 sends a chunked body; every path answers 200 with its own path.
    createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { b -> b.write(it.requestURI.path.toByteArray()) } }
    start()
  }
  private val address = "127.0.0.1:${box.address.port}"

  private fun run(host: String, button: String, awaited: String) {
    ui.onNode(hasSetTextAction()).performTextReplacement(host)
    ui.onNodeWithText(button).performClick()
    // Waits up to 5 s for the text to appear, matched as a substring.
    ui.waitUntil(5000) { ui.onAllNodesWithText(awaited, substring = true).fetchSemanticsNodes().isNotEmpty() }
  }

  private fun started() = shadowOf(ui.activity.application).nextStartedActivity

  @Test fun onboardsFromTheBoxToItsSocialPage() {
    run("", "Vérifier la borne", "Borne injoignable")
    // Port 1 is expected to refuse, so the check fails.
    run("127.0.0.1:1", "Vérifier la borne", "Borne injoignable")
    ui.onNodeWithText("Installer le certificat").assertDoesNotExist()
    run(address, "Vérifier la borne", "Installer le certificat")
    run("127.0.0.1:1", "Installer le certificat", "Certificat non téléchargé")
    run(address, "Installer le certificat", "Vérifier le root")
    val install = started()
    assertEquals("application/x-x509-ca-cert", install.type)
    // The saved certificate holds "/ca.crt" because the server echoes the request path.
    assertEquals("/ca.crt", ui.activity.contentResolver.openInputStream(install.data!!)!!.reader().readText())
    run(address, "Vérifier le root", "✓ ")
    // "✓ " is already shown, so the wait ends at once; started() then reads the social intent.
    run(address, "Page sociale", "✓ ")
    assertEquals("http://$address/social", started().dataString)
  }
}
