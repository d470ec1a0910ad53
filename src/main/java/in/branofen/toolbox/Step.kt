package `in`.branofen.toolbox

/**
 * Screen order: Box, then InstallCa, then Root; each shows that step's button.
 */
internal enum class Step { Box, InstallCa, Root }
