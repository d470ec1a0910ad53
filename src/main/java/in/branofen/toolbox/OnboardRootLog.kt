package `in`.branofen.toolbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Live root log. Matrix = success (✓), Cinnabar = failure (✗), TextPrimary =
// neutral info; a spinner follows while busy.
@Composable
fun OnboardRootLog(rootLog: SnapshotStateList<String>, busy: MutableState<Boolean>) {
  Column(
    modifier = Modifier.padding(12.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Reads the snapshot list, so appending a line recomposes the log in order.
    for (line in rootLog) {
      Text(
        line,
        color = when {
          // Only the first character decides colour, so a mark later in the line stays neutral.
          line.startsWith("✗") -> Cinnabar
          line.startsWith("✓") -> Matrix
          else -> TextPrimary
        },
        fontSize = 12.sp,
        fontFamily = FontFamily.Monospace,
      )
    }
    // Spinner sits below the last line and vanishes as soon as busy is cleared.
    if (busy.value) {
      Spacer(Modifier.height(6.dp))
      CircularProgressIndicator(
        modifier = Modifier.size(18.dp),
        color = Gold,
        strokeWidth = 2.dp,
      )
    }
  }
}
