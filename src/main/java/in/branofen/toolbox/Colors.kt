package `in`.branofen.toolbox

import androidx.compose.ui.graphics.Color

/**
 * The leading FF in each ARGB literal makes the colour fully opaque.
 */
val Matrix = Color(0xFF1B873A)
val Cinnabar = Color(0xFFD42E2E)
val Gold = Color(0xFFE0A800)
/**
 * TextPrimary colours the onboarding status line.
 */
val TextPrimary = Color(0xFF212121)
