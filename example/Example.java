package example;

import ca.calroza.testutil.openpojo.PojoValidator;
import ca.calroza.testutil.testcontainer.DockerUtil;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.dockerjava.api.command.InspectContainerResponse;

import java.util.List;

/**
 * Validates a POJO of its own, then prints the host port of the first container in the
 * docker inspect output read from standard input.
 */
public class Example {

  public static class Point {
    private int x;

    public int getX() {
      return x;
    }

    public void setX(int x) {
      this.x = x;
    }
  }

  public static void main(String[] args) throws Exception {
    PojoValidator pojoValidator = new PojoValidator();
    pojoValidator.pojoSetup(List.of("example"), "Point");
    pojoValidator.testPojoStructureAndBehavior();
    System.out.println("Example.Point is a valid POJO");

    InspectContainerResponse[] containers = new ObjectMapper().readValue(System.in, InspectContainerResponse[].class);
    System.out.println("Host port: " + DockerUtil.getDockerGeneratedPort(containers[0]));
  }
}
