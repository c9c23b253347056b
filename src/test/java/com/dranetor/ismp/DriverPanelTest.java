/*
 * Tests DriverPanel against the stub framework by calling its host methods directly instead of
 * clicking through the wizard. Each panel gets a different preset path for every database and OS
 * slot, so the field's text shows which slot was chosen. It is attached to a new Wizard so that
 * getWizard gives the event source. The registered Dialogs closes every option pane and file
 * chooser and records them, so a test reads the panel's last message from dialogs.messages. Tests
 * that depend on the OS set os.name only for the length of one call.
 */
package com.dranetor.ismp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

class DriverPanelTest {

	@TempDir
	File dir;

	@RegisterExtension
	Dialogs dialogs = new Dialogs();

	/**
	 * Without addPanel, getWizard stays null, because only Wizard.addPanel sets it, and every
	 * event built for this panel would have a null source.
	 */
	private DriverPanel panel(String type) {
		DriverPanel panel = new DriverPanel();
		panel.setDBType(type);
		panel.setDB2WIN("db2win");
		panel.setDB2AIX("db2aix");
		panel.setDB2SOLARIS("db2solaris");
		panel.setORACLEWIN("orawin");
		panel.setORACLEAIX("oraaix");
		panel.setORACLESOLARIS("orasolaris");
		panel.setSQLSRVR("sqlsrvr");
		new Wizard().addPanel(panel);
		return panel;
	}

	private WizardBeanEvent event(DriverPanel panel) {
		return new WizardBeanEvent(panel.getWizard());
	}

	/**
	 * The driver path field, which is the first text field in add order.
	 */
	private JTextField field(DriverPanel panel) {
		return (JTextField) Dialogs.find(panel.getContentPane(), JTextField.class).firstElement();
	}

	private JButton browse(DriverPanel panel) {
		return (JButton) Dialogs.find(panel.getContentPane(), JButton.class).firstElement();
	}

	/**
	 * Creates an empty file in the test's temporary folder. Calling it again with the same name
	 * leaves the file as it is and returns the same path, so the assertions can rebuild an
	 * expected path with it.
	 */
	private String file(String name) throws IOException {
		File file = new File(dir, name);
		file.createNewFile();
		return file.getPath();
	}

	/**
	 * Enters the panel as the host does (createUI the first time) while os.name is the given name,
	 * and gives back the field's text.
	 */
	private String enter(DriverPanel panel, String os) {
		// The finally block puts the real os.name back even when a call throws, so the fake OS
		// never reaches later cases or tests.
		String saved = System.getProperty("os.name");
		System.setProperty("os.name", os);
		try {
			// An empty content pane means createUI has not run yet. AWTWizardUI also creates a
			// panel only once.
			if (panel.getContentPane().getComponentCount() == 0)
				panel.createUI(event(panel));
			panel.entered(event(panel));
		} finally {
			System.setProperty("os.name", saved);
		}
		return field(panel).getText();
	}

	@Test
	void createUIPrefillsThePresetOfTheTypeOnThisOS() {
		// Each row is os.name, database type and expected text. SQL Server has a preset only on
		// Windows, Linux gets none, and the unknown type 5 leaves the field empty.
		String[][] cases = {
			{"Windows XP", "0", "db2win"}, {"Windows 2000", "1", "orawin"}, {"Windows NT", "2", "sqlsrvr"},
			{"AIX", "0", "db2aix"}, {"AIX", "1", "oraaix"}, {"AIX", "2", ""},
			{"SunOS", "0", "db2solaris"}, {"SunOS", "1", "orasolaris"}, {"SunOS", "2", ""},
			{"Linux", "0", ""}, {"Windows XP", "5", ""}};
		for (int i = 0; i < cases.length; i++)
			assertEquals(cases[i][2], enter(panel(cases[i][1]), cases[i][0]), cases[i][0] + " " + cases[i][1]);
	}

	@Test
	void enteredRefreshesTheFieldOnlyWhenTheTypeChanged() {
		DriverPanel panel = panel("0");
		enter(panel, "Windows XP");
		field(panel).setText("D:\\typed\\db2java.zip");
		assertEquals("D:\\typed\\db2java.zip", enter(panel, "Windows XP"));
		panel.setDBType("1");
		assertEquals("orawin", enter(panel, "Windows XP"));
	}

