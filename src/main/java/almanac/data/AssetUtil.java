package almanac.data;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/** Reads one key of a UTF-8 .properties asset (the same work as AppHelpers.getAssetProperty). */
public final class AssetUtil {
    private AssetUtil() {
    }

    /** The key's value, or "" when the file can't be read or has no such key. */
    public static String readAssetFile(Context context, String fileName, String key) {
        try {
            AssetManager assets = context.getAssets();
            Properties properties = new Properties();
            InputStream stream = assets.open(fileName);
            InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
            properties.load(reader);
            stream.close();
            reader.close();
            if (properties.containsKey(key)) {
                return properties.getProperty(key);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
