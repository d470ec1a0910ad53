package `in`.branofen.toolbox

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Checks that the box answers before moving on to the CA step.
internal class VerifyBoxAction(
  private val scope: CoroutineScope,
  private val busy: MutableState<Boolean>,
  private val status: MutableState<String>,
  private val api: ToolboxApi,
  private val step: MutableState<Step>,
) : () -> Unit {
  override fun invoke() {
    // Set before launching so the UI shows busy at once, not after the coroutine starts.
    busy.value = true
    status.value = "Vérification de la borne…"
    scope.launch {
      // Network check runs off the main thread; the result is applied back on the scope's
      // dispatcher.
      val ok = withContext(Dispatchers.IO) { api.reachable() }
      // Cleared on both outcomes; the step only advances when the box answered.
      busy.value = false
      if (ok) {
        step.value = Step.InstallCa
        status.value = ""
      } else {
        status.value = "Borne injoignable — vérifie l'adresse / le réseau."
      }
    }
  }
}
