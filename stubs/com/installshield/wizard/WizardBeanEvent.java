/*
 * Stand-in for the installer framework: the event the host hands to a panel's calls.
 */
package com.installshield.wizard;

import java.util.EventObject;

public class WizardBeanEvent extends EventObject {

	public WizardBeanEvent(Object source) {
		super(source);
	}
}
