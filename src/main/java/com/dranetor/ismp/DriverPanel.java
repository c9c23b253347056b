/*
 * A wizard page that asks for a JDBC driver file and keeps its path in the Driver property.
 * createUI resolves the Header and DBType properties and builds a text field. The field is
 * prefilled by getDriverDefaultPath, and the Browse button leads to actionPerformed, which opens a
 * file chooser filtered by ZIPFileFiter. entered refills the field only when the resolved type has
 * changed, and queryExit lets the wizard leave only when the file exists and its name matches the
 * one required for the type code from getDB.
 */
package com.dranetor.ismp;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.awt.AWTWizardUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class DriverPanel extends WizardPanel implements ActionListener {
	
	private JLabel label; 
	private JTextField file = new JTextField(); 
	private JButton browse = new JButton("Browse ..."); 
	/**
	 * Resolved copies of DBType and Header, which createUI turns to "" when null. dbType also
	 * records the type the field was last filled for, so entered can tell when it changed.
	 */
	private String dbType = "";
	private String header = "";
	
	/**
	 * The codes getDB returns for the resolved strings "0", "1" and "2"; any other value gives -1.
	 */
	public static final int DB2 = 0;
	public static final int ORACLE = 1;
	public static final int SQLSERVER = 2;
	
	public static final int WINDOWS = 0;
	public static final int AIX = 1;
	public static final int SOLARIS = 2;
	
	/**
	 * Raw property value; createUI, entered and queryExit each read it through resolveString.
	 */
	private String DBType;
	public void setDBType(String type) {

		this.DBType = type;
	}
	public String getDBType() {

		return this.DBType;
	}
	
	/**
	 * The chosen path, written by queryExit, exited and an approved browse; unlike the other
	 * properties it is never resolved.
	 */
	private String Driver;
	public void setDriver(String driver) {

		this.Driver = driver;
	}
	public String getDriver() {

		return this.Driver;
	}
	
	private String DB2WIN;
	public void setDB2WIN(String path) {

		this.DB2WIN = path;
	}
	public String getDB2WIN() {
					
		return this.DB2WIN;
	}
	
	private String DB2AIX;
	public void setDB2AIX(String path) {

		this.DB2AIX = path;
	}
	public String getDB2AIX() {
					
		return this.DB2AIX;
	}
	
	private String DB2SOLARIS;
	public void setDB2SOLARIS(String path) {

		this.DB2SOLARIS = path;
	}
	public String getDB2SOLARIS() {
					
		return this.DB2SOLARIS;
	}
	
	private String ORACLEWIN;
	public void setORACLEWIN(String path) {

		this.ORACLEWIN = path;
	}
	public String getORACLEWIN() {
					
		return this.ORACLEWIN;
	}
	
	private String ORACLEAIX;
	public void setORACLEAIX(String path) {

		this.ORACLEAIX = path;
	}
	public String getORACLEAIX() {
					
		return this.ORACLEAIX;
	}
	
	private String ORACLESOLARIS;
	public void setORACLESOLARIS(String path) {

		this.ORACLESOLARIS = path;
	}
	public String getORACLESOLARIS() {
					
		return this.ORACLESOLARIS;
	}

	private String SQLSRVR;
	public void setSQLSRVR(String path) {

		this.SQLSRVR = path;
	}
	public String getSQLSRVR() {
					
		return this.SQLSRVR;
	}

	private String Header = "";
	public void setHeader(String header) {

		this.Header = header;
	}
	public String getHeader() {

		return this.Header;
	}
	
	public void createUI(WizardBeanEvent event)
	{
		// Null results become "", so the equalsIgnoreCase calls in entered cannot throw.
		header = resolveString(Header);
		dbType = resolveString(DBType);
		if (header==null)
			header = "";
		if (dbType==null)
			dbType = "";
			
		JPanel label_panel = new JPanel(new BorderLayout());
		label = new JLabel(header, JLabel.LEFT);
		label_panel.add(label, BorderLayout.WEST);
		Border border = BorderFactory.createLoweredBevelBorder();
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(border);
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
		panel1.add(label_panel);
			
		JPanel panel2 = new JPanel();
		Border title = BorderFactory.createTitledBorder("Select JDBC Driver File :");
		panel2.setBorder(title);
		panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
		panel2.add(file);
		file.setSize(new Dimension(250, 35));
		// For example, a resolved DBType of "1" gives ORACLE, so on a Windows host the field
		// starts with the resolved ORACLEWIN path.
		int db = getDB(dbType);
		file.setText(getDriverDefaultPath(db));
		panel2.add(browse);
		browse.setSize(new Dimension(75, 35));
		// resetUI calls createUI again: the listener is added once only.
		browse.removeActionListener(this);
		browse.addActionListener(this);
		browse.setActionCommand("BROWSE");

		panel1.add(Box.createVerticalStrut(30));
		panel1.add(panel2);
		panel.add(panel1, BorderLayout.NORTH);
		getContentPane().setLayout(new BorderLayout());
		JScrollPane scroll = new JScrollPane(panel);
		scroll.setPreferredSize(new Dimension(400,400));
		getContentPane().add(scroll);
	}
	
	public boolean entered(WizardBeanEvent event) {

		super.entered(event);
		// Resolved again on each entry, and the field is reset only when the value differs, so a
		// path the user typed survives revisits while the type stays the same.
		String new_dbType = resolveString(DBType);
		if (dbType!=null) {
			if (!dbType.equalsIgnoreCase(new_dbType)) {
				int db = getDB(new_dbType);
				file.setText(getDriverDefaultPath(db));
				dbType = new_dbType;
			}
		}
		return true;
	}

	public boolean queryEnter(WizardBeanEvent event) {
		return true;
	}

	public boolean queryExit(WizardBeanEvent event) {
		// The path is checked on disk first, then by file name alone with case ignored:
		// /opt/lib/DB2JAVA.ZIP passes for DB2 if it exists, whatever its folder.
		File f = new File(file.getText());
		if (f == null ||  !f.exists()) {
			JOptionPane.showMessageDialog(getContentPane(), "Driver File doesn't Exist" , "Error", JOptionPane.ERROR_MESSAGE);
			return false;			
		} 
		
		// The type is resolved afresh rather than taken from dbType; an unmapped value reaches
		// default and blocks the exit, and the message shows -1.
		int db = getDB(resolveString(DBType));

		switch (db) {
			case DB2 :
				if (f == null || f.getName()==null || !f.getName().equalsIgnoreCase("db2java.zip")) {
					JOptionPane.showMessageDialog(getContentPane(), "Invalid DB2 Driver File  \n File Name must be db2java.zip", "Error", JOptionPane.ERROR_MESSAGE);
					return false;			
				}				
				break;
			case ORACLE :
				if (f == null || f.getName()==null || !f.getName().equalsIgnoreCase("classes12.zip")) {
					JOptionPane.showMessageDialog(getContentPane(), "Invalid Oracle Driver File  \n File Name must be classes12.zip", "Error", JOptionPane.ERROR_MESSAGE);
					return false;			
				}				
				break;
			case SQLSERVER :
				if (f == null || f.getName()==null || !f.getName().equalsIgnoreCase("mssqlserver.jar")) {
					JOptionPane.showMessageDialog(getContentPane(), "Invalid SqlServer Driver File  \n File Name must be mssqlserver.jar", "Error", JOptionPane.ERROR_MESSAGE);
					return false;			
				}				
				break;
			default :
				JOptionPane.showMessageDialog(getContentPane(), "Invalid Database Type : "+db, "Error", JOptionPane.ERROR_MESSAGE);
				return false;			
		}

		// Driver changes here only after every check has passed.
		Driver = file.getText();
		return true;
	}

	public void exited(WizardBeanEvent event) {
		Driver = file.getText();
	}

	public void build(WizardBuilderSupport support) {
		try {
			// Hands the filter class that actionPerformed uses to the builder; any exception is
			// swallowed, so the build goes on.
			support.putClass("com.dranetor.ismp.ZIPFileFiter");
		} catch (Exception e) {
		}
	}
	
	/**
	 * The match is exact apart from letter case, so " 1" with a space, or null, gives -1.
	 */
	public int getDB(String DB) {
		if (DB==null) {
			return -1;
		}
			
		if (DB.equalsIgnoreCase("0")) {
			return DB2;
		} else if (DB.equalsIgnoreCase("2")) {
			return SQLSERVER;
		} else if (DB.equalsIgnoreCase("1")) {
			return ORACLE;
		} else {
			return -1;
		}
	} 
	
	public void actionPerformed(ActionEvent event) {

		Object source = event.getSource();
		if (source instanceof JButton) {
			JButton btn = (JButton) source;
			if (btn.getActionCommand().equalsIgnoreCase("BROWSE")) {
				// A new chooser is built on each click. It opens in the parent folder when the
				// field names an existing file; otherwise the field text itself is the start
				// directory.
				JFileChooser cfile = new JFileChooser();
				cfile.setDialogType(JFileChooser.OPEN_DIALOG);
				File start_dir = new File(file.getText());
				if (start_dir.isFile()) 
					start_dir = start_dir.getAbsoluteFile().getParentFile();
					
				cfile.setCurrentDirectory(start_dir);
				cfile.setDialogTitle("Select Jdbc Driver File");
				cfile.setFileFilter(new ZIPFileFiter());
				// On approval both the field and Driver get the absolute path; cancelling leaves
				// both as they were.
				int reply = cfile.showDialog(getContentPane(), "Select");
				if (reply == JFileChooser.APPROVE_OPTION) {
					file.setText(cfile.getSelectedFile().getAbsolutePath());
					Driver = file.getText();
				}
				
			}
		}
	} 
	
	/**
	 * Picks the preset path for the database on this OS. The preset is resolved on each call.
	 * SQL Server has only a Windows preset, so AIX and Solaris return "" for it. An unrecognised
	 * OS or database also returns "".
	 */
	private String getDriverDefaultPath(int db) {
		// Only the prefix of os.name counts, upper-cased: "SunOS" becomes "SUNOS" and maps to
		// SOLARIS, and any unmatched name returns "" at once.
		String OS = System.getProperty("os.name").toUpperCase();
		int os =0;
		if (OS.startsWith("WINDOWS")) {
			os = WINDOWS;
		} else if (OS.startsWith("AIX")) {
			os = AIX;
		} else if (OS.startsWith("SUNOS")) {
			os = SOLARIS;
		} else {
			return "";
		}
		
		switch (os) {
			case WINDOWS :
				switch (db) {
					case DB2 :
						return resolveString(DB2WIN);
					case ORACLE :
						return resolveString(ORACLEWIN);
					case SQLSERVER :
						return resolveString(SQLSRVR);
					default :
						return "";
				}
			case AIX :
				switch (db) {
					case DB2 :
						return resolveString(DB2AIX);
					case ORACLE :
						return resolveString(ORACLEAIX);
					default :
						return "";
				}
			case SOLARIS :
				switch (db) {
					case DB2 :
						return resolveString(DB2SOLARIS);
					case ORACLE :
						return resolveString(ORACLESOLARIS);
					default :
						return "";
				}
			default :
				return "";
		}		
	}	
	
	/**
	 * Clears the content pane first so that createUI does not add a second scroll pane, then
	 * revalidates the frame. The same field object is reused, but createUI overwrites its text
	 * with the default path. The cast requires the wizard UI to be an AWTWizardUI.
	 */
	public void resetUI() {
		getContentPane().removeAll();
		createUI(null);
		((AWTWizardUI)getWizard().getUI()).getFrame().validate();
	}
}
