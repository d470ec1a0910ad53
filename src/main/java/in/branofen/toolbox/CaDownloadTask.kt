package `in`.branofen.toolbox

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope

// Downloads the box CA into the app's cache directory.
internal class CaDownloadTask(
  private val api: ToolboxApi,
  private val ctx: Context,
) : suspend (CoroutineScope) -> File? {
  /**
   * Returns null when the download fails; the file lives in cache and may be evicted.
   */
  override suspend fun invoke(scope: CoroutineScope): File? = api.downloadCa(ctx.cacheDir)
}
