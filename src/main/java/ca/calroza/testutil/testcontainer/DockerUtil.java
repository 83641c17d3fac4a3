package ca.calroza.testutil.testcontainer;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.dockerjava.api.command.InspectContainerResponse;
import com.github.dockerjava.api.model.ExposedPort;
import com.github.dockerjava.api.model.NetworkSettings;
import com.github.dockerjava.api.model.Ports;

import java.util.Map;

public class DockerUtil {

  /**
   * Return the host port mapped to the first exposed port of the container
   * @param inspectContainerResponse inspection result of the container
   * @return mapped host port
   */
  public static String getDockerGeneratedPort(final InspectContainerResponse inspectContainerResponse) {
    final NetworkSettings networkSettings = inspectContainerResponse.getNetworkSettings();
    assertNotNull(networkSettings);
    final Ports ports = networkSettings.getPorts();
    assertNotNull(ports);
    final Map<ExposedPort, Ports.Binding[]> bindingsMap = ports.getBindings();
    assertTrue(!bindingsMap.isEmpty());
    // The first key is whatever the map iterates first; with several exposed ports, which one is
    // used is not fixed by this code.
    final Ports.Binding[] bindings = bindingsMap.get(bindingsMap.keySet().toArray()[0]);
    // An exposed port with no host binding gives a null or empty array here, which throws rather
    // than failing an assertion.
    final Ports.Binding binding = bindings[0];
    final String dockerPort = binding.getHostPortSpec();
    assertNotNull(dockerPort);
    return dockerPort;
  }
}
