/*
 * Launches a Compose activity whose entire screen is the OnboardScreen composable.
 */
package `in`.branofen.toolbox

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before setContent so the activity initializes first.
        super.onCreate(savedInstanceState)
        setContent {
            OnboardScreen()
        }
    }
}
