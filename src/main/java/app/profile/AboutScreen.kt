/*
 * Shows a static about page: the app name from resources and the build's version name, centred in
 * a column under a top bar.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brisatra.app.BuildConfig
import com.brisatra.app.R

/** 关于 (route "about", the profile's 关于): the app's name and version; the first commit holds no body for it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutScreen() {
    // The Scaffold's padding is applied before the extra 24dp, so the content clears the top bar.
    Scaffold(topBar = { TopAppBar(title = { Text("关于") }) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(stringResource(R.string.app_name))
            // The build's VERSION_NAME follows the 版本 v prefix.
            Text("版本 v" + BuildConfig.VERSION_NAME)
        }
    }
}
