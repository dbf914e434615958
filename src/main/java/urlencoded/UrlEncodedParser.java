/*
 * Parses an application/x-www-form-urlencoded body from a reader into a target object. The input
 * is split on & into name=value pairs, each decoded by UriDecoder after splitting. Names for which
 * classInfo.a gives a fieldInfo are handled according to that field's type: arrays go through
 * uiScheduler, and collections gather repeated values. Other names are stored in the target when
 * it is a Map. CONTENT_TYPE is that media type with a charset parameter.
 */
package urlencoded;

import escaping.UriDecoder;

import schedulers.UiScheduler;

import types.AnalyticsLogger;

import com.google.api.client.util.h;
import com.google.api.client.util.o_2;
import com.google.api.client.util.s_2;
import com.google.api.client.util.y_2;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class UrlEncodedParser implements y_2 {
    public static final String CONTENT_TYPE;

    static {
        MediaType contentType = new MediaType("application/x-www-form-urlencoded");
        Charset charset = com.google.api.client.util.f_2.a;
        contentType.setParameter("charset", charset == null ? null : charset.name());
        CONTENT_TYPE = contentType.build();
    }

    public static void parse(StringReader stringReader, Object obj) throws IOException {
        s_2 genericData;
        Class<?> cls = obj.getClass();
        h classInfo = h.b(cls, false);
        // One-element list holding the target class, passed with every type below to j_2.j and to
        // the AnalyticsLogger helpers.
        List asList = Arrays.asList(cls);

        if (s_2.class.isAssignableFrom(cls)) {
            genericData = (s_2) obj;
        } else {
            genericData = null;
        }

        Map map;
        if (Map.class.isAssignableFrom(cls)) {
            map = (Map) obj;
        } else {
            map = null;
        }

        UiScheduler uiScheduler = new UiScheduler(obj);
        StringWriter nameWriter = new StringWriter();
        StringWriter valueWriter = new StringWriter();
        boolean readingName = true;
        while (true) {
            int read = stringReader.read();
            if (read != -1 && read != '&') {
                // Only the first = separates name from value; later ones stay in the value, so
                // a=b=c yields name a and value b=c, and a pair with no = gets an empty value.
                if (read != '=') {
                    if (readingName) {
                        nameWriter.write(read);
                    } else {
                        valueWriter.write(read);
                    }
                } else if (readingName) {
                    readingName = false;
                } else {
                    valueWriter.write(read);
                }
            } else {
                // Reached at & or at end of input; splitting happens before decoding, so an
                // encoded & or = inside a pair stays literal.
                String name = UriDecoder.decode(nameWriter.toString());
                // Pairs with an empty name, as produced by =x or &&, are skipped.
                if (name.length() != 0) {
                    String value = UriDecoder.decode(valueWriter.toString());
                    o_2 fieldInfo = classInfo.a(name);
                    if (fieldInfo != null) {
                        Field field = fieldInfo.b;
                        Type type = com.google.api.client.util.j_2.j(asList, field.getGenericType());
                        // Array fields hand each value to uiScheduler along with the component
                        // class, instead of touching the field now.
                        if (AnalyticsLogger.isArray(type)) {
                            Class componentClass = AnalyticsLogger.rawClass(asList, AnalyticsLogger.arrayComponentType(type));
                            uiScheduler.addValue(field, componentClass, com.google.api.client.util.j_2.i(com.google.api.client.util.j_2.j(asList, componentClass), value));
                        } else if (AnalyticsLogger.isAssignableToOrFrom(AnalyticsLogger.rawClass(asList, type), Iterable.class)) {
                            Collection collection = (Collection) o_2.a(field, obj);
                            // A null collection field is first filled from j_2.f(type) through
                            // fieldInfo.e, so repeats such as a=1&a=2 append both values.
                            if (collection == null) {
                                collection = com.google.api.client.util.j_2.f(type);
                                fieldInfo.e(obj, collection);
                            }
                            collection.add(com.google.api.client.util.j_2.i(com.google.api.client.util.j_2.j(asList,
                                    type == Object.class ? null : AnalyticsLogger.typeArgument(type, Iterable.class, 0)), value));
                        } else {
                            fieldInfo.e(obj, com.google.api.client.util.j_2.i(com.google.api.client.util.j_2.j(asList, type), value));
                        }
                    } else if (map != null) {
                        ArrayList<String> values = (ArrayList<String>) map.get(name);
                        if (values == null) {
                            values = new ArrayList<String>();
                            if (genericData != null) {
                                genericData.set(name, values);
                            } else {
                                map.put(name, values);
                            }
                        }
                        values.add(value);
                    }
                }
                nameWriter = new StringWriter();
                valueWriter = new StringWriter();
                // applyValues runs only at end of input, after the last pair, so array values
                // reach the target only then.
                if (read == -1) {
                    uiScheduler.applyValues();
                    return;
                }
                readingName = true;
            }
        }
    }
}
