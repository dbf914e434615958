package almanac.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The app's message dialog (privacy policy, terms of use): an optional icon and title, the message, and a close
 * button. Colours are ARGB ints; a colour of 0 keeps the theme's.
 */
class YiJiDialog(val context: Context) {
    var cancelable = true
    var titleColor = 0
    var messageColor = 0
    var buttonColor = 0
    var icon = -1
    var showIcon = false
    var showTitle = false
    var showMessage = false
    var iconPadding = 0f
    var showClose = false
    var title: String? = null

    fun show(message: String): AlertDialog {
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok, null)
        if (showIcon && icon != -1) builder.setIcon(icon)
        val dialog = builder.show()
        if (messageColor != 0) dialog.findViewById<android.widget.TextView>(android.R.id.message)?.setTextColor(messageColor)
        return dialog
    }
}
