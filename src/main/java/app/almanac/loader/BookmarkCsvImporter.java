package app.almanac.loader;

import B8.x_2;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.evvivia.DatabaseHolder;
import app.evvivia.RoomMergeTask;

import com.velrobex.chineselunarcalendar.data.local.db.room.model.BookmarkRoom;

import e9.y_2;

import H8.i_2;
import N8.e_2;
import F8.d_2;

import java.io.ByteArrayInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Coroutine body that reads an id,title CSV from uri and merges the kept rows into the bookmarks.
 */
public final class BookmarkCsvImporter extends i_2 implements e_2 {

    public final LanguageRepository repository;

    public final Uri uri;

    public BookmarkCsvImporter(LanguageRepository repository, Uri uri, d_2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.uri = uri;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new BookmarkCsvImporter(this.repository, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BookmarkCsvImporter) create((y_2) obj, (d_2) obj2)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            B8.a_2.d(obj);
            LanguageRepository repository = this.repository;
            Context applicationContext = repository.context;
            ArrayList arrayList = new ArrayList();
            ParcelFileDescriptor parcelFileDescriptor = applicationContext.getContentResolver().openFileDescriptor(this.uri, "r");
            // The whole file is read into memory in one buffer sized by getStatSize.
            byte[] bytes = new byte[(int) parcelFileDescriptor.getStatSize()];
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            new FileInputStream(fileDescriptor).read(bytes);
            V9.a_2 csvReader = new V9.a_2(new InputStreamReader(new ByteArrayInputStream(bytes)), W9.a_2.f);
            // Fields map to id and title in file order, and each column has one processor in the
            // same order.
            String[] columns = {"id", "title"};
            P4.b_2[] processors = {new R9.a_2(1), new R9.a_2(0)};
            while (true) {
                // A null result marks the end of input and ends the loop.
                BookmarkRoom bookmarkRoom = (BookmarkRoom) csvReader.b(BookmarkRoom.class, columns, processors);
                if (bookmarkRoom == null) {
                    break;
                }
                String title = bookmarkRoom.title;
                if (title == null) {
                    // A null title is stored as an empty string.
                    title = "";
                }
                // Skip the header row and ids that are not eight characters long
                if (!bookmarkRoom.id.equalsIgnoreCase("id") && bookmarkRoom.id.length() == 8) {
                    bookmarkRoom.title = title.replace(",", ",");
                    arrayList.add(bookmarkRoom);
                }
            }
            // The reader is closed before merging, since every row is already in memory.
            csvReader.close();
            DatabaseHolder databaseHolder = repository.roomDbHelper;
            // All kept rows go to the merge in one batch. An empty file or a header-only file
            // passes an empty list.
            RoomMergeTask mergeTask = new RoomMergeTask(databaseHolder, arrayList, 0);
            k5.b0_2 completable = new s8.a_2(mergeTask);
            r8.a_2 observer = new r8.a_2(1);
            completable.I(observer);
            observer.a();
            return x_2.a;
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
