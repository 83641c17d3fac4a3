/*
 * Exercises PojoValidator end to end. Each test calls pojoSetup with package names and a
 * class-name string, then testPojoStructureAndBehavior. That call must throw AssertionError for
 * the missing-setter fixture and the serialVersionUID-of-1 fixture, and must not throw for
 * GoodPojo.
 */
package ca.calroza.testutil.openpojo;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

class PojoValidatorTest {

  /**
   * JUnit creates a new test instance for each method by default, so each test starts with a fresh
   * validator.
   */
  private final PojoValidator pojoValidator = new PojoValidator();

  @Test
  void goodPojoInSubpackagePassesAndFilterKeepsBadOnesOut() {
    pojoValidator.pojoSetup(List.of("ca.calroza.testutil"), "GoodPojo");
    pojoValidator.testPojoStructureAndBehavior();
  }

  @Test
  void missingSetterFails() {
    pojoValidator.pojoSetup(List.of("ca.calroza.testutil.openpojo.fixture"), "NoSetterPojo");
    assertThrows(AssertionError.class, pojoValidator::testPojoStructureAndBehavior);
  }

  @Test
  void serialVersionUidRuleIsRun() {
    pojoValidator.pojoSetup(List.of("ca.calroza.testutil.openpojo.fixture"), "SerialOnePojo");
    AssertionError error = assertThrows(AssertionError.class, pojoValidator::testPojoStructureAndBehavior);
    assertTrue(error.getMessage().contains("must not be equal to 1"), error.getMessage());
  }
}
