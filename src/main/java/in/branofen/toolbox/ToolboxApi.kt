package `in`.branofen.toolbox

import androidx.compose.runtime.State
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Talks http to the box at the address typed, read again at each call.
internal class ToolboxApi(private val host: State<String>) {
  val socialMeUrl get() = "http://${host.value}/social"

  fun reachable() = get("/") != null

  suspend fun downloadCa(dir: File): File? = withContext(Dispatchers.IO) {
    runCatching { File(dir, "ca.crt").apply { writeBytes(get("/ca.crt")!!) } }.getOrNull()
  }

  // The body of an answer 200 within 3 s; null when the box does not answer so or the address is wrong.
  private fun get(path: String) = runCatching {
    (URL("http://${host.value}$path").openConnection() as HttpURLConnection).run {
      connectTimeout = 3000
      readTimeout = 3000
      if (responseCode == 200) inputStream.use { it.readBytes() } else null
    }
  }.getOrNull()
}
