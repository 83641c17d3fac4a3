/*
 * Implements an OpenPojo rule that checks the serialVersionUID field of serializable,
 * non-interface classes in three ways: it must be static final, typed long or Long, and not equal
 * to 1. Each check scans the class's fields by name. A class with no such field passes all three.
 */
package ca.calroza.testutil.openpojo.rules.impl;

import static java.lang.String.format;

import com.openpojo.reflection.PojoClass;
import com.openpojo.reflection.PojoField;
import com.openpojo.validation.affirm.Affirm;
import com.openpojo.validation.rule.Rule;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Checks that serialVersionUID on Serializable classes is static final, of type long or Long, and not equal to 1.
 */
public class SerialVersionUidMustNotBeOneRules implements Rule {
  private static final String SERIAL_VERSION_UID = "serialVersionUID";

  private void evaluateAccess(PojoClass pojoClass) {
    for (PojoField pojoField : pojoClass.getPojoFields()) {
      if (pojoField.getName().equals(SERIAL_VERSION_UID)) {
        // Missing either modifier fails, so a private final long field fails because it is not
        // static.
        if( !pojoField.isStatic() ||  !pojoField.isFinal() ) {
          Affirm.fail(format("[%s] must be defined as [static final] on Serializable class [%s]", SERIAL_VERSION_UID, pojoClass));
        }
      }
    }
  }

  private void evaluateClass(PojoClass pojoClass) {
    for (PojoField pojoField : pojoClass.getPojoFields()) {
      if (pojoField.getName().equals(SERIAL_VERSION_UID)) {
          // Comparing Class objects with != works because each primitive and wrapper type has one
          // Class instance, so an int or Integer field fails here.
          if( pojoField.getType() != long.class && pojoField.getType() != Long.class ) {
            Affirm.fail(format("[%s] must be defined as [long] or [Long] on Serializable class [%s]", SERIAL_VERSION_UID, pojoClass));
          }
      }
    }
  }

  private void evaluateValue(PojoClass pojoClass) {
    for (PojoField pojoField : pojoClass.getPojoFields()) {
      if (pojoField.getName().equals(SERIAL_VERSION_UID)) {
        Field field;
        try {
          field = pojoClass.getClazz().getDeclaredField(pojoField.getName());
          field.setAccessible(true);
          // static field, so no instance is needed
          Object fieldValue = field.get(null);
          // Comparing with a boxed 1L matches a long or Long holding 1. A Long field holding null
          // passes.
          if (fieldValue != null && fieldValue.equals(1L)) {
            Affirm.fail(format("[%s] must not be equal to 1 on Serializable class [%s]", SERIAL_VERSION_UID, pojoClass));
          }
        } catch (NoSuchFieldException | IllegalAccessException e) {
          // Both reflection failures give the same message, which does not name the class.
          Affirm.fail("Error accessing field value");
        }
      }
    }
  }

  @Override
  public void evaluate(PojoClass pojoClass) {

    if( pojoClass.extendz(Serializable.class) && !pojoClass.isInterface() ) {
      this.evaluateAccess(pojoClass);
      this.evaluateClass(pojoClass);
      this.evaluateValue(pojoClass);
    }

  }

}
