/*
 * Holds the pricing and subscription details of one product as fifteen immutable fields, and
 * carries the serializer that moves those fields through a composite decoder and encoder.
 * deserialize reads elements in whatever order they arrive and records each index it saw as a bit
 * in seen. It passes that mask to the constructor, which gives every absent field an empty string,
 * false or zero. serialize skips a field equal to that same default unless composite.q returns
 * true, so omitted fields decode back to equal values. equals and hashCode cover all fifteen
 * fields, while compareTo uses only the subscription flag and priceAmountMicros.
 */
package com.velrobex.iap.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import s9.B_2;
import s9.H_2;
import s9.M_2;
import s9.Z_2;
import s9.f_2;
import s9.w_2;

import u9.o_2;

public final class YunoSkuDetails implements Comparable {

    /**
     * Every String field is non-null after construction as long as the constructor gets a non-null
     * argument for each bit set in seen, and hashCode and equals call methods on these fields
     * without null checks.
     */
    public final String productId;
    public final boolean isSubscription;
    public final String price;
    /**
     * Of the three long amounts, only this one takes part in ordering.
     */
    public final long priceAmountMicros;
    public final String currency;
    public final String originalPrice;
    public final long originalPriceAmountMicros;
    public final String title;
    public final String description;
    public final String subscriptionPeriod;
    public final String subscriptionFreeTrialPeriod;
    public final String introductoryPrice;
    public final long introductoryPriceAmountMicros;
    public final String introductoryPricePeriod;
    public final int introductoryPriceCycles;

    // Each bit of seen marks a field that was present in the decoded input; absent fields take their defaults.
    public YunoSkuDetails(
            int seen,
            String productId,
            boolean isSubscription,
            String price,
            long priceAmountMicros,
            String currency,
            String originalPrice,
            long originalPriceAmountMicros,
            String title,
            String description,
            String subscriptionPeriod,
            String subscriptionFreeTrialPeriod,
            String introductoryPrice,
            long introductoryPriceAmountMicros,
            String introductoryPricePeriod,
            int introductoryPriceCycles
    ) {
        // Bit i of seen stands for descriptor index i, the same index deserialize uses, so 0x1 is
        // productId and 0x4000 is introductoryPriceCycles. For example, seen = 0x14 keeps only
        // price (0x4) and currency (0x10) and gives the other thirteen fields their defaults; an
        // argument whose bit is clear is ignored even when it is non-null.
        this.productId = (seen & 1) == 0 ? "" : productId;
        this.isSubscription = (seen & 2) == 0 ? false : isSubscription;
        this.price = (seen & 4) == 0 ? "" : price;
        this.priceAmountMicros = (seen & 8) == 0 ? 0L : priceAmountMicros;
        this.currency = (seen & 0x10) == 0 ? "" : currency;
        this.originalPrice = (seen & 0x20) == 0 ? "" : originalPrice;
        this.originalPriceAmountMicros = (seen & 0x40) == 0 ? 0L : originalPriceAmountMicros;
        this.title = (seen & 0x80) == 0 ? "" : title;
        this.description = (seen & 0x100) == 0 ? "" : description;
        this.subscriptionPeriod = (seen & 0x200) == 0 ? "" : subscriptionPeriod;
        this.subscriptionFreeTrialPeriod = (seen & 0x400) == 0 ? "" : subscriptionFreeTrialPeriod;
        this.introductoryPrice = (seen & 0x800) == 0 ? "" : introductoryPrice;
        this.introductoryPriceAmountMicros = (seen & 0x1000) == 0 ? 0L : introductoryPriceAmountMicros;
        this.introductoryPricePeriod = (seen & 0x2000) == 0 ? "" : introductoryPricePeriod;
        this.introductoryPriceCycles = (seen & 0x4000) == 0 ? 0 : introductoryPriceCycles;
    }

