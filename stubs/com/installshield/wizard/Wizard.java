/*
 * Stand-in for the installer framework's wizard: holds the panels in order and its window.
 */
package com.installshield.wizard;

import com.installshield.wizard.awt.AWTWizardUI;

import java.util.Vector;

public class Wizard {

	private Vector panels = new Vector();
	private AWTWizardUI ui = new AWTWizardUI(this);

	public void addPanel(WizardPanel panel) {
		panel.wizard = this;
		panels.addElement(panel);
	}

	public WizardPanel getPanel(int index) {
		return (WizardPanel) panels.elementAt(index);
	}

	public int getPanelCount() {
		return panels.size();
	}

	public AWTWizardUI getUI() {
		return ui;
	}
}
