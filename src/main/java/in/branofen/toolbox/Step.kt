package `in`.branofen.toolbox

// Onboarding steps, in order.
internal enum class Step { Box, InstallCa, Root }
