package almanac.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The almanac tables in assets (README, "Almanac data"), each read once and kept. Direction arrays are indexed by the
 * day or hour stem (甲 0 ... 癸 9) and hold compass ids (0 N, 1 NE, 2 E, 3 SE, 4 S, 5 SW, 6 W, 7 NW), after the
 * traditional rules: 財神 甲乙 NE, 丙丁 SW, 戊己 N, 庚辛 E, 壬癸 S; 喜神 甲己 NE, 乙庚 NW, 丙辛 SW, 丁壬 S, 戊癸 SE;
 * 福神 甲乙 SE, 丙丁 E, 戊 N, 己 S, 庚辛 SW, 壬 NW, 癸 W.
 */
public final class AlmanacJsonData {
    public static final int[] wealthGodDirections = {1, 1, 5, 5, 0, 0, 2, 2, 4, 4};
    public static final int[] happinessGodDirections = {1, 7, 5, 4, 3, 1, 7, 5, 4, 3};
    public static final int[] prosperityGodDirections = {3, 3, 2, 2, 0, 4, 5, 5, 7, 6};

    /** "monthKey-dayKey" → fetus-god id, from fetusgod_id.txt. */
    public static JSONObject fetusGodJson;

    private static JSONObject monthDayJson;
    private static JSONObject termDayJson;

    private AlmanacJsonData() {
    }

    /** "monthZhi-dayGanZhi" → {JSYQ: [god ids], XSYJ: [god ids]}. */
    public static synchronized JSONObject getMonthDayJson(Context context) {
        if (monthDayJson == null) {
            monthDayJson = JSON.parseObject(AssetUtil.readAssetFile(context, "monthday_gods.txt", "monthday_gods"));
        }
        return monthDayJson;
    }

    /** "monthKey-dayKey" (LunarCalendarUtil.getKeyParts) → {y: [Yi ids], j: [Ji ids]}. */
    public static synchronized JSONObject getTermDayJson(Context context) {
        if (termDayJson == null) {
            termDayJson = JSON.parseObject(AssetUtil.readAssetFile(context, "termday_yiji.txt", "termday_yiji"));
        }
        return termDayJson;
    }
}
