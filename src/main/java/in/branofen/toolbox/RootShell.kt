package `in`.branofen.toolbox

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Asks su for a root shell.
internal object RootShell {
  /** True when `su -c id` answers as uid 0; false when su is missing, refuses or answers otherwise. */
  suspend fun available(): Boolean = withContext(Dispatchers.IO) {
    runCatching {
      ProcessBuilder("su", "-c", "id").redirectErrorStream(true).start()
        .inputStream.bufferedReader().use { it.readText() }.startsWith("uid=0(")
    }.getOrDefault(false)
  }
}
