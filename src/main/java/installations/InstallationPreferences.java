/*
 * Reads installation identifiers kept in a shared preferences file and derives a sender id once,
 * at construction. readInstanceId returns a stored string, and readPublicKeyId turns a stored RSA
 * public key into a short id built from its SHA-1 digest. Both readers lock on the preferences
 * object, so they do not interleave with other code that locks it.
 */
package installations;

import appcore.AppInstance;
import appcore.AppOptions;

import android.content.SharedPreferences;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class InstallationPreferences {
    public static final String[] APP_ID_SUFFIXES = {"*", "FCM", "GCM", ""};
    public final SharedPreferences preferences;
    public final String senderId;

    public InstallationPreferences(AppInstance app) {
        app.checkNotDeleted();
        this.preferences = app.context.getSharedPreferences("com.google.android.gms.appid", 0);
        app.checkNotDeleted();
        AppOptions options = app.options;
        String id = options.senderId;
        // A configured sender id is used as is; the application id is consulted only when it is
        // null.
        if (id == null) {
            app.checkNotDeleted();
            // An application id lacking a 1: or 2: prefix is used whole as the sender id.
            id = options.applicationId;
            // Application ids of the form "1:<sender>:..." carry the sender id as their second part
            if (id.startsWith("1:") || id.startsWith("2:")) {
                // Prefixed ids need exactly four parts and a non-empty second part, so
                // 1:123:android:abc gives 123 while 1:123 or 1::a:b give null.
                String[] split = id.split(":");
                if (split.length != 4) {
                    id = null;
                } else {
                    id = split[1];
                    if (id.isEmpty()) {
                        id = null;
                    }
                }
            }
        }
        this.senderId = id;
    }

    public final String readInstanceId() {
        synchronized (this.preferences) {
            return this.preferences.getString("|S|id", null);
        }
    }

    public final String readPublicKeyId() {
        synchronized (this.preferences) {
            String encodedKey = this.preferences.getString("|S||P|", null);
            if (encodedKey != null) {
                PublicKey publicKey;
                // Bad base64, a malformed key or a missing RSA provider all count as no key, and
                // the method returns null.
                try {
                    // Flag 8 is URL_SAFE, so the stored key is read with - and _ in place of + and
                    // /.
                    byte[] decode = Base64.decode(encodedKey, 8);
                    publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode));
                } catch (IllegalArgumentException e) {
                    e.toString();
                    publicKey = null;
                } catch (InvalidKeySpecException e) {
                    e.toString();
                    publicKey = null;
                } catch (NoSuchAlgorithmException e) {
                    e.toString();
                    publicKey = null;
                }
                if (publicKey == null) {
                    return null;
                }
                byte[] encoded = publicKey.getEncoded();
                try {
                    byte[] digest = MessageDigest.getInstance("SHA1").digest(encoded);
                    // Keeps the low four bits of the first byte and adds 0x70; for example, 0xA3
                    // becomes 0x73.
                    digest[0] = (byte) ((((byte) ((digest[0] & 15) + 112)) & 255) & 255);
                    // Flags 11 combine URL_SAFE, NO_WRAP and NO_PADDING; the first 8 digest bytes
                    // encode to 11 characters.
                    return Base64.encodeToString(digest, 0, 8, 11);
                } catch (NoSuchAlgorithmException unused) {
                    return null;
                }
            }
        }
        return null;
    }
}
