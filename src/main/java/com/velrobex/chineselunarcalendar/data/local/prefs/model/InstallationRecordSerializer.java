/*
 * Converts an InstallationRecord to and from UTF-8 JSON for a DataStore Serializer, using one
 * shared instance. Reading decodes the whole stream with the default Json configuration, and
 * writing encodes with that same configuration, so the two must stay in step. A null record is
 * written as zero bytes, and empty or blank input reads back as null, so the absence of a record
 * survives a round trip.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs.model;

import androidx.datastore.core.Serializer;

import com.velrobex.chineselunarcalendar.data.model.InstallationRecord;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.serialization.SerializationException;

import kotlinx.serialization.json.Json;

import kotlin.io.ByteStreamsKt;

public final class InstallationRecordSerializer implements Serializer {
    public static final int $stable = 0;
    /**
     * The single shared instance; the private constructor prevents any other from being created.
     */
    public static final InstallationRecordSerializer INSTANCE = new InstallationRecordSerializer();

    private InstallationRecordSerializer() {
    }

    @Override
    public InstallationRecord getDefaultValue() {
        return null;
    }

    @Override
    public Object readFrom(InputStream input, Continuation continuation) {
        InstallationRecord record;
        try {
            String s = new String(ByteStreamsKt.readBytes(input), Charsets.UTF_8);
            // Blank content, such as the empty payload written for a null record, yields null
            // instead of a decode error.
            if (!StringsKt.isBlank(s)) {
                record = (InstallationRecord) Json.Default.decodeFromString(InstallationRecord.Companion.serializer(), s);
            } else {
                record = null;
            }
            return record;
        } catch (SerializationException e) {
            // Malformed JSON is logged and treated as no record, so the read does not fail.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Object writeTo(Object t, OutputStream output, Continuation continuation) {
        // Bridges the untyped interface method to the typed overload below.
        return writeTo((InstallationRecord) t, output, (Continuation<? super Unit>) continuation);
    }

    public Object writeTo(InstallationRecord t, OutputStream output, Continuation<? super Unit> continuation) {
        try {
            Unit it = null;
            if (t != null) {
                byte[] byteArray = StringsKt.encodeToByteArray(Json.Default.encodeToString(InstallationRecord.Companion.serializer(), t));
                it = Unit.INSTANCE;
                output.write(byteArray);
            }
            // it stays null only when t is null, so this branch writes an empty payload that
            // readFrom turns back into null.
            if (it == null) {
                byte[] byteArray2 = StringsKt.encodeToByteArray("");
                output.write(byteArray2);
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