	@Test
	void queryExitAcceptsOnlyAnExistingFileNamedForTheType() throws IOException {
		// The mixed case expects the name check to ignore case. names[(db + 1) % 3] is another
		// type's file; for example, for db 0 it is Classes12.ZIP, which must be refused with the
		// DB2 message.
		String[] names = {"DB2JAVA.zip", "Classes12.ZIP", "MSSQLServer.jar"};
		String[] messages = {
			"Invalid DB2 Driver File  \n File Name must be db2java.zip",
			"Invalid Oracle Driver File  \n File Name must be classes12.zip",
			"Invalid SqlServer Driver File  \n File Name must be mssqlserver.jar"};
		for (int db = 0; db < 3; db++) {
			DriverPanel panel = panel(String.valueOf(db));
			enter(panel, "Linux");
			field(panel).setText(new File(dir, "db2java.zip").getPath());
			assertFalse(panel.queryExit(event(panel)));
			assertEquals("Driver File doesn't Exist", dialogs.messages.lastElement());
			field(panel).setText(file(names[(db + 1) % 3]));
			assertFalse(panel.queryExit(event(panel)));
			assertEquals(messages[db], dialogs.messages.lastElement());
			// Refused input leaves the driver unset. Only an accepted queryExit stores it.
			assertNull(panel.getDriver());
			field(panel).setText(file(names[db]));
			assertTrue(panel.queryExit(event(panel)));
			assertEquals(file(names[db]), panel.getDriver());
		}
		// Two refusals per type for three types.
		assertEquals(6, dialogs.messages.size());

		// For the out-of-range type 7, the test expects the message to report -1. It also expects
		// exited to store the field's path even after queryExit refused it.
		DriverPanel panel = panel("7");
		enter(panel, "Linux");
		field(panel).setText(file(names[0]));
		assertFalse(panel.queryExit(event(panel)));
		assertEquals("Invalid Database Type : -1", dialogs.messages.lastElement());
		assertNull(panel.getDriver());
		panel.exited(event(panel));
		assertEquals(file(names[0]), panel.getDriver());
	}

	@Test
	void browseOpensInTheFieldsFolderWithTheFilterAndFillsTheChosenFile() throws IOException {
		DriverPanel panel = panel("0");
		enter(panel, "Linux");
		field(panel).setText(file("db2java.zip"));
		dialogs.choose = new File(file("drivers.JAR"));
		// A chosen file is expected in both the field and getDriver at once, without any
		// queryExit.
		browse(panel).doClick();
		JFileChooser chooser = (JFileChooser) dialogs.choosers.lastElement();
		assertEquals(dir, chooser.getCurrentDirectory());
		assertEquals(file("drivers.JAR"), field(panel).getText());
		assertEquals(file("drivers.JAR"), panel.getDriver());

		// The filter is expected to accept folders even when the folder name has a dot, and .zip
		// or .jar in any case. It should refuse other extensions and names without one.
		FileFilter filter = chooser.getFileFilter();
		assertTrue(filter instanceof ZIPFileFiter);
		File folder = new File(dir, "lib.v2");
		folder.mkdir();
		assertTrue(filter.accept(folder));
		assertTrue(filter.accept(new File(file("a.Zip"))));
		assertTrue(filter.accept(new File(file("b.jar"))));
		assertFalse(filter.accept(new File(file("notes.txt"))));
		assertFalse(filter.accept(new File(folder, "driver")));

		field(panel).setText(folder.getPath());
		// With choose null the chooser is cancelled, so the folder path must stay in the field.
		dialogs.choose = null;
		browse(panel).doClick();
		assertEquals(folder, ((JFileChooser) dialogs.choosers.lastElement()).getCurrentDirectory());
		assertEquals(folder.getPath(), field(panel).getText());

		// A bare relative name is expected to open the chooser in the working directory, which is
		// what new File("").getAbsoluteFile() gives.
		field(panel).setText("pom.xml");
		browse(panel).doClick();
		assertEquals(new File("").getAbsoluteFile(), ((JFileChooser) dialogs.choosers.lastElement()).getCurrentDirectory());
	}

	@Test
	void buildRegistersTheFilterClass() {
		// The stub loads each name with Class.forName, so a name that does not match a class fails
		// here.
		WizardBuilderSupport support = new WizardBuilderSupport();
		panel("0").build(support);
		assertArrayEquals(new String[] {"com.dranetor.ismp.ZIPFileFiter"}, support.getClassNames());
	}

	@Test
	void resetUIRebuildsTheContentPaneOnceAndValidatesTheFrame() throws Exception {
		final DriverPanel panel = panel("0");
		final JFrame frame = panel.getWizard().getUI().getFrame();
		final boolean[] valid = new boolean[1];
		// start enters panel 0, which runs createUI and entered before resetUI rebuilds the pane.
		panel.getWizard().getUI().start();
		// On the event thread, so that no event of the frame's showing invalidates it in between.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				panel.resetUI();
				valid[0] = frame.isValid();
			}
		});
		// The frame is disposed before the assertions, so a failed assertion does not leave the
		// window open.
		frame.dispose();
		assertTrue(valid[0]);
		assertEquals(1, panel.getContentPane().getComponentCount());
		// A single recorded chooser shows that the rebuilt button opens only one dialog per click.
		browse(panel).doClick();
		assertEquals(1, dialogs.choosers.size());
	}
}
