package app.tracking;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens an e-mail app with a message to the given address (the settings screen's feedback).
 * When none is installed, the reply text (replyRes) tells the user where to write instead.
 */
public final class EmailSender {
    private EmailSender() {
    }

    public static void send(Context context, String subject, String message, String senderName, String to,
                            String cc, int replyRes, Object helper, Object progressDialog) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        if (cc != null && !cc.isEmpty()) {
            intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message + "\n\n" + senderName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(replyRes) + " " + to, Toast.LENGTH_LONG).show();
        }
    }
}
