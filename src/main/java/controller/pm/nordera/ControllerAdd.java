package controller.pm.nordera;

import model.pm.nordera.ModelAdd;
import model.pm.nordera.ModelDataBaseMain;

import view.pm.nordera.ViewAccountAdd;

public class ControllerAdd {
	public static void insert() {
		//when button add is selecting
		new ViewAccountAdd();//create an new view for the add of account
	}
	
	public static void insertAction() {
		//this method run with the button register on the add view
		//set add on the app
		int id_user = 0;
		id_user = ModelDataBaseMain.sendIdUser(id_user);
		
		String compte = ViewAccountAdd.jtfCompte.getText();
		String ident = ViewAccountAdd.jtfIdent.getText();
		String pass = ViewAccountAdd.jtfPasse.getText();
		
		ModelAdd ma = new ModelAdd();
		if(ma.insert(id_user, compte, ident, pass)) {//add in the bdd the new account
			ViewAccountAdd.frame.dispose();//the window stays open when the insert failed
		}
		
		ControllerSelect.reUpload();//reupload de table of the flexible table
	}
}
