/*
 * Does one of two lookups for a date, chosen by type. Type 0 reads the bookmark for the calendar's
 * date from the database. Any other type returns the YunoLunar for that date, taken from the
 * shared per-year cache in AlmanacUtils or computed for the whole year and then added to that
 * cache. The cache is a list of (year, map from date key to YunoLunar) pairs, and its oldest entry
 * is removed once it holds more than two. Both the filling and the lookup use
 * AlmanacUtils.formatDateKey, so the keys match.
 */
package app.almanac.loader;

import kotlin.jvm.internal.Intrinsics;

import android.util.Pair;

import almanac.util.AlmanacUtils;

import com.velrobex.almanac.base.CalculationTimeZoneUtil;
import com.velrobex.almanac.base.model.yunolunar.YunoLunar;
import com.velrobex.chineselunarcalendar.data.local.db.room.model.BookmarkRoom;
import com.velrobex.chineselunarcalendar.data.model.Bookmark;
import com.velrobex.chineselunarcalendar.data.model.Optional;

import java.util.Calendar;
import timber.log.Timber;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class CalendarDataLoader implements Callable {

    /**
     * 0 selects the bookmark lookup; every other value selects the almanac lookup.
     */
    public final int type;

    public final LanguageRepository repository;

    public final Calendar calendar;

    public CalendarDataLoader(LanguageRepository repository, Calendar calendar, int type) {
        this.type = type;
        this.repository = repository;
        this.calendar = calendar;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int foundIndex;
        YunoLunar yunoLunar;
        int i = 0;
        switch (this.type) {
            case 0: {
                LanguageRepository repository = this.repository;
                // Throws if the repository is null, with a message that names the parameter.
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Calendar calendar = this.calendar;
                Intrinsics.checkNotNullParameter(calendar, "$calendar");
                // The row id is derived from the calendar by generateBookmarkRoomId. A missing row
                // gives an empty Optional instead of null.
                BookmarkRoom bookmarkRoom = repository.roomDbHelper.database.bookmarkDao().getBookmark(Bookmark.generateBookmarkRoomId(calendar));
                return bookmarkRoom != null ? new Optional(new Bookmark(bookmarkRoom)) : new Optional(null);
            }
            default: {
                LanguageRepository repository = this.repository;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Calendar calendar = this.calendar;
                Intrinsics.checkNotNullParameter(calendar, "$calendar");
                // The cache is keyed by year, not by date.
                int year = calendar.get(Calendar.YEAR);
                // Look for an already calculated year in the cache
                if (!AlmanacUtils.getCachedList().isEmpty()) {
                    while (true) {
                        if (i < AlmanacUtils.getCachedList().size()) {
                            if (((Integer) ((Pair) AlmanacUtils.getCachedList().get(i)).first).intValue() == year && ((Pair) AlmanacUtils.getCachedList().get(i)).second != null) {
                                foundIndex = i;
                                break;
                            }
                            i++;
                        } else {
                            foundIndex = -1;
                            break;
                        }
                    }
                } else {
                    foundIndex = -1;
                }
                if (foundIndex >= 0) {
                    // The map lookup gives null if the date key is absent, and the result is then
                    // an empty Optional.
                    yunoLunar = (YunoLunar) ((Map) ((Pair) AlmanacUtils.getCachedList().get(foundIndex)).second).get(AlmanacUtils.formatDateKey(calendar));
                    Object[] args = new Object[0];
                    Timber.d("Data retrieved from cache.", args);
                } else {
                    // Calculate every day of the year and keep at most two years cached
                    int calculatedYear = calendar.get(Calendar.YEAR);
                    TreeMap treeMap = new TreeMap();
                    // The day counter uses the calculation time zone and starts at 1 January,
                    // 00:00:00 (month 0 is January), of the calendar's year.
                    Calendar day = Calendar.getInstance(CalculationTimeZoneUtil.getCalculationTimeZone());
                    day.set(calculatedYear, 0, 1, 0, 0, 0);
                    // Stepping one day at a time until the year changes gives 365 or 366 entries.
                    while (day.get(Calendar.YEAR) == calculatedYear) {
                        // Every day of the year is computed before the result is returned, so the
                        // first request for a year pays for the whole year.
                        treeMap.put(AlmanacUtils.formatDateKey(day), AlmanacUtils.getYunoLunar(repository.context, day));
                        day.add(Calendar.DAY_OF_YEAR, 1);
                    }
                    int cachedYear = calendar.get(Calendar.YEAR);
                    AlmanacUtils.getCachedList().add(new Pair(Integer.valueOf(cachedYear), treeMap));
                    // For example, with 2023 and 2024 already cached, adding 2025 makes the size
                    // 3. Removing index 0 then drops 2023, the earliest entry added, and leaves
                    // 2024 and 2025.
                    if (AlmanacUtils.getCachedList().size() > 2) {
                        AlmanacUtils.getCachedList().remove(0);
                    }
                    Object[] args = new Object[0];
                    Timber.d("Data calculated and saved to cache.", args);
                    // The result is read from the newly built map, not from the cache list.
                    yunoLunar = (YunoLunar) treeMap.get(AlmanacUtils.formatDateKey(calendar));
                }
                return new Optional(yunoLunar);
            }
        }
    }
}
