/*
 * Holds a cached in-app purchase result as an immutable value with kotlinx.serialization support:
 * product details, purchases and an update time. Each field has a default, the EMPTY constants or
 * 0. That default is used by the no-argument constructor, by the mask constructor when
 * deserialization found no value, and as the test for skipping a field when serializing. The
 * nested $serializer builds a three-element descriptor and decodes elements in any order,
 * recording the ones it saw in a bit mask. It encodes each value that differs from its default, or
 * every value when q returns true. toString prints the JSON form through the same serializer, and
 * equals and hashCode use all three fields.
 */
package com.velrobex.iap.model;

import defaults.PurchaseDefaults;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.json.Json;

import purchases.PurchaseMap;

import serializers.PurchasesMapSerializer;

import sku.SkuDefaults;
import sku.SkuDetailsList;

public final class IapCachedResult {

    public static final Companion Companion = new Companion();

    public final SkuDetailsList yunoSkuDetailsList;
    public final PurchaseMap purchasesMap;
    /**
     * 0 is the default: serialize omits it unless q returns true, and deserialize restores it when
     * the input lacks it.
     */
    public final long resultUpdatedTime;

    public IapCachedResult() {
        this(SkuDefaults.EMPTY, PurchaseDefaults.EMPTY, 0L);
    }

    public IapCachedResult(SkuDetailsList skuDetailsList, PurchaseMap purchasesMap, long resultUpdatedTime) {
        this.yunoSkuDetailsList = skuDetailsList;
        this.purchasesMap = purchasesMap;
        this.resultUpdatedTime = resultUpdatedTime;
    }

    // Each set bit of presentMask marks a field read by the serializer; the others get their defaults.
    public IapCachedResult(int presentMask, SkuDetailsList skuDetailsList, PurchaseMap purchaseMap, long resultUpdatedTime) {
        // Example: presentMask 5 (bits 1 and 4) keeps the given list and time but replaces
        // purchaseMap with PurchaseDefaults.EMPTY.
        if ((presentMask & 1) == 0) {
            this.yunoSkuDetailsList = SkuDefaults.EMPTY;
        } else {
            this.yunoSkuDetailsList = skuDetailsList;
        }
        if ((presentMask & 2) == 0) {
            this.purchasesMap = PurchaseDefaults.EMPTY;
        } else {
            this.purchasesMap = purchaseMap;
        }
        if ((presentMask & 4) == 0) {
            this.resultUpdatedTime = 0L;
        } else {
            this.resultUpdatedTime = resultUpdatedTime;
        }
    }

