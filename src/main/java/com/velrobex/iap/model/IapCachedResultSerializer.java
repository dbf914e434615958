/*
 * Converts IapCachedResult values to and from streams with the companion serializer: readFrom
 * builds a String from the input and decodes it, and writeTo encodes the value and writes the
 * result to the output. The single INSTANCE holds no state.
 */
package com.velrobex.iap.model;

import B8.x_2;

import F1.V_2;

import F8.d_2;

import X8.n_2;

import java.io.InputStream;
import java.io.OutputStream;

import kotlinx.serialization.SerializationException;

public final class IapCachedResultSerializer implements V_2 {

    public static final IapCachedResultSerializer INSTANCE = new IapCachedResultSerializer();

    @Override
    public Object getDefaultValue() {
        return new IapCachedResult();
    }

    @Override
    public Object readFrom(InputStream input, d_2 continuation) {
        try {
            t9.a_2 json = t9.a_2.d;

            return json.a(
                new String(P4.b_2.x(input), X8.a_2.a),
                IapCachedResult.Companion.serializer()
            );
        } catch (SerializationException e) {
            // Only SerializationException is caught, so malformed content yields a fresh default
            // value, while any other exception from reading the input propagates.
            e.printStackTrace();
            return new IapCachedResult();
        }
    }

    @Override
    public Object writeTo(Object t, OutputStream output, d_2 continuation) {
        try {
            // A value of another type raises ClassCastException, so nothing is written.
            IapCachedResult iapCachedResult = (IapCachedResult) t;

            output.write(
                n_2.R(t9.a_2.d.b(IapCachedResult.Companion.serializer(), iapCachedResult))
            );
            return x_2.a;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as IOException unchanged, since the interface declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
