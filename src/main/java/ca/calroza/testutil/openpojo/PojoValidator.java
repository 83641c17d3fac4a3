/*
 * Gathers OpenPojo descriptors for classes whose names match a filter across several package
 * trees, then checks them all with one validator. That validator holds getter, setter and
 * equals/hashCode rules, the local serialVersionUID rule, and getter and setter testers. pojoSetup
 * fills both fields, so it must run before testPojoStructureAndBehavior reads them.
 */
package ca.calroza.testutil.openpojo;

import ca.calroza.testutil.openpojo.rules.impl.SerialVersionUidMustNotBeOneRules;

import com.openpojo.reflection.PojoClass;
import com.openpojo.reflection.PojoClassFilter;
import com.openpojo.reflection.filters.FilterClassName;
import com.openpojo.reflection.impl.PojoClassFactory;
import com.openpojo.validation.Validator;
import com.openpojo.validation.ValidatorBuilder;
import com.openpojo.validation.rule.impl.EqualsAndHashCodeMatchRule;
import com.openpojo.validation.rule.impl.GetterMustExistRule;
import com.openpojo.validation.rule.impl.SetterMustExistRule;
import com.openpojo.validation.test.impl.GetterTester;
import com.openpojo.validation.test.impl.SetterTester;

import java.util.ArrayList;
import java.util.List;

public class PojoValidator {

  private List<PojoClass> pojoClasses;
  private Validator validator;
  
  /**
   * Pojo initial setup with all classes matching a class name filter in the given packages (recursively)
   * @param packages packages to scan
   * @param classFilter class name filter
   */
  public void pojoSetup(List<String> packages, String classFilter) {
    // Each setup starts a new list, so calling it again replaces the earlier classes instead of
    // adding to them.
    pojoClasses = new ArrayList<>();
    PojoClassFilter pojoClassFilter = new FilterClassName(classFilter);
    // Results from each package are appended in turn. Because scanning is recursive, listing both
    // a package and one of its subpackages adds the subpackage's classes twice, since nothing
    // removes duplicates.
    packages.forEach(p -> pojoClasses.addAll(PojoClassFactory.getPojoClassesRecursively(p, pojoClassFilter)));

    validator = ValidatorBuilder.create()
            .with(new SerialVersionUidMustNotBeOneRules())
            .with(new GetterMustExistRule())
            .with(new SetterMustExistRule())
            .with(new EqualsAndHashCodeMatchRule())
            .with(new SetterTester())
            .with(new GetterTester()).build();
  }

  public void testPojoStructureAndBehavior() {
    // Runs every configured rule and tester on each collected class. The validator is null until
    // pojoSetup has run.
    validator.validate(pojoClasses);
  }
  
}
