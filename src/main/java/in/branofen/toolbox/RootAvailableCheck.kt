package `in`.branofen.toolbox

import kotlinx.coroutines.CoroutineScope

// Asks the root shell whether root is available.
internal class RootAvailableCheck : suspend (CoroutineScope) -> Boolean {
  /**
   * Suspends until the root shell answers; the scope argument is never used here.
   */
  override suspend fun invoke(scope: CoroutineScope): Boolean = RootShell.available()
}
