package database;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import almanac.data.AlmanacJsonData;

/** The term-day Yi/Ji table (assets/termday_yiji.txt, read by AlmanacJsonData), looked up by "monthKey-dayKey". */
public final class AlmanacDatabase {
    private static AlmanacDatabase instance;

    private final Context context;

    private AlmanacDatabase(Context context) {
        this.context = context;
    }

    public static synchronized AlmanacDatabase getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new AlmanacDatabase(app != null ? app : context);
        }
        return instance;
    }

    /** The day's record, or null when the table has no such key. */
    public DayRecord findDayRecord(String key) {
        JSONObject record = AlmanacJsonData.getTermDayJson(context).getJSONObject(key);
        return record == null ? null : new DayRecord(record);
    }

    public static final class DayRecord {
        /** "y": the Yi (宜) activity ids, "j": the Ji (忌) ids. */
        public final Map<String, Object> yiJi;

        DayRecord(Map<String, Object> yiJi) {
            this.yiJi = yiJi;
        }
    }
}
