/*
 * Tests UserPanel the same way: panel() attaches it to a Wizard and then runs createUI and
 * entered, as the host does on first entry. The three text fields are read in add order. Dialogs
 * records refusal messages so each case can check the last one.
 */
package com.dranetor.ismp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class UserPanelTest {

	@RegisterExtension
	Dialogs dialogs = new Dialogs();

	private UserPanel panel(String type) {
		UserPanel panel = new UserPanel();
		panel.setDBType(type);
		new Wizard().addPanel(panel);
		panel.createUI(event(panel));
		panel.entered(event(panel));
		return panel;
	}

	private WizardBeanEvent event(UserPanel panel) {
		return new WizardBeanEvent(panel.getWizard());
	}

	/**
	 * 0 is the user name, 1 the password and 2 its confirmation.
	 */
	private JTextField field(UserPanel panel, int index) {
		return (JTextField) Dialogs.find(panel.getContentPane(), JTextField.class).elementAt(index);
	}

	private void fill(UserPanel panel, String name, String password, String confirmation) {
		field(panel, 0).setText(name);
		field(panel, 1).setText(password);
		field(panel, 2).setText(confirmation);
	}

	@Test
	void oracleFixesTheUserName() {
		UserPanel panel = panel("1");
		// For Oracle the user name is expected to be fixed and read-only.
		assertEquals("WFBPR", field(panel, 0).getText());
		assertFalse(field(panel, 0).isEditable());
	}

	@Test
	void enteredResetsTheFieldsOnlyWhenTheTypeChanged() {
		UserPanel panel = panel("0");
		fill(panel, "scott", "tiger", "tiger");
		panel.entered(event(panel));
		assertEquals("scott", field(panel, 0).getText());
		assertEquals("tiger", field(panel, 2).getText());

		panel.setDBType("1");
		panel.entered(event(panel));
		assertEquals("WFBPR", field(panel, 0).getText());
		assertFalse(field(panel, 0).isEditable());
		assertEquals("", field(panel, 1).getText());
		assertEquals("", field(panel, 2).getText());

		panel.setDBType("0");
		panel.entered(event(panel));
		assertEquals("", field(panel, 0).getText());
		assertTrue(field(panel, 0).isEditable());
	}

	@Test
	void queryExitRefusesBadInputAndStoresOnlyValidInput() {
		UserPanel panel = panel("0");
		// Each row is name, password, confirmation and expected message. A blank name counts as
		// empty. The password limit counts spaces: " abcdefgh " has 10 characters and is refused,
		// while " abcdef " has 8 and is accepted.
		String[][] refused = {
			{"  ", "tiger", "tiger", "User Name mustn't be empty"},
			{"scott", "", "", "User Password mustn't be empty or exceeds 8 characters"},
			{"scott", "123456789", "123456789", "User Password mustn't be empty or exceeds 8 characters"},
			{"scott", " abcdefgh ", " abcdefgh ", "User Password mustn't be empty or exceeds 8 characters"},
			{"scott", "tiger", "TIGER", "Invalid Confirmation Password"}};
		for (int i = 0; i < refused.length; i++) {
			fill(panel, refused[i][0], refused[i][1], refused[i][2]);
			assertFalse(panel.queryExit(event(panel)));
			assertEquals(refused[i][3], dialogs.messages.lastElement());
		}
		// Refused exits store nothing. Before an accepted exit the getters give an empty string,
		// where DriverPanel's getDriver gives null.
		assertEquals("", panel.getUser());
		assertEquals("", panel.getPassword());

		fill(panel, "scott", " abcdef ", " abcdef ");
		assertTrue(panel.queryExit(event(panel)));
		// The count is unchanged, so the accepted exit shows no dialog.
		assertEquals(refused.length, dialogs.messages.size());
		assertEquals("scott", panel.getUser());
		// The password is stored with its spaces, as typed.
		assertEquals(" abcdef ", panel.getPassword());
	}

	@Test
	void resetUIRebuildsTheContentPaneOnceAndValidatesTheFrame() throws Exception {
		// No type is set here, so start runs createUI and entered on a panel with default
		// settings.
		final UserPanel panel = new UserPanel();
		Wizard wizard = new Wizard();
		wizard.addPanel(panel);
		final JFrame frame = wizard.getUI().getFrame();
		final boolean[] valid = new boolean[1];
		wizard.getUI().start();
		// On the event thread, so that no event of the frame's showing invalidates it in between.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				panel.resetUI();
				valid[0] = frame.isValid();
			}
		});
		frame.dispose();
		assertTrue(valid[0]);
		assertEquals(1, panel.getContentPane().getComponentCount());
	}
}
