/*
 * Runs as a coroutine body that imports reminders from a CSV document. It opens the document at
 * uri through the repository's application context and reads each row's id and title columns into
 * a ReminderRoom. Every row whose id is not the text "id" is collected into a list. The list then
 * goes to a RoomMergeTask over the repository's database holder, run as a Completable and waited
 * on, so the coroutine finishes only after the merge. Any failure, checked or not, is rethrown
 * unchanged through sneakyThrow.
 */
package app.almanac.loader;

import kotlin.Unit;
import kotlin.ResultKt;

import android.content.Context;
import android.net.Uri;

import app.evvivia.DatabaseHolder;
import app.evvivia.RoomMergeTask;

import com.velrobex.chineselunarcalendar.data.local.db.room.model.ReminderRoom;

import kotlinx.coroutines.CoroutineScope;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.observers.BlockingMultiObserver;

import org.supercsv.cellprocessor.Optional;
import org.supercsv.cellprocessor.constraint.NotNull;
import org.supercsv.cellprocessor.ift.CellProcessor;
import org.supercsv.io.CsvBeanReader;
import org.supercsv.prefs.CsvPreference;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Coroutine body that reads an id,title CSV from uri and merges the kept rows into the reminders.
 */
public final class ReminderCsvImporter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LanguageRepository repository;

    public final Uri uri;

    /**
     * Arity 2 matches the scope and continuation that invoke receives; repository and uri are the
     * captured state that create copies into each new instance.
     */
    public ReminderCsvImporter(LanguageRepository repository, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance carrying the same repository and uri, so the same body
        // can be started more than once.
        return new ReminderCsvImporter(this.repository, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast to CoroutineScope; invokeSuspend never reads it.
        return ((ReminderCsvImporter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // A failure handed in as the resume value is thrown here, before the document is
            // opened.
            ResultKt.throwOnFailure(obj);
            LanguageRepository repository = this.repository;
            Context applicationContext = repository.context;
            ArrayList arrayList = new ArrayList();
            // Read as a stream (any document provider); closing the reader closes it.
            InputStream inputStream = applicationContext.getContentResolver().openInputStream(this.uri);
            CsvBeanReader csvReader = new CsvBeanReader(new InputStreamReader(inputStream), CsvPreference.STANDARD_PREFERENCE);
            try {
                String[] columns = {"id", "title"};
                // The id cell must be present in every row; a missing title comes back as null and
                // is replaced with an empty string below.
                CellProcessor[] processors = {new NotNull(), new Optional()};
                while (true) {
                    // read returns null at the end of the input, which is the only exit from this
                    // loop.
                    ReminderRoom reminderRoom = (ReminderRoom) csvReader.read(ReminderRoom.class, columns, processors);
                    if (reminderRoom == null) {
                        break;
                    }
                    String title = reminderRoom.title;
                    if (title == null) {
                        title = "";
                    }
                    // Skip the header row
                    if (!reminderRoom.id.equalsIgnoreCase("id")) {
                        reminderRoom.title = title.replace(",", ",");
                        arrayList.add(reminderRoom);
                    }
                }
            } finally {
                // Closing in finally also releases the stream opened from the content resolver
                // when a row fails to parse.
                csvReader.close();
            }
            DatabaseHolder databaseHolder = repository.roomDbHelper;
            // The merge starts only after the whole document has been read, so a parse error stops
            // the import before any row reaches the database.
            RoomMergeTask mergeTask = new RoomMergeTask(databaseHolder, arrayList, 1);
            Completable completable = Completable.fromAction(mergeTask);
            BlockingMultiObserver observer = new BlockingMultiObserver();
            completable.subscribe(observer);
            // blockingGet holds the calling thread until the merge Completable completes or fails.
            observer.blockingGet();
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // sneakyThrow lets a checked exception, such as an IOException from opening the uri,
            // leave invokeSuspend without being wrapped or declared.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so the original throwable is thrown as is and the declared
        // RuntimeException return is never reached.
        throw (T) throwable;
    }
}
