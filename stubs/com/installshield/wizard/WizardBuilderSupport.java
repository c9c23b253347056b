/*
 * Stand-in for the installer framework's builder: records the classes that panels register.
 */
package com.installshield.wizard;

import java.util.Vector;

public class WizardBuilderSupport {

	private Vector classNames = new Vector();

	/**
	 * Loads the named class and records its name. A name that does not load throws.
	 */
	public void putClass(String className) throws ClassNotFoundException {
		Class.forName(className);
		classNames.addElement(className);
	}

	public String[] getClassNames() {
		String[] names = new String[classNames.size()];
		classNames.copyInto(names);
		return names;
	}
}
