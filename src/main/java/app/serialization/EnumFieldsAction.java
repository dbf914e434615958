/*
 * Gathers the enum-constant fields that clazz declares and makes them reflectively accessible; as
 * a PrivilegedAction, run() hands them back as a Field[].
 */
package app.serialization;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;

public final class EnumFieldsAction implements PrivilegedAction {
  public final Class clazz;

  public EnumFieldsAction(Class clazz) {
    this.clazz = clazz;
  }

  @Override public final Object run() {
    Field[] fields = clazz.getDeclaredFields();
    ArrayList<Field> enumFields = new ArrayList<>(fields.length);
    for (Field field : fields) {
      if (field.isEnumConstant()) enumFields.add(field);
    }
    Field[] array = enumFields.toArray(new Field[0]);
    // A single batch call flags every field; an empty array is allowed and changes nothing.
    AccessibleObject.setAccessible(array, true);
    return array;
  }
}
