/*
 * Stand-in for the installer framework that hosts these panels: a plain panel base with the
 * members the panels call. The host's own implementation is not part of this project.
 */
package com.installshield.wizard;

import javax.swing.JPanel;

public class WizardPanel {

	private JPanel contentPane = new JPanel();
	Wizard wizard;

	public JPanel getContentPane() {
		return contentPane;
	}

	public Wizard getWizard() {
		return wizard;
	}

	/**
	 * The stand-in has no variables to resolve, so the text comes back unchanged.
	 */
	public String resolveString(String text) {
		return text;
	}

	public void createUI(WizardBeanEvent event) {
	}

	public boolean queryEnter(WizardBeanEvent event) {
		return true;
	}

	public boolean entered(WizardBeanEvent event) {
		return true;
	}

	public boolean queryExit(WizardBeanEvent event) {
		return true;
	}

	public void exited(WizardBeanEvent event) {
	}

	public void build(WizardBuilderSupport support) {
	}
}
