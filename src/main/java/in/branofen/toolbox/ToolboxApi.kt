package `in`.branofen.toolbox

import androidx.compose.runtime.State
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Talks http to the box at the address typed by the user, read again at each call.
internal class ToolboxApi(private val host: State<String>) {
  val socialMeUrl get() = "http://${host.value}/social"

  /** True when the box answers; false when it does not or the address is empty or malformed. */
  fun reachable(): Boolean = get("/")?.let { it.disconnect(); true } ?: false

  /** Saves the box CA into dir; null when the download fails. */
  suspend fun downloadCa(dir: File): File? = withContext(Dispatchers.IO) {
    get("/ca.crt")?.let { conn ->
      runCatching { File(dir, "ca.crt").apply { conn.inputStream.use { input -> outputStream().use { input.copyTo(it) } } } }
        .getOrNull()
    }
  }

  private fun get(path: String): HttpURLConnection? = runCatching {
    (URL("http://${host.value}$path").openConnection() as HttpURLConnection).takeIf {
      it.connectTimeout = 3000
      it.readTimeout = 3000
      it.responseCode == HttpURLConnection.HTTP_OK
    }
  }.getOrNull()
}
