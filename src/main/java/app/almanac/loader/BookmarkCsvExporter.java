package app.almanac.loader;

import B8.x_2;

import H8.i_2;
import N8.e_2;
import F8.d_2;

import android.net.Uri;

import app.evvivia.DatabaseHolder;
import app.evvivia.LoadAllRoomsCallable;

import com.velrobex.chineselunarcalendar.data.local.db.room.model.BookmarkRoom;

import e9.y_2;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Coroutine body that writes every bookmark as an id,title row to the CSV at uri.
 */
public final class BookmarkCsvExporter extends i_2 implements e_2 {

    public final LanguageRepository repository;

    public final Uri uri;

    public BookmarkCsvExporter(LanguageRepository repository, Uri uri, d_2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.uri = uri;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new BookmarkCsvExporter(this.repository, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BookmarkCsvExporter) create((y_2) obj, (d_2) obj2)).invokeSuspend(x_2.a);
    }

    // Returns the uri when the CSV was written and closed, otherwise null
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            B8.a_2.d(obj);
            LanguageRepository repository = this.repository;
            DatabaseHolder databaseHolder = repository.roomDbHelper;
            // Loader type 0 yields the bookmark rows cast below. Type 1 is used for reminders.
            LoadAllRoomsCallable loadAllRoomsCallable = new LoadAllRoomsCallable(databaseHolder, 0);
            j8.g_2 source = new u8.c_2(0, loadAllRoomsCallable);
            r8.a_2 observer = new r8.a_2(1);
            source.b(observer);
            List bookmarks = (ArrayList) observer.a();
            Uri uri = this.uri;
            // If the stream cannot be opened, the exception escapes before csvWriter exists and
            // reaches the outer rethrow.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(repository.context.getContentResolver().openOutputStream(uri));
            V9.b_2 csvWriter = null;
            try {
                csvWriter = new V9.b_2(outputStreamWriter, W9.a_2.f);
                ArrayList header = new ArrayList();
                header.add("id");
                header.add("title");
                // The header row is written first. Stored rows whose id is "id" are skipped below,
                // so the file holds exactly one header.
                String[] strArr = (String[]) header.toArray(new String[0]);
                csvWriter.L++;
                csvWriter.b(strArr);
                for (int i = 0; i < bookmarks.size(); i++) {
                    // Null entries, null ids, and ids equal to "id" in any case are left out.
                    if (bookmarks.get(i) != null && ((BookmarkRoom) bookmarks.get(i)).getId() != null && !((BookmarkRoom) bookmarks.get(i)).getId().equalsIgnoreCase("id")) {
                        String title = ((BookmarkRoom) bookmarks.get(i)).title;
                        // A null title is written as an empty field.
                        if (title == null) {
                            title = "";
                        }
                        ArrayList arrayList = new ArrayList();
                        String strReplace = title.replace(",", ",");
                        arrayList.add(((BookmarkRoom) bookmarks.get(i)).id);
                        arrayList.add(strReplace);
                        csvWriter.L++;
                        csvWriter.c(arrayList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            } finally {
                // Returning from finally makes the method return normally here, whether or not the
                // try block threw.
                if (csvWriter == null) {
                    return null;
                }
                try {
                    // The CSV writer is closed before the stream writer so its buffered rows reach
                    // the stream first.
                    csvWriter.close();
                    outputStreamWriter.close();
                    return uri;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions pass through unchanged without being declared.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
