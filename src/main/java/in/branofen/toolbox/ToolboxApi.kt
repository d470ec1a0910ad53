package `in`.branofen.toolbox

import androidx.compose.runtime.State
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The box over http at the address typed, read at each call.
internal class ToolboxApi(private val host: State<String>) {
  val socialMeUrl get() = "http://${host.value}/social"

  fun reachable() = get("/") != null

  /**
   * Each download overwrites ca.crt in dir.
   */
  suspend fun downloadCa(dir: File) = withContext(Dispatchers.IO) {
    get("/ca.crt")?.let { File(dir, "ca.crt").apply { writeBytes(it) } }
  }

  /**
   * Any failure, such as an empty or closed address, returns null.
   */
  private fun get(path: String) = runCatching {
    URL("http://${host.value}$path").openConnection().run {
      // Only connecting is bounded, at 3 s; reading has no timeout here.
      connectTimeout = 3000
      inputStream.use { it.readBytes() }
    }
  }.getOrNull()
}
