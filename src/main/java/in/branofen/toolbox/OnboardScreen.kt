package `in`.branofen.toolbox

import android.content.Intent
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import kotlinx.coroutines.launch

// The onboarding screen, from the box's address to its social page.
@Composable
fun OnboardScreen() {
  val ctx = LocalContext.current
  val scope = rememberCoroutineScope()
  val host = remember { mutableStateOf("") }
  val busy = remember { mutableStateOf(false) }
  val status = remember { mutableStateOf("") }
  val step = remember { mutableStateOf(Step.Box) }
  val rootLog = remember { mutableStateListOf<String>() }
  // Created once; it reads host.value at each call, so later edits to the address still apply.
  val api = remember { ToolboxApi(host) }
  Column(Modifier.padding(16.dp)) {
    OutlinedTextField(host.value, HostChangeHandler(host), label = { Text("Adresse de la borne") })
    Button(VerifyBoxAction(scope, busy, status, api, step)) { Text("Vérifier la borne") }
    if (step.value == Step.InstallCa) Button({
      scope.launch {
        val file = CaDownloadTask(api, ctx)(this)
        // Null covers an unreachable box and a failed write alike; the step then stays at
        // InstallCa.
        if (file == null) {
          status.value = "Certificat non téléchargé."
          return@launch
        }
        // getUriForFile throws unless a FileProvider is declared with this
        // package-name-plus-.files authority.
        val uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.files", file)
        // The grant flag lets the certificate viewer read the content URI.
        ctx.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/x-x509-ca-cert")
          .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        // Reached only after a file was saved and the viewer started.
        step.value = Step.Root
        status.value = ""
      }
    }) { Text("Installer le certificat") }
    if (step.value == Step.Root) Button({
      // Set before the launch so the log shows busy for the whole check.
      busy.value = true
      rootLog += "Vérification du root…"
      scope.launch {
        rootLog += if (RootAvailableCheck()(this)) "✓ Root disponible" else "✗ Root indisponible"
        busy.value = false
      }
    }) { Text("Vérifier le root") }
    Text(status.value, color = TextPrimary)
    OnboardRootLog(rootLog, busy)
    Button(OpenSocialMeAction(ctx, api)) { Text("Page sociale") }
  }
}
