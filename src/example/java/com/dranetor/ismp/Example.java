package com.dranetor.ismp;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBuilderSupport;

import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Plays the host's part: sets the panels' bean properties as an installer project would,
 * builds them, then runs the wizard and prints what the panels stored.
 * Usage: Example DBType, where DBType is "0" DB2, "1" Oracle or "2" SQL Server.
 */
public class Example {

	public static void main(String[] args) {
		final DriverPanel driver = new DriverPanel();
		driver.setHeader("Select the JDBC driver of the database");
		driver.setDBType(args[0]);
		driver.setDB2WIN("C:\\SQLLIB\\java\\db2java.zip");
		driver.setDB2AIX("/usr/lpp/db2_07_01/java12/db2java.zip");
		driver.setDB2SOLARIS("/opt/IBMdb2/V7.1/java12/db2java.zip");
		driver.setORACLEWIN("C:\\oracle\\ora81\\jdbc\\lib\\classes12.zip");
		driver.setORACLEAIX("/u01/app/oracle/product/8.1.7/jdbc/lib/classes12.zip");
		driver.setORACLESOLARIS("/u01/app/oracle/product/8.1.7/jdbc/lib/classes12.zip");
		driver.setSQLSRVR("C:\\Program Files\\Microsoft SQL Server 2000 Driver for JDBC\\lib\\mssqlserver.jar");

		final UserPanel user = new UserPanel();
		user.setHeader("Enter the database user");
		user.setDBType(args[0]);

		WizardBuilderSupport support = new WizardBuilderSupport();
		driver.build(support);
		user.build(support);
		String[] names = support.getClassNames();
		for (int i = 0; i < names.length; i++)
			System.out.println("Registered: " + names[i]);

		final Wizard wizard = new Wizard();
		wizard.addPanel(driver);
		wizard.addPanel(user);
		wizard.getUI().getFrame().addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				System.out.println("Driver: " + driver.getDriver());
				System.out.println("User: " + user.getUser());
			}
		});
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				wizard.getUI().start();
			}
		});
	}
}
