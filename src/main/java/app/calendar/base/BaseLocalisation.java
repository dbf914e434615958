/*
 * Loads a localisation table from a properties asset and answers name and description lookups
 * against it. Subclasses supply the asset path and the property key, and the value under that key
 * is parsed as a JSON array of rows. Every lookup goes through loadLocalisation, which parses once
 * per instance and keeps the array in delegate. Row indices are 1-based. The list helpers call the
 * overridable single-item lookups, so a subclass that shifts indices shifts them too.
 */
package app.calendar.base;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Properties;

/**
 * A localisation table: the delegate field holds its rows (a JSON array of name_<lang>/description_<lang>
 * objects) once loaded from the asset.
 */
public abstract class BaseLocalisation {
    /**
     * Parsed rows of this instance; null until loadLocalisation first stores a result.
     */
    public Object delegate;

    public BaseLocalisation() {
    }

    public abstract String getAssetName();

    public abstract String getAssetPath();

    public String getDescription(Context context, int nameIndex, String languageCode) {
        // nameIndex 1 reads row 0; a null or empty description_<languageCode> value becomes "-".
        String desc = loadLocalisation(context).getJSONObject(nameIndex - 1).getString("description_" + languageCode);
        if (TextUtils.isEmpty(desc)) {
            desc = "-";
        }
        return desc;
    }

    public abstract String getTemplate();

    public JSONArray loadLocalisation(Context context) {
        // Parsing happens only while delegate is null, so later calls reuse the stored array.
        if (this.delegate == null) {
            String assetPath = getAssetPath();
            String assetName = getAssetName();
            String str = "";
            try {
                AssetManager assets = context.getAssets();
                Properties properties = new Properties();
                InputStream open = assets.open(assetPath);
                InputStreamReader inputStreamReader = new InputStreamReader(open, "UTF-8");
                // The UTF-8 reader lets the JSON value carry non-ASCII names.
                properties.load(inputStreamReader);
                open.close();
                inputStreamReader.close();
                if (properties.containsKey(assetName)) {
                    str = properties.getProperty(assetName);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            JSONArray localisationData = null;
            if (str != null) {
                localisationData = JSON.parseArray(str);
            }
            this.delegate = localisationData;
        }
        return (JSONArray) this.delegate;
    }

    public String getLocalizedName(Context context, int nameIndex, String languageCode) {
        return loadLocalisation(context).getJSONObject(nameIndex - 1).getString("name_" + languageCode);
    }

    public String getNameByLocale(Context context, int value, boolean traditional) {
        // traditional picks name_zhtw, otherwise name_zh, from row value - 1.
        return loadLocalisation(context).getJSONObject(value - 1).getString(traditional ? "name_zhtw" : "name_zh");
    }

    public String getNamesJoined(Context context, List indices, String languageCode) {
        // A null or empty list gives "-" rather than an empty string.
        if (indices == null || indices.isEmpty()) {
            return "-";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < indices.size(); i++) {
            // Each name gets a trailing space that trim removes, so indices [1, 2] give "<row 0>
            // <row 1>"; list items must be Integer.
            sb.append(getLocalizedName(context, ((Integer) indices.get(i)).intValue(), languageCode) + " ");
        }
        return sb.toString().trim();
    }

    public String[] getNamesArray(Context context, List indices, boolean traditional) {
        if (indices == null || indices.isEmpty()) {
            // A null or empty list yields a zero-length array; items must be Integer.
            return new String[0];
        }
        String[] resultNames = new String[indices.size()];
        for (int i = 0; i < indices.size(); i++) {
            resultNames[i] = getNameByLocale(context, ((Integer) indices.get(i)).intValue(), traditional);
        }
        return resultNames;
    }

}
