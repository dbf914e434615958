/*
 * Exports every stored bookmark to a CSV document at a content Uri, running as a coroutine body.
 * invokeSuspend loads the rows by running a callable through a blocking RxJava Single. It then
 * opens an output stream on the Uri through the repository's context, writes an id,title header
 * and one row per kept bookmark, and closes the writer and the stream. The result is the Uri when
 * writing and closing succeed, or null when either fails. Errors while loading rows or opening the
 * stream are rethrown unchecked through sneakyThrow.
 */
package app.almanac.loader;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

import android.net.Uri;

import app.evvivia.DatabaseHolder;
import app.evvivia.LoadAllRoomsCallable;

import com.velrobex.chineselunarcalendar.data.local.db.room.model.BookmarkRoom;

import kotlinx.coroutines.CoroutineScope;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.BlockingMultiObserver;

import org.supercsv.io.CsvListWriter;
import org.supercsv.prefs.CsvPreference;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public final class BookmarkCsvExporter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LanguageRepository repository;

    public final Uri uri;

    /**
     * The arity 2 passed to the superclass matches the two arguments of Function2: the scope and
     * the continuation.
     */
    public BookmarkCsvExporter(LanguageRepository repository, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance with the same repository and uri bound to the given
        // continuation; the scope argument is not kept.
        return new BookmarkCsvExporter(this.repository, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs the body on a new copy from create, with Unit as the initial result, so
        // calls do not share state.
        return ((BookmarkCsvExporter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Returns the uri when the CSV was written and closed, otherwise null
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows if the resumed value is a failed Result; when the body is started through
            // invoke the value is Unit.
            ResultKt.throwOnFailure(obj);
            LanguageRepository repository = this.repository;
            DatabaseHolder databaseHolder = repository.roomDbHelper;
            LoadAllRoomsCallable loadAllRoomsCallable = new LoadAllRoomsCallable(databaseHolder, 0);
            // Subscribing with a BlockingMultiObserver and calling blockingGet blocks the current
            // thread until the callable returns, and rethrows any error it throws.
            Single source = Single.fromCallable(loadAllRoomsCallable);
            BlockingMultiObserver observer = new BlockingMultiObserver();
            source.subscribe(observer);
            List bookmarks = (ArrayList) observer.blockingGet();
            Uri uri = this.uri;
            // If openOutputStream throws, the exception is not caught by the inner block and
            // reaches the outer catch, which rethrows it.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(repository.context.getContentResolver().openOutputStream(uri));
            // Starts as null so the finally block can tell whether the writer was ever created.
            CsvListWriter csvWriter = null;
            try {
                csvWriter = new CsvListWriter(outputStreamWriter, CsvPreference.STANDARD_PREFERENCE);
                ArrayList header = new ArrayList();
                header.add("id");
                header.add("title");
                // writeHeader takes a String array, so the header list is converted before the
                // write.
                String[] strArr = (String[]) header.toArray(new String[0]);
                csvWriter.writeHeader(strArr);
                for (int i = 0; i < bookmarks.size(); i++) {
                    // Skips null entries, entries with a null id, and any entry whose id equals
                    // "id" ignoring case; the importer treats a row with such an id as the header.
                    if (bookmarks.get(i) != null && ((BookmarkRoom) bookmarks.get(i)).getId() != null && !((BookmarkRoom) bookmarks.get(i)).getId().equalsIgnoreCase("id")) {
                        String title = ((BookmarkRoom) bookmarks.get(i)).title;
                        // A null title is written as an empty cell.
                        if (title == null) {
                            title = "";
                        }
                        ArrayList arrayList = new ArrayList();
                        String strReplace = title.replace(",", ",");
                        arrayList.add(((BookmarkRoom) bookmarks.get(i)).id);
                        arrayList.add(strReplace);
                                csvWriter.write(arrayList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                uri = null; // a failed write returns null (finally returns uri), and the caller reports the failure
            } finally {
                // A null writer means its constructor threw; the catch has already run, and the
                // method returns null.
                if (csvWriter == null) {
                    return null;
                }
                try {
                    // The CSV writer is closed first so its buffered rows are flushed before the
                    // stream writer is closed. The returned uri is null if the catch above ran.
                    csvWriter.close();
                    outputStreamWriter.close();
                    return uri;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        } catch (Throwable throwable) {
            // invokeSuspend cannot declare checked exceptions, so every Throwable is passed
            // through sneakyThrow and leaves unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
