/*
 * Runs SerialVersionUidMustNotBeOneRules on its own against fixture classes. A value of 1, a field
 * that is not static final, and a field that is not long must each fail with a matching message. A
 * valid class and a non-Serializable class must pass.
 */
package ca.calroza.testutil.openpojo.rules.impl;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.calroza.testutil.openpojo.fixture.Pojos;
import com.openpojo.reflection.impl.PojoClassFactory;
import com.openpojo.validation.Validator;
import com.openpojo.validation.ValidatorBuilder;
import org.junit.jupiter.api.Test;

class SerialVersionUidMustNotBeOneRulesTest {

  /**
   * Only this rule is registered, so any failure comes from it.
   */
  private final Validator validator = ValidatorBuilder.create().with(new SerialVersionUidMustNotBeOneRules()).build();

  /**
   * The message is passed as the assertion text, so a missing fragment shows the actual error.
   */
  private void assertFails(Class<?> clazz, String message) {
    AssertionError error = assertThrows(AssertionError.class, () -> validator.validate(PojoClassFactory.getPojoClass(clazz)));
    assertTrue(error.getMessage().contains(message), error.getMessage());
  }

  @Test
  void badSerialVersionUidFails() {
    assertFails(Pojos.SerialOnePojo.class, "must not be equal to 1");
    assertFails(Pojos.NotStaticFinal.class, "[static final]");
    assertFails(Pojos.NotLong.class, "[long] or [Long]");
  }

  @Test
  void validOrNotSerializablePasses() {
    validator.validate(PojoClassFactory.getPojoClass(Pojos.GoodPojo.class));
    validator.validate(PojoClassFactory.getPojoClass(Pojos.NotSerializable.class));
  }
}
