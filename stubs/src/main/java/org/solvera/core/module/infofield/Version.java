// Stand-in for the platform's Version: a module's version number.
package org.solvera.core.module.infofield;

public class Version {

	private final int major;
	private final int minor;
	private final int revision;

	public Version(int major, int minor, int revision) {
		this.major = major;
		this.minor = minor;
		this.revision = revision;
	}

	@Override
	public String toString() {
		return major + "." + minor + "." + revision;
	}
}
