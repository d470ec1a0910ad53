package `in`.branofen.toolbox

import android.content.Context
import android.content.Intent
import android.net.Uri

// Opens the box's social page in an external viewer.
internal class OpenSocialMeAction(
  private val ctx: Context,
  private val api: ToolboxApi,
) : () -> Unit {
  override fun invoke() {
    // Throws if no installed app can handle the VIEW intent; nothing here catches it.
    ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(api.socialMeUrl)))
  }
}
