package `in`.branofen.toolbox

import androidx.compose.ui.graphics.Color

val Matrix = Color(0xFF00E676) // success
val Cinnabar = Color(0xFFFF5A4E) // failure
val Gold = Color(0xFFFFC107) // spinner
val TextPrimary = Color(0xFFECEFF1) // neutral text on the dark background
