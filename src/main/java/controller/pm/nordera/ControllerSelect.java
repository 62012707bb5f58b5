package controller.pm.nordera;

import javax.swing.table.DefaultTableModel;

import model.pm.nordera.ModelSelect;

import view.pm.nordera.ViewAccount;

public class ControllerSelect {
	public static void reUpload() {
		//refresth the flexible table
		DefaultTableModel dm = view();
		ViewAccount.jt.setModel(dm);
	}
	
	public static DefaultTableModel view() {
		//call select for show all the data on the database
		DefaultTableModel dm = ModelSelect.selectAccount();
		return dm;
	}
}
