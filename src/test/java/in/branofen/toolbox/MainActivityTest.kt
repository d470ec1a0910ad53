package `in`.branofen.toolbox

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
  @get:Rule val ui = createAndroidComposeRule<MainActivity>()

  // A box on 127.0.0.1 that answers each path with the path itself.
  private val box = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") { ex ->
      val body = ex.requestURI.path.toByteArray()
      ex.sendResponseHeaders(200, body.size.toLong())
      ex.responseBody.use { it.write(body) }
    }
    start()
  }
  private val address = "127.0.0.1:${box.address.port}"

  @After fun stopBox() = box.stop(0)

  private fun type(host: String) = ui.onNode(hasSetTextAction()).performTextReplacement(host)

  private fun click(label: String) = ui.onNodeWithText(label).performClick()

  private fun await(text: String) =
    ui.waitUntil(5000) { ui.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

  private fun started() = shadowOf(ui.activity.application).nextStartedActivity

  @Test fun unreachableBoxOrEmptyAddressKeepsStep() {
    for (host in listOf("", "127.0.0.1:1")) {
      type(host)
      click("Vérifier la borne")
      await("Borne injoignable")
    }
    ui.onNodeWithText("Installer le certificat").assertDoesNotExist()
  }

  @Test fun verifiedBoxInstallsCaThenChecksRoot() {
    type(address)
    click("Vérifier la borne")
    await("Installer le certificat")
    type("127.0.0.1:1")
    click("Installer le certificat")
    await("Échec du téléchargement")
    type(address)
    click("Installer le certificat")
    await("Vérifier le root")
    val install = started()
    assertEquals(Intent.ACTION_VIEW, install.action)
    assertEquals("application/x-x509-ca-cert", install.type)
    assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    assertEquals("/ca.crt", ui.activity.contentResolver.openInputStream(install.data!!)!!.reader().readText())
    click("Vérifier le root")
    await("✓ ")
  }

  @Test fun socialButtonOpensBoxPage() {
    type(address)
    click("Page sociale")
    assertEquals("http://$address/social", started().dataString)
  }
}
