/*
 * Gathers shared adapter factories into static constants, each built once when the class
 * initializes. Most pair one Java type with a TypeKindFactory picked by a numeric code, sometimes
 * inside NullSafeAdapterWrapper; primitive entries bind a primitive type and its boxed class to a
 * single factory. Other constants hold bare TypeKindFactory keys, AtomicAdapterKey instances or a
 * ConfigAdapter. The class is abstract and declares only static fields.
 */
package app.serialization;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

import json.NullSafeAdapterWrapper;
import json.ScriptType;
import json.TypeKindFactory;

public abstract class TypeAdapters {
  /**
   * Class, BitSet, the three atomic types and Currency are wrapped in NullSafeAdapterWrapper with
   * argument 2; every other registered type passes its factory bare.
   */
  public static final TypeAdapterFactory CLASS_FACTORY = new TypeAdapterFactory(
      Class.class, new NullSafeAdapterWrapper(new TypeKindFactory(13), 2), 0);

  public static final TypeAdapterFactory BIT_SET_FACTORY = new TypeAdapterFactory(
      BitSet.class, new NullSafeAdapterWrapper(new TypeKindFactory(23), 2), 0);

  /**
   * Each numeric code given to TypeKindFactory in this class appears once. This and the other
   * TypeKindFactory constants not wrapped in a TypeAdapterFactory are not tied to any class here.
   */
  public static final TypeKindFactory TYPE_KEY_DEFAULT = new TypeKindFactory(25);

  /**
   * The primitive class, such as Boolean.TYPE, comes first and the boxed class second, with one
   * TypeKindFactory shared by the pair.
   */
  public static final PrimitiveAdapterFactory BOOLEAN_PRIMITIVE_FACTORY = new PrimitiveAdapterFactory(
      Boolean.TYPE, Boolean.class, new TypeKindFactory(24));
  public static final PrimitiveAdapterFactory BYTE_PRIMITIVE_FACTORY = new PrimitiveAdapterFactory(
      Byte.TYPE, Byte.class, new TypeKindFactory(26));
  public static final PrimitiveAdapterFactory SHORT_PRIMITIVE_FACTORY = new PrimitiveAdapterFactory(
      Short.TYPE, Short.class, new TypeKindFactory(27));
  public static final PrimitiveAdapterFactory INTEGER_PRIMITIVE_FACTORY = new PrimitiveAdapterFactory(
      Integer.TYPE, Integer.class, new TypeKindFactory(28));
  /**
   * AtomicInteger and AtomicBoolean use AtomicAdapterKey, whose codes 1 and 0 are separate from
   * the TypeKindFactory codes.
   */
  public static final TypeAdapterFactory ATOMIC_INTEGER_FACTORY = new TypeAdapterFactory(
      AtomicInteger.class, new NullSafeAdapterWrapper(new AtomicAdapterKey(1), 2), 0);
  public static final TypeAdapterFactory ATOMIC_BOOLEAN_FACTORY = new TypeAdapterFactory(
      AtomicBoolean.class, new NullSafeAdapterWrapper(new AtomicAdapterKey(0), 2), 0);
  public static final TypeAdapterFactory ATOMIC_INT_ARRAY_FACTORY = new TypeAdapterFactory(
      AtomicIntegerArray.class, new NullSafeAdapterWrapper(new TypeKindFactory(3), 2), 0);

  public static final TypeKindFactory TYPE_KEY_ARRAY = new TypeKindFactory(4);
  public static final PrimitiveAdapterFactory CHARACTER_PRIMITIVE_FACTORY = new PrimitiveAdapterFactory(
      Character.TYPE, Character.class, new TypeKindFactory(7));

  public static final TypeKindFactory BIG_INTEGER_KEY = new TypeKindFactory(9);
  public static final TypeKindFactory CALENDAR_KEY = new TypeKindFactory(10);
  public static final TypeKindFactory TYPE_KEY_EXTRA = new TypeKindFactory(11);

  public static final TypeAdapterFactory STRING_FACTORY = new TypeAdapterFactory(String.class, new TypeKindFactory(8), 0);
  public static final TypeAdapterFactory STRING_BUILDER_FACTORY = new TypeAdapterFactory(StringBuilder.class, new TypeKindFactory(12), 0);
  public static final TypeAdapterFactory STRING_BUFFER_FACTORY = new TypeAdapterFactory(StringBuffer.class, new TypeKindFactory(14), 0);
  public static final TypeAdapterFactory URL_FACTORY = new TypeAdapterFactory(URL.class, new TypeKindFactory(15), 0);
  public static final TypeAdapterFactory URI_FACTORY = new TypeAdapterFactory(URI.class, new TypeKindFactory(16), 0);

  /**
   * InetAddress and ScriptType are the only registrations passing 1 as the last argument; every
   * other TypeAdapterFactory here passes 0.
   */
  public static final TypeAdapterFactory INET_ADDRESS_FACTORY = new TypeAdapterFactory(
      InetAddress.class, new TypeKindFactory(17), 1);

  public static final TypeAdapterFactory UUID_FACTORY = new TypeAdapterFactory(UUID.class, new TypeKindFactory(18), 0);

  public static final TypeAdapterFactory CURRENCY_FACTORY = new TypeAdapterFactory(
      Currency.class, new NullSafeAdapterWrapper(new TypeKindFactory(19), 2), 0);

  /**
   * Uses the one-argument PrimitiveAdapterFactory constructor, so no primitive or boxed class is
   * named here.
   */
  public static final PrimitiveAdapterFactory OBJECT_FACTORY = new PrimitiveAdapterFactory(new TypeKindFactory(20));

  public static final TypeAdapterFactory LOCALE_FACTORY = new TypeAdapterFactory(Locale.class, new TypeKindFactory(21), 0);

  public static final TypeAdapterFactory ENUM_FACTORY = new TypeAdapterFactory(
      ScriptType.class, new TypeKindFactory(22), 1);

  public static final ConfigAdapter CONFIG_REGISTRY = new ConfigAdapter(2);
}
