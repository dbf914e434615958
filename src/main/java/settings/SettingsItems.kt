/*
 * Models settings rows as a sealed class and draws three kinds of row in Compose. The rows hold no
 * state: each composable gets the current value and a callback. The caller stores the new value,
 * typically under the DataStore key in preference, and recomposes.
 */
package settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences

/** One row of a Compose settings list (app.almanac.util.AlmanacHelpers.renderSettingsItem draws it). */
sealed class SettingsItem(val title: String)

/** [preference]: (title, stored key, default). */
class SwitchSettingsItem(title: String, val preference: Triple<String, Preferences.Key<Boolean>, Boolean>) : SettingsItem(title)

/**
 * options are the labels shown as checkboxes, and the same strings are what the selected set
 * holds.
 */
class MultiSelectSettingsItem(
    title: String,
    val options: List<String>,
    val preference: Triple<String, Preferences.Key<Set<String>>, Set<String>>,
) : SettingsItem(title)

class TextSettingsItem(title: String, val summary: String) : SettingsItem(title)

@Composable
fun SwitchSettingsRow(item: SwitchSettingsItem, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title all the spare width, so the switch sits at the end of the
        // row.
        Text(item.title, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

@Composable
fun MultiSelectSettingsRow(item: MultiSelectSettingsItem, selected: Set<String>, onSelectedChange: (Set<String>) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(item.title)
        for (option in item.options) {
            val isSelected = option in selected
            // Returns a new set rather than changing the old one: with {"A"} selected, tapping B
            // gives {"A","B"} and tapping A gives {}.
            Row(Modifier.fillMaxWidth().clickable { onSelectedChange(if (isSelected) selected - option else selected + option) }, verticalAlignment = Alignment.CenterVertically) {
                // A null onCheckedChange leaves the checkbox without its own click handling, so
                // each tap goes through the row's clickable.
                Checkbox(checked = isSelected, onCheckedChange = null)
                Text(option)
            }
        }
    }
}

@Composable
fun TextSettingsRow(item: TextSettingsItem, summary: String) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(item.title)
        Text(summary)
    }
}
