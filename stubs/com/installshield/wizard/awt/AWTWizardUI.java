/*
 * Stand-in for the installer framework's window: shows the current panel's content pane with
 * Back and Next buttons and calls the panels' enter and exit methods as the host does.
 */
package com.installshield.wizard.awt;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class AWTWizardUI implements ActionListener {

	private Wizard wizard;
	private JFrame frame = new JFrame("Wizard");
	private JButton back = new JButton("< Back");
	private JButton next = new JButton("Next >");
	private Vector created = new Vector();
	private int current = -1;

	public AWTWizardUI(Wizard wizard) {
		this.wizard = wizard;
		JPanel buttons = new JPanel();
		buttons.add(back);
		buttons.add(next);
		back.addActionListener(this);
		next.addActionListener(this);
		frame.getContentPane().add(buttons, BorderLayout.SOUTH);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}

	public JFrame getFrame() {
		return frame;
	}

	/**
	 * Shows the first panel.
	 */
	public void start() {
		enter(0);
		frame.pack();
		frame.setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		WizardBeanEvent event = new WizardBeanEvent(wizard);
		WizardPanel panel = wizard.getPanel(current);
		if (e.getSource() == next && !panel.queryExit(event))
			return;
		panel.exited(event);
		if (e.getSource() == back)
			enter(current - 1);
		else if (current == wizard.getPanelCount() - 1)
			frame.dispose();
		else
			enter(current + 1);
	}

	private void enter(int index) {
		WizardBeanEvent event = new WizardBeanEvent(wizard);
		WizardPanel panel = wizard.getPanel(index);
		if (!panel.queryEnter(event))
			return;
		if (!created.contains(panel)) {
			panel.createUI(event);
			created.addElement(panel);
		}
		panel.entered(event);
		if (current >= 0)
			frame.getContentPane().remove(wizard.getPanel(current).getContentPane());
		frame.getContentPane().add(panel.getContentPane(), BorderLayout.CENTER);
		current = index;
		back.setEnabled(current > 0);
		frame.validate();
		frame.repaint();
	}
}
