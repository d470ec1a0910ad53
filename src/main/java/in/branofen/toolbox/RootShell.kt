package `in`.branofen.toolbox

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object RootShell {
  // True when `su -c id` answers as uid 0.
  suspend fun available() = withContext(Dispatchers.IO) {
    // A missing su throws; the empty default then yields false.
    runCatching { ProcessBuilder("su", "-c", "id").start().inputStream.reader().readText() }
      .getOrDefault("").startsWith("uid=0(")
  }
}