    // Each set bit of keepMask keeps the matching value of iapCachedResult.
    public static IapCachedResult copy(IapCachedResult iapCachedResult, SkuDetailsList skuDetailsList, PurchaseMap purchaseMap, long resultUpdatedTime, int keepMask) {
        // A set bit here discards the argument, the reverse of the mask constructor; for example,
        // keepMask 6 uses the skuDetailsList argument but keeps the map and time of
        // iapCachedResult, while keepMask 0 uses only the arguments.
        if ((keepMask & 1) != 0) {
            skuDetailsList = iapCachedResult.yunoSkuDetailsList;
        }
        if ((keepMask & 2) != 0) {
            purchaseMap = iapCachedResult.purchasesMap;
        }
        long updatedTime = (keepMask & 4) != 0 ? iapCachedResult.resultUpdatedTime : resultUpdatedTime;
        return new IapCachedResult(skuDetailsList, purchaseMap, updatedTime);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IapCachedResult)) {
            return false;
        }
        IapCachedResult iapCachedResult = (IapCachedResult)obj;
        // Intrinsics.areEqual handles null, so a null field equals only another null field; the
        // time is compared by value.
        return Intrinsics.areEqual(this.yunoSkuDetailsList, iapCachedResult.yunoSkuDetailsList) && Intrinsics.areEqual(this.purchasesMap, iapCachedResult.purchasesMap) && this.resultUpdatedTime == iapCachedResult.resultUpdatedTime;
    }

    @Override
    public final int hashCode() {
        // Combines the list, then the map, with multiplier 31, then adds the time folded from 64
        // to 32 bits by XOR of its halves; for example, time 0x100000001 folds to 0.
        int result = (this.purchasesMap.hashCode() + (this.yunoSkuDetailsList.hashCode() * 31)) * 31;
        long updatedTime = this.resultUpdatedTime;
        return result + ((int)(updatedTime ^ (updatedTime >>> 32)));
    }

    @Override
    public final String toString() {
        // Printing goes through serialize with Json.Default, so the output follows the same rules
        // for skipping fields.
        return Json.Default.encodeToString(Companion.serializer(), this);
    }

    public static final class Companion {

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The element count of 3 and the order of the addElement calls fix the indexes 0, 1
            // and 2 used by deserialize and serialize; true marks each element as optional, so
            // input may omit any of them.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.velrobex.iap.model.IapCachedResult", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("yunoSkuDetailsList", true);
            pluginGeneratedSerialDescriptor.addElement("purchasesMap", true);
            pluginGeneratedSerialDescriptor.addElement("resultUpdatedTime", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            // The order must match those indexes: list at 0, map at 1, long at 2.
            return new KSerializer[]{YunoSkuDetailsListSerializer.INSTANCE, PurchasesMapSerializer.INSTANCE, LongSerializer.INSTANCE};
        }

        @Override
        public IapCachedResult deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            // These starting values matter only when a mask bit is set, because the mask
            // constructor replaces each absent field with its default.
            SkuDetailsList skuDetailsList = null;
            PurchaseMap purchaseMap = null;
            long updatedTime = 0;
            boolean reading = true;
            int presentMask = 0;
            while (reading) {
                // Indexes arrive in input order, which may differ from declaration order, and -1
                // signals the end of the structure.
                int index = compositeDecoder.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // A repeated key is decoded again with the earlier value passed as the old
                    // value, and its bit simply stays set.
                    skuDetailsList = (SkuDetailsList)compositeDecoder.decodeSerializableElement(pluginGeneratedSerialDescriptor, 0, YunoSkuDetailsListSerializer.INSTANCE, skuDetailsList);
                    presentMask |= 1;
                } else if (index == 1) {
                    purchaseMap = (PurchaseMap)compositeDecoder.decodeSerializableElement(pluginGeneratedSerialDescriptor, 1, PurchasesMapSerializer.INSTANCE, purchaseMap);
                    presentMask |= 2;
                } else {
                    // Any index outside 0 to 2 stops decoding with UnknownFieldException.
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    updatedTime = compositeDecoder.decodeLongElement(pluginGeneratedSerialDescriptor, 2);
                    presentMask |= 4;
                }
            }
            compositeDecoder.endStructure(pluginGeneratedSerialDescriptor);
            // Example: input holding only resultUpdatedTime yields mask 4, so the list and map
            // fall back to their EMPTY defaults.
            return new IapCachedResult(presentMask, skuDetailsList, purchaseMap, updatedTime);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, IapCachedResult iapCachedResult) {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            // Values equal to their defaults are skipped unless the encoder asks for defaults.
            boolean encodeDefaults = compositeEncoder.q(pluginGeneratedSerialDescriptor);
            SkuDetailsList skuDetailsList = iapCachedResult.yunoSkuDetailsList;
            if (encodeDefaults || !Intrinsics.areEqual(skuDetailsList, SkuDefaults.EMPTY)) {
                compositeEncoder.encodeSerializableElement(pluginGeneratedSerialDescriptor, 0, YunoSkuDetailsListSerializer.INSTANCE, skuDetailsList);
            }
            // The map and the time follow the same rule as the list, and q is asked again for each
            // of them.
            if (compositeEncoder.q(pluginGeneratedSerialDescriptor) || !Intrinsics.areEqual(iapCachedResult.purchasesMap, PurchaseDefaults.EMPTY)) {
                compositeEncoder.encodeSerializableElement(pluginGeneratedSerialDescriptor, 1, PurchasesMapSerializer.INSTANCE, iapCachedResult.purchasesMap);
            }
            if (compositeEncoder.q(pluginGeneratedSerialDescriptor) || iapCachedResult.resultUpdatedTime != 0) {
                compositeEncoder.encodeLongElement(pluginGeneratedSerialDescriptor, 2, iapCachedResult.resultUpdatedTime);
            }
            compositeEncoder.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridges the untyped interface method to the typed one; an argument that is not an
            // IapCachedResult throws ClassCastException.
            serialize(encoder, (IapCachedResult) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
