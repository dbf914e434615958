/*
 * Serializes a9.a_2 collections of YunoSkuDetails by delegating in both directions to X2.a_2.c
 * applied to the element serializer from YunoSkuDetails.Companion. The descriptor is a C7.a_2
 * built with 1.
 */
package com.velrobex.iap.model;

import C8.m_2;
import C8.s_2;

import O8.i_2;

import Z8.c_2;

import a9.d_2;
import a9.g_2;

import java.util.Collection;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class YunoSkuDetailsListSerializer implements KSerializer {

    public static final YunoSkuDetailsListSerializer INSTANCE = new YunoSkuDetailsListSerializer();

    public static final C7.a_2 descriptor = new C7.a_2(1);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
        // Any value that is not an a9.a_2 raises ClassCastException before the i_2.e checks run.
        a9.a_2 value = (a9.a_2) o;
        i_2.e("encoder", encoder);
        i_2.e("value", value);

        KSerializer kSerializer = X2.a_2.c(YunoSkuDetails.Companion.serializer());
        kSerializer.serialize(encoder, m_2.q0(value));
    }

    @Override
    public Object deserialize(Decoder decoder) {
        i_2.e("decoder", decoder);
        Object obj = X2.a_2.c(YunoSkuDetails.Companion.serializer()).e(decoder);

        i_2.e("<this>", (Iterable) obj);
        // The decoded object is returned as is when it is already an a9.a_2. Otherwise p() on a
        // c_2 supplies one, and if both fail, g_2.J builds it, through k for a Collection or by
        // adding each element to a fresh builder from p().
        a9.a_2 result = obj instanceof a9.a_2 ? (a9.a_2) obj : null;
        if (result == null) {
            c_2 listBuilder = obj instanceof c_2 ? (c_2) obj : null;
            a9.a_2 builder = listBuilder != null ? ((d_2) listBuilder).p() : null;
            if (builder == null) {
                g_2 emptyList = g_2.J;
                if (obj instanceof Collection) {
                    result = emptyList.k((Collection) obj);
                } else {
                    d_2 newBuilder = emptyList.p();
                    s_2.V(newBuilder, (Iterable) obj);
                    result = newBuilder.p();
                }
            } else {
                result = builder;
            }
        }
        return result;
    }

}
