package com.dranetor.ismp;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.jupiter.api.extension.AfterEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Test helper: closes each modal dialog the panels open. An option pane's message is recorded;
 * a file chooser is recorded and approved with the file in choose, or cancelled when it is null.
 * A test registers its own, which stops after the test.
 */
class Dialogs implements ActionListener, AfterEachCallback {

	Vector messages = new Vector();
	Vector choosers = new Vector();
	File choose;
	private Timer timer = new Timer(50, this);

	Dialogs() {
		timer.start();
	}

	public void afterEach(ExtensionContext context) {
		timer.stop();
	}

	public void actionPerformed(ActionEvent e) {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (!(windows[i] instanceof JDialog) || !windows[i].isShowing())
				continue;
			Component c = ((JDialog) windows[i]).getContentPane().getComponent(0);
			if (c instanceof JOptionPane) {
				messages.addElement(((JOptionPane) c).getMessage());
				windows[i].dispose();
			} else if (c instanceof JFileChooser && !choosers.contains(c)) {
				JFileChooser chooser = (JFileChooser) c;
				choosers.addElement(chooser);
				if (choose == null) {
					chooser.cancelSelection();
				} else {
					chooser.setSelectedFile(choose);
					chooser.approveSelection();
				}
			}
		}
	}

	/**
	 * The components of the given type under the container, in the order they were added.
	 */
	static Vector find(Container container, Class type) {
		Vector found = new Vector();
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i]))
				found.addElement(children[i]);
			else if (children[i] instanceof Container)
				found.addAll(find((Container) children[i], type));
		}
		return found;
	}
}
