/*
 * A wizard page that collects a database user name and password, and on a valid exit stores them
 * in the User and Password properties. createUI resolves Header and DBType and builds three
 * labelled rows; when the resolved type is "1", the name is set to a fixed value and made
 * read-only. entered resets the fields only when the resolved type differs from the one last seen.
 * queryExit requires a name that is not blank, a password of at most 8 characters that is not
 * blank, and an exact confirmation.
 */
package com.dranetor.ismp;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.awt.AWTWizardUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class UserPanel extends WizardPanel {

	/**
	 * Components are created once per panel and reused by every createUI call, so resetUI keeps
	 * their text.
	 */
	private JLabel user_label =  new JLabel("User Name      :");
	private JTextField user_name = new JTextField(); 
	private JLabel password_label = new JLabel("Password       :");
	private JPasswordField password = new JPasswordField(); 
	private JLabel cpassword_label = new JLabel("Confirm Password :");
	private JPasswordField cpassword = new JPasswordField(); 
	private	String header = "";
	private String dbType = "";
	/**
	 * The resolved DBType value for which the user name is preset and locked.
	 */
	public static final String ORACLE = "1";
	
	private String DBType = "";
	public void setDBType(String type) { this.DBType = type; }
	public String getDBType() { return this.DBType; }
	
	private String Header = "";
	public void setHeader(String header) { this.Header = header; }
	public String getHeader() { return this.Header; }

	/**
	 * Results of the page, written only by queryExit.
	 */
	private String User = "";
	public void setUser(String user) { this.User = user; }
	public String getUser() { return this.User; }

	private String Password = "";
	public void setPassword(String password) { this.Password = password; }
	public String getPassword() { return this.Password; }

	public void createUI(WizardBeanEvent event) {
		header = resolveString(Header);
		dbType = resolveString(DBType);
		if (header==null)
			header = "";
		if (dbType==null)
			dbType = "";
		
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		Border border = BorderFactory.createLoweredBevelBorder();
		panel.setBorder(border);
		JPanel descriptionPanel = new JPanel();
		descriptionPanel.add(new JLabel(header));
		panel.add(descriptionPanel, BorderLayout.NORTH);

		// Three rows, one per field; with 0 columns, the row count alone shapes the grid.
		JPanel info = new JPanel(new GridLayout(3, 0));
		border = BorderFactory.createTitledBorder("Database User : ");
		info.setBorder(border);

		JPanel user_panel = new JPanel();
		user_panel.setLayout(new BoxLayout(user_panel, BoxLayout.X_AXIS));
		user_panel.add(user_label);
		// Each field starts after its label plus a strut, and the strut widths differ per row
		// (150, 152, 122), which sets where each field begins.
		user_panel.add(Box.createHorizontalStrut(150));
		user_panel.add(user_name);
		user_name.setSize(new Dimension(120, 35));
		// In the X_AXIS BoxLayout the maximum size caps the field at 170x35, so it does not
		// stretch across the row.
		user_name.setMaximumSize(new Dimension(170, 35));
		user_name.setMinimumSize(new Dimension(170, 35));
		user_label.setSize(new Dimension(170, 35));
		user_panel.setMinimumSize(new Dimension(400, 75)) ;


		JPanel password_panel = new JPanel();
		password_panel.setLayout(new BoxLayout(password_panel, BoxLayout.X_AXIS));
		password_panel.add(password_label);
		password_panel.add(Box.createHorizontalStrut(152));
		password_panel.add(password);
		password.setSize(new Dimension(170, 35));
		password.setMaximumSize(new Dimension(170, 35));
		password.setMinimumSize(new Dimension(170, 35));
		password_panel.setSize(new Dimension(170, 35)); 


		JPanel cpassword_panel = new JPanel();
		cpassword_panel.setLayout(new BoxLayout(cpassword_panel, BoxLayout.X_AXIS));
		cpassword_panel.add(cpassword_label);
		cpassword_panel.add(Box.createHorizontalStrut(122));
		cpassword_panel.add(cpassword);
		cpassword.setSize(new Dimension(170, 35));
		cpassword.setMaximumSize(new Dimension(170, 35));
		cpassword.setMinimumSize(new Dimension(170, 35));
		cpassword_label.setSize(new Dimension(170, 35));
		cpassword_panel.setMinimumSize(new Dimension(400, 75)) ;


		info.add(user_panel);
		info.add(password_panel);
		info.add(cpassword_panel);


		panel.add(info, BorderLayout.CENTER);

		JScrollPane scroll = new JScrollPane(panel);
		scroll.setPreferredSize(new Dimension(400,400));
		getContentPane().add(scroll);
		
		// Runs after the components are added; for other types the field keeps its current text
		// and editability.
		if (dbType!=null) {
			if (dbType.equalsIgnoreCase(ORACLE)) {
				user_name.setText("WFBPR");
				user_name.setEditable(false);
			}
		}
	
	}

	public boolean entered(WizardBeanEvent event) {
		super.entered(event);
		String new_dbType = resolveString(DBType);
		// dbType is the type last applied, so the fields are cleared only on a real change. Going
		// from "1" to "0" empties and unlocks the name and clears both passwords, while
		// re-entering with "0" keeps what was typed.
		if (dbType!=null) {
			if (!dbType.equalsIgnoreCase(new_dbType)) {
				if (new_dbType!=null && new_dbType.equalsIgnoreCase(ORACLE)) {
					user_name.setText("WFBPR");
					user_name.setEditable(false);
				} else {
					user_name.setText("");
					user_name.setEditable(true);
				}
				password.setText("");
				cpassword.setText("");
				dbType = new_dbType;				
			}
		}

		return true;
	}

	public boolean queryEnter(WizardBeanEvent event) {
		return true;
	}

	public boolean queryExit(WizardBeanEvent event) {
		String name = user_name.getText();
		String user_password = new String(password.getPassword());
		String user_cpassword = new String(cpassword.getPassword());
		// Only a blank name is rejected; the name is stored untrimmed.
		if (name == null || name.trim().length()==0) {
			JOptionPane.showMessageDialog(this.getContentPane(),"User Name mustn't be empty") ;	
			return false;
		}

		// Must not be blank, and the text that gets stored, spaces included, must be at most 8 long.
		if (user_password == null || user_password.trim().length()==0 || user_password.length()>8) {
			// For example, "abc d" (5 characters) passes, "   " fails as blank, and "abcdefghi"
			// (9) fails as too long.
			JOptionPane.showMessageDialog(this.getContentPane(),"User Password mustn't be empty or exceeds 8 characters") ;	
			return false;
		}

		// Confirmation must match exactly, letter case included.
		if (user_cpassword == null || user_cpassword.trim().length()==0 || !user_password.equals(user_cpassword)) {
			JOptionPane.showMessageDialog(this.getContentPane(),"Invalid Confirmation Password") ;	
			return false;
		}
 
		// The properties change only after all three checks pass; a rejected attempt keeps their
		// earlier values.
		User = name;
		Password = user_password;
 		return true;
	}

	public void exited(WizardBeanEvent event) {
	}
	
	/**
	 * Clears the pane before createUI so that no second scroll pane is added, then revalidates the
	 * frame. The reused fields keep their typed values unless type "1" presets the name.
	 */
	public void resetUI() {
		getContentPane().removeAll();
		createUI(null);
		((AWTWizardUI)getWizard().getUI()).getFrame().validate();
	}
}
