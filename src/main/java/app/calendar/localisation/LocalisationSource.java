/*
 * Maps a styleIndex to one localisation asset and adapts index handling for that style.
 * getAssetName and getAssetPath pick the property key and file for indices 0 to 20. Any other
 * value falls back to the zodiac table. The three lookup overrides turn 0-based indices into the
 * base class's 1-based rows for most styles. Because the base helpers call these overrides,
 * getNamesJoined and getNamesArray get the same shift, and each instance caches its own parsed
 * table.
 */
package app.calendar.localisation;

import app.calendar.base.BaseLocalisation;

import android.content.Context;

import java.util.List;

public final class LocalisationSource extends BaseLocalisation {
    /**
     * Selects both the asset and the index convention; it is fixed for the life of the instance.
     */
    public final int styleIndex;

    public LocalisationSource(int i) {
        super();
        this.styleIndex = i;
    }

    /**
     * Builds one "<Chinese name> <English name>" entry per index. The overridden lookups apply, so
     * the index convention of styleIndex applies here too.
     */
    public String[] formatNames(Context context, List indices, boolean tradition) {
        if (indices == null || indices.isEmpty()) {
            return new String[0];
        }
        String[] names = new String[indices.size()];
        for (int i = 0; i < indices.size(); i++) {
            // Unboxing needs Integer items; a null item throws.
            int idx = (Integer) indices.get(i);
            // Combines name_zh or name_zhtw with name_en for the same row.
            names[i] = getNameByLocale(context, idx, tradition) + " " + getLocalizedName(context, idx, "en");
        }
        return names;
    }

    @Override
    public final String getAssetName() {
        // Each key matches the base name of the file chosen by getAssetPath for the same index,
        // and loadLocalisation reads the property under this key.
        switch (styleIndex) {
            case 0: return "compass_direction_localisation";
            case 1: return "fetusgod_localisation";
            case 2: return "fiveelements_localisation";
            case 3: return "fiveelements_phrase_localisation";
            case 4: return "gan_localisation";
            case 5: return "ganzhi_localisation";
            case 6: return "god_localisation";
            case 7: return "gongfangshou_localisation";
            case 8: return "horoscope_localisation";
            case 9: return "jxdata_localisation";
            case 10: return "pengzu_gan_localisation";
            case 11: return "pengzu_zhi_localisation";
            case 12: return "solarterm_localisation";
            case 13: return "stars28_localisation";
            case 14: return "titleanddescription_localisation";
            case 15: return "twelvegods_localisation";
            case 16: return "xiu_localisation";
            case 17: return "yjdata_localisation";
            case 18: return "zhi_localisation";
            case 19: return "zhishen_localisation";
            // Index 20 and any value outside 0 to 20 select the zodiac key.
            default: return "zodiac_localisation";
        }
    }

    @Override
    public final String getAssetPath() {
        switch (styleIndex) {
            case 0: return "localisations/compassdirection/compass_direction_localisation.txt";
            case 1: return "localisations/fetusgod/fetusgod_localisation.txt";
            case 2: return "localisations/fiveelements/fiveelements_localisation.txt";
            case 3: return "localisations/fiveelements/fiveelements_phrase_localisation.txt";
            case 4: return "localisations/ganzhi/gan_localisation.txt";
            case 5: return "localisations/ganzhi/ganzhi_localisation.txt";
            case 6: return "localisations/god/god_localisation.txt";
            case 7: return "localisations/gongfangshou/gongfangshou_localisation.txt";
            case 8: return "localisations/horoscope/horoscope_localisation.txt";
            case 9: return "localisations/jx/jxdata_localisation.txt";
            case 10: return "localisations/pengzu/pengzu_gan_localisation.txt";
            case 11: return "localisations/pengzu/pengzu_zhi_localisation.txt";
            case 12: return "localisations/solarterm/solarterm_localisation.txt";
            case 13: return "localisations/stars28/stars28_localisation.txt";
            case 14: return "localisations/titleanddescription/titleanddescription_localisation.txt";
            case 15: return "localisations/twelvegods/twelvegods_localisation.txt";
            case 16: return "localisations/xiu/xiu_localisation.txt";
            case 17: return "localisations/yiji/yjdata_localisation.txt";
            case 18: return "localisations/ganzhi/zhi_localisation.txt";
            case 19: return "localisations/zhishen/zhishen_localisation.txt";
            // Index 20 and any value outside 0 to 20 select the zodiac file, matching
            // getAssetName.
            default: return "localisations/zodiac/zodiac_localisation.txt";
        }
    }

    @Override
    public String getDescription(Context context, int i, String str) {
        // For the listed styles callers pass 0-based indices: i = 0 becomes 1 here and row 0 in
        // the base class. Styles 1, 9 and 17, and values outside 0 to 20, pass i unchanged and so
        // stay 1-based.
        switch (styleIndex) {
            case 0: case 2: case 3: case 4: case 5:
            case 6: case 7: case 8: case 10: case 11:
            case 12: case 13: case 14: case 15: case 16:
            case 18: case 19: case 20:
                return super.getDescription(context, i + 1, str);
            default:
                return super.getDescription(context, i, str);
        }
    }

    @Override
    public String getLocalizedName(Context context, int i, String str) {
        // Uses the same index shift as getDescription: for styleIndex 4, i = 2 reads row 2 of the
        // gan table.
        switch (styleIndex) {
            case 0: case 2: case 3: case 4: case 5:
            case 6: case 7: case 8: case 10: case 11:
            case 12: case 13: case 14: case 15: case 16:
            case 18: case 19: case 20:
                return super.getLocalizedName(context, i + 1, str);
            default:
                return super.getLocalizedName(context, i, str);
        }
    }

    @Override
    public String getNameByLocale(Context context, int i, boolean z) {
        // Uses the same index shift as getDescription before the name_zh or name_zhtw lookup.
        switch (styleIndex) {
            case 0: case 2: case 3: case 4: case 5:
            case 6: case 7: case 8: case 10: case 11:
            case 12: case 13: case 14: case 15: case 16:
            case 18: case 19: case 20:
                return super.getNameByLocale(context, i + 1, z);
            default:
                return super.getNameByLocale(context, i, z);
        }
    }

    @Override
    public String getTemplate() {
        return "";
    }
}
