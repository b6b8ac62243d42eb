// Stand-in for a deployment profile: a named recipe for an archive.
package oracle.jdeveloper.deploy.dt;

public class Profile {
}
