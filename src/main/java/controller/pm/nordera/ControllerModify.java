package controller.pm.nordera;

import model.pm.nordera.ModelDataBaseMain;
import model.pm.nordera.ModelModify;

import view.pm.nordera.ViewAccount;
import view.pm.nordera.ViewAccountModify;
import view.pm.nordera.ViewAlert;

public class ControllerModify {
	public static void modify() {
		//this method run with the button who modify the account on the view account
		if(ViewAccount.jt.isRowSelected(ViewAccount.jt.getSelectedRow())) {//if a line of the flexible table is selected
			String compte = ViewAccount.jt.getValueAt(ViewAccount.jt.getSelectedRow(),0).toString();//send value in column 0
			String pseudo = ViewAccount.jt.getValueAt(ViewAccount.jt.getSelectedRow(),1).toString();//send value in column 1
			String pass = ViewAccount.jt.getValueAt(ViewAccount.jt.getSelectedRow(),2).toString();//send value in column 2
			ViewAccountModify.initialiser(compte, pseudo, pass);//initialiser the window field
		}
		else {
			new ViewAlert(); ViewAlert.notLineSelected();//if no line is selected
		}
	}
	
	public static void modifyAction() {
		//this method run with the button modify an account on the modify view
		String id = "";
		int id_line = Integer.parseInt(ModelDataBaseMain.sendIdLine(id));
		int id_user = 0;
		id_user = ModelDataBaseMain.sendIdUser(id_user);
		
		String compte = ViewAccountModify.jtfCompte.getText();
		String ident = ViewAccountModify.jtfIdent.getText();
		String pass = ViewAccountModify.jtfPasse.getText();
		//modify the column who visually and sql is selected
		if(ModelModify.update(id_line, id_user, compte, ident, pass)) {
			ViewAccountModify.frame.dispose();//the window stays open when the update failed
		}
		ControllerSelect.reUpload();//reupload de table of the flexible table
	}
}
