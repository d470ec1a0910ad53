package `in`.branofen.toolbox

import androidx.compose.runtime.MutableState

/**
 * Plain setter so the host text field can take a reusable callback instead of a lambda.
 */
internal class HostChangeHandler(private val host: MutableState<String>) : (String) -> Unit {
  override fun invoke(value: String) {
    host.value = value
  }
}
