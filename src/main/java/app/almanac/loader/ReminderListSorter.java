/*
 * Wraps each ReminderRoom in the given list as a Reminder, sorts the results by Reminder's natural
 * ordering and returns them in a Single. A single shared instance is exposed as INSTANCE.
 */
package app.almanac.loader;

import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.velrobex.chineselunarcalendar.data.local.db.room.model.ReminderRoom;
import com.velrobex.chineselunarcalendar.data.model.Reminder;

import java.util.ArrayList;
import java.util.Collections;

public final class ReminderListSorter extends Lambda implements Function1 {

    /**
     * The arity is 1, matching Function1.
     */
    public static final ReminderListSorter INSTANCE = new ReminderListSorter(1);

    // Wraps the rooms as reminders and emits them sorted
    @Override
    public final Object invoke(Object obj) {
        ArrayList reminderRooms = (ArrayList) obj;
        // Throws if the list is null.
        Intrinsics.checkNotNullParameter(reminderRooms, "reminderRooms");
        ArrayList arrayList = new ArrayList();
        int size = reminderRooms.size();
        for (int i = 0; i < size; i++) {
            // The input list is left unchanged; a new list holds the wrappers.
            arrayList.add(new Reminder((ReminderRoom) reminderRooms.get(i)));
        }
        // Collections.sort needs Reminder to be Comparable. The sort is stable, so reminders that
        // compare equal keep their input order.
        Collections.sort(arrayList);
        return Single.just(arrayList);
    }

    public ReminderListSorter(int arity) {
        super(arity);
    }
}