    /**
     * Orders items whose isSubscription is false before those where it is true, and items of the
     * same kind by priceAmountMicros, so a one-time item at 5000000 sorts before a subscription at
     * 1000000. Two items of the same kind and amount compare as 0 even when equals says they
     * differ, so a sorted set keeps only one of them.
     */
    @Override
    public int compareTo(Object o) {
        // Passing anything but a YunoSkuDetails raises ClassCastException.
        YunoSkuDetails other = (YunoSkuDetails) o;
        if (isSubscription == other.isSubscription) {
            // Long.compare keeps the sign correct even for amounts too far apart to subtract
            // within an int.
            return Long.compare(priceAmountMicros, other.priceAmountMicros);
        } else {
            // Reached only when the two flags differ, so this test is true exactly when this item
            // is the subscription.
            if (isSubscription && !other.isSubscription) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * Folds all fifteen fields in declaration order with the multiplier 31. These are the fields
     * equals compares, so equal objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        int i = productId.hashCode();
        int result = i * 31;
        // The flag adds 1 or 0, not the values Boolean.hashCode would give.
        result += isSubscription ? 1 : 0;
        result = result * 31;
        result += price.hashCode();
        result = result * 31;
        long l = priceAmountMicros;
        // A long is reduced by XORing its high half into its low half. For 4294967298 (2^32 + 2),
        // the low 32 bits of l ^ (l >>> 32) are 2 ^ 1 = 3.
        result += (int) (l ^ (l >>> 32));
        result = result * 31;
        result += currency.hashCode();
        result = result * 31;
        result += originalPrice.hashCode();
        l = originalPriceAmountMicros;
        result = result * 31;
        result += (int) (l ^ (l >>> 32));
        result = result * 31;
        result += title.hashCode();
        result = result * 31;
        result += description.hashCode();
        result = result * 31;
        result += subscriptionPeriod.hashCode();
        result = result * 31;
        result += subscriptionFreeTrialPeriod.hashCode();
        result = result * 31;
        result += introductoryPrice.hashCode();
        l = introductoryPriceAmountMicros;
        result = result * 31;
        result += (int) (l ^ (l >>> 32));
        result = result * 31;
        result += introductoryPricePeriod.hashCode();
        result = result * 31;
        result += introductoryPriceCycles;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // A null argument or one of another type fails this test.
        if (!(other instanceof YunoSkuDetails)) return false;

        YunoSkuDetails otherDetails = (YunoSkuDetails) other;

        // Strings are compared by content and numbers and the flag by value, and the first
        // mismatch returns false, so field order only affects how soon a difference ends the
        // check.
        if (!productId.equals(otherDetails.productId)) return false;
        if (isSubscription != otherDetails.isSubscription) return false;
        if (!price.equals(otherDetails.price)) return false;
        if (priceAmountMicros != otherDetails.priceAmountMicros) return false;

        if (!currency.equals(otherDetails.currency)) return false;
        if (!originalPrice.equals(otherDetails.originalPrice)) return false;
        if (originalPriceAmountMicros != otherDetails.originalPriceAmountMicros) return false;

        if (!title.equals(otherDetails.title)) return false;
        if (!description.equals(otherDetails.description)) return false;

        if (!subscriptionPeriod.equals(otherDetails.subscriptionPeriod)) return false;
        if (!subscriptionFreeTrialPeriod.equals(otherDetails.subscriptionFreeTrialPeriod)) return false;

        if (!introductoryPrice.equals(otherDetails.introductoryPrice)) return false;
        if (introductoryPriceAmountMicros != otherDetails.introductoryPriceAmountMicros) return false;
        if (!introductoryPricePeriod.equals(otherDetails.introductoryPricePeriod)) return false;
        if (introductoryPriceCycles != otherDetails.introductoryPriceCycles) return false;

        return true;
    }

    /**
     * Strings are printed without quotes, so an absent field shows as nothing after its '='.
     */
    @Override
    public String toString() {
        return "YunoSkuDetails(" +
                "productId=" + productId +
                ", isSubscription=" + isSubscription +
                ", price=" + price +
                ", priceAmountMicros=" + priceAmountMicros +
                ", currency=" + currency +
                ", originalPrice=" + originalPrice +
                ", originalPriceAmountMicros=" + originalPriceAmountMicros +
                ", title=" + title +
                ", description=" + description +
                ", subscriptionPeriod=" + subscriptionPeriod +
                ", subscriptionFreeTrialPeriod=" + subscriptionFreeTrialPeriod +
                ", introductoryPrice=" + introductoryPrice +
                ", introductoryPriceAmountMicros=" + introductoryPriceAmountMicros +
                ", introductoryPricePeriod=" + introductoryPricePeriod +
                ", introductoryPriceCycles=" + introductoryPriceCycles +
                ")";
    }

    public static final class $serializer implements w_2 {

        /**
         * INSTANCE is declared before the static block, so it is already set when the block passes
         * it to the descriptor; moving it below the block would pass null.
         */
        public static final $serializer INSTANCE = new $serializer();

        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The fifteen element positions 0 to 14 must match the slots in childSerializers, the
            // switch cases in deserialize, the bits in the constructor and the indices passed in
            // serialize.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "com.velrobex.iap.model.YunoSkuDetails", INSTANCE, 15);
            serialDescriptor.m("productId", true);
            serialDescriptor.m("isSubscription", true);
            serialDescriptor.m("price", true);
            serialDescriptor.m("priceAmountMicros", true);
            serialDescriptor.m("currency", true);
            serialDescriptor.m("originalPrice", true);
            serialDescriptor.m("originalPriceAmountMicros", true);
            serialDescriptor.m("title", true);
            serialDescriptor.m("description", true);
            serialDescriptor.m("subscriptionPeriod", true);
            serialDescriptor.m("subscriptionFreeTrialPeriod", true);
            serialDescriptor.m("introductoryPrice", true);
            serialDescriptor.m("introductoryPriceAmountMicros", true);
            serialDescriptor.m("introductoryPricePeriod", true);
            serialDescriptor.m("introductoryPriceCycles", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        /**
         * Slot i holds the serializer for element i, and it must agree with the type that
         * deserialize reads for that index.
         */
        @Override
        public KSerializer[] childSerializers() {
            // A new array is built on each call, so a caller that changes it does not affect later
            // results.
            KSerializer[] serializers = new KSerializer[15];
            Z_2 stringSerializer = Z_2.a;
            H_2 longSerializer = H_2.a;
            serializers[0] = stringSerializer;
            serializers[1] = f_2.a;
            serializers[2] = stringSerializer;
            serializers[3] = longSerializer;
            serializers[4] = stringSerializer;
            serializers[5] = stringSerializer;
            serializers[6] = longSerializer;
            serializers[7] = stringSerializer;
            serializers[8] = stringSerializer;
            serializers[9] = stringSerializer;
            serializers[10] = stringSerializer;
            serializers[11] = stringSerializer;
            serializers[12] = longSerializer;
            serializers[13] = stringSerializer;
            serializers[14] = B_2.a;
            return serializers;
        }

        @Override
        public YunoSkuDetails deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            r9.a_2 composite = decoder.a(serialDescriptor);

            // These null and zero starting values never reach the object for absent fields,
            // because the constructor replaces any field whose bit is clear.
            String productId = null;
            boolean isSubscription = false;
            String price = null;
            long priceAmountMicros = 0L;
            String currency = null;
            String originalPrice = null;
            long originalPriceAmountMicros = 0L;
            String title = null;
            String description = null;
            String subscriptionPeriod = null;
            String subscriptionFreeTrialPeriod = null;
            String introductoryPrice = null;
            long introductoryPriceAmountMicros = 0L;
            String introductoryPricePeriod = null;
            int introductoryPriceCycles = 0;
            int seen = 0;

            // Elements may arrive in any order, and some may not arrive at all. Each case stores
            // the value and sets bit 1 << index in seen, so input holding only price and currency
            // ends with seen = 0x4 | 0x10 = 0x14. A repeated index overwrites the earlier value,
            // and its bit is already set.
            boolean reading = true;
            while (reading) {
                int index = composite.o(serialDescriptor);
                switch (index) {
                    // composite.o returning -1 is the only way out of the loop that reaches
                    // composite.b below.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        productId = composite.k(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        isSubscription = composite.f(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        price = composite.k(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        priceAmountMicros = composite.p(serialDescriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        currency = composite.k(serialDescriptor, 4);
                        seen |= 0x10;
                        break;
                    case 5:
                        originalPrice = composite.k(serialDescriptor, 5);
                        seen |= 0x20;
                        break;
                    case 6:
                        originalPriceAmountMicros = composite.p(serialDescriptor, 6);
                        seen |= 0x40;
                        break;
                    case 7:
                        title = composite.k(serialDescriptor, 7);
                        seen |= 0x80;
                        break;
                    case 8:
                        description = composite.k(serialDescriptor, 8);
                        seen |= 0x100;
                        break;
                    case 9:
                        subscriptionPeriod = composite.k(serialDescriptor, 9);
                        seen |= 0x200;
                        break;
                    case 10:
                        subscriptionFreeTrialPeriod = composite.k(serialDescriptor, 10);
                        seen |= 0x400;
                        break;
                    case 11:
                        introductoryPrice = composite.k(serialDescriptor, 11);
                        seen |= 0x800;
                        break;
                    case 12:
                        introductoryPriceAmountMicros = composite.p(serialDescriptor, 12);
                        seen |= 0x1000;
                        break;
                    case 13:
                        introductoryPricePeriod = composite.k(serialDescriptor, 13);
                        seen |= 0x2000;
                        break;
                    case 14:
                        introductoryPriceCycles = composite.u(serialDescriptor, 14);
                        seen |= 0x4000;
                        break;
                    // An index outside 0 to 14 throws UnknownFieldException and leaves composite.b
                    // uncalled.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            composite.b(serialDescriptor);

            return new YunoSkuDetails(
                    seen,
                    productId,
                    isSubscription,
                    price,
                    priceAmountMicros,
                    currency,
                    originalPrice,
                    originalPriceAmountMicros,
                    title,
                    description,
                    subscriptionPeriod,
                    subscriptionFreeTrialPeriod,
                    introductoryPrice,
                    introductoryPriceAmountMicros,
                    introductoryPricePeriod,
                    introductoryPriceCycles
            );
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        // Fields holding their default value are only written when the format asks for defaults.
        public void serialize(Encoder encoder, YunoSkuDetails value) {
            SerialDescriptor serialDescriptor = getDescriptor();
            r9.b_2 composite = encoder.a(serialDescriptor);

            // Each default tested here (empty string, false, 0) matches the one the constructor
            // gives an absent field, so an omitted element decodes back to an equal object. For
            // instance, priceAmountMicros 0 is skipped, bit 0x8 stays clear on reading, and the
            // constructor restores 0L.
            if (composite.q(serialDescriptor) || !"".equals(value.productId)) {
                ((o_2) composite).y(serialDescriptor, 0, value.productId);
            }
            if (composite.q(serialDescriptor) || value.isSubscription) {
                o_2 elementEncoder = (o_2) composite;
                elementEncoder.s(serialDescriptor, 1);
                elementEncoder.h(value.isSubscription);
            }
            if (composite.q(serialDescriptor) || !"".equals(value.price)) {
                ((o_2) composite).y(serialDescriptor, 2, value.price);
            }
            if (composite.q(serialDescriptor) || value.priceAmountMicros != 0L) {
                ((o_2) composite).v(serialDescriptor, 3, value.priceAmountMicros);
            }
            if (composite.q(serialDescriptor) || !"".equals(value.currency)) {
                ((o_2) composite).y(serialDescriptor, 4, value.currency);
            }
            if (composite.q(serialDescriptor) || !"".equals(value.originalPrice)) {
                ((o_2) composite).y(serialDescriptor, 5, value.originalPrice);
            }
            if (composite.q(serialDescriptor) || value.originalPriceAmountMicros != 0L) {
                ((o_2) composite).v(serialDescriptor, 6, value.originalPriceAmountMicros);
            }
            if (composite.q(serialDescriptor) || !"".equals(value.title)) {
                ((o_2) composite).y(serialDescriptor, 7, value.title);
            }
            if (composite.q(serialDescriptor) || !"".equals(value.description)) {
                ((o_2) composite).y(serialDescriptor, 8, value.description);
            }
            if (composite.q(serialDescriptor) || !"".equals(value.subscriptionPeriod)) {
                ((o_2) composite).y(serialDescriptor, 9, value.subscriptionPeriod);
            }
            if (composite.q(serialDescriptor) || !"".equals(value.subscriptionFreeTrialPeriod)) {
                ((o_2) composite).y(serialDescriptor, 10, value.subscriptionFreeTrialPeriod);
            }
            if (composite.q(serialDescriptor) || !"".equals(value.introductoryPrice)) {
                ((o_2) composite).y(serialDescriptor, 11, value.introductoryPrice);
            }
            if (composite.q(serialDescriptor) || value.introductoryPriceAmountMicros != 0L) {
                ((o_2) composite).v(serialDescriptor, 12, value.introductoryPriceAmountMicros);
            }
            if (composite.q(serialDescriptor) || !"".equals(value.introductoryPricePeriod)) {
                ((o_2) composite).y(serialDescriptor, 13, value.introductoryPricePeriod);
            }
            // Here u takes the index first and the descriptor last, unlike the element calls above
            // it.
            if (composite.q(serialDescriptor) || value.introductoryPriceCycles != 0) {
                ((o_2) composite).u(14, value.introductoryPriceCycles, serialDescriptor);
            }

            composite.b(serialDescriptor);
        }

        /**
         * Returns the shared M_2.b, since YunoSkuDetails declares no type parameters.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        /**
         * Bridges the untyped interface method; any value that is not a YunoSkuDetails raises
         * ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (YunoSkuDetails) value);
        }
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /**
         * Always returns the single $serializer instance, which YunoSkuDetailsListSerializer wraps
         * for its elements.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
