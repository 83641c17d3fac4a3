/*
 * Tests DockerUtil.getDockerGeneratedPort on responses parsed from JSON instead of a live
 * container. A 5432/tcp binding to host port 49153 must return the string "49153". An empty Ports
 * map must raise AssertionError.
 */
package ca.calroza.testutil.testcontainer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.dockerjava.api.command.InspectContainerResponse;
import org.junit.jupiter.api.Test;

class DockerUtilTest {

  /**
   * The JSON holds only NetworkSettings.Ports, so every other field keeps its default.
   */
  private static InspectContainerResponse inspect(String ports) throws Exception {
    return new ObjectMapper().readValue("{\"NetworkSettings\":{\"Ports\":" + ports + "}}", InspectContainerResponse.class);
  }

  @Test
  void returnsBoundHostPort() throws Exception {
    assertEquals("49153", DockerUtil.getDockerGeneratedPort(inspect("{\"5432/tcp\":[{\"HostIp\":\"0.0.0.0\",\"HostPort\":\"49153\"}]}")));
  }

  @Test
  void noPortBindingsFails() throws Exception {
    assertThrows(AssertionError.class, () -> DockerUtil.getDockerGeneratedPort(inspect("{}")));
  }
}
