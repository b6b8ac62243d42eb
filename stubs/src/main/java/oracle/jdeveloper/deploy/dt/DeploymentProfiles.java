// Stand-in for the deployment profiles of a project or workspace, saved in its file (.jpr, .jws) as a
// list of profile names and classes.
package oracle.jdeveloper.deploy.dt;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.model.Node;
import oracle.ide.net.URLFileSystem;

public class DeploymentProfiles {
  private static final Map<Node, DeploymentProfiles> sProfiles = new HashMap<>();
  private final Node mOwner;
  private final List<Profile> mProfiles = new ArrayList<>();

  private DeploymentProfiles(Node owner) {
    mOwner = owner;
  }

  public static synchronized DeploymentProfiles getInstance(Node owner) {
    return sProfiles.computeIfAbsent(owner, DeploymentProfiles::new);
  }

  public synchronized void addProfile(Profile profile) {
    mProfiles.add(profile);
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<deploymentProfiles>\n");
    for (Profile p : mProfiles) {
      xml.append("  <profile name=\"").append(p.getName()).append("\" class=\"").append(p.getClass().getName())
         .append("\"/>\n");
    }
    try {
      Files.write(URLFileSystem.toFile(mOwner.getURL()).toPath(), xml.append("</deploymentProfiles>\n").toString()
                  .getBytes("UTF-8"));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
