package controller.pm.nordera;

import model.pm.nordera.ModelDataBaseMain;
import model.pm.nordera.ModelDelete;

import view.pm.nordera.ViewAccount;
import view.pm.nordera.ViewAlert;

public class ControllerDelete {
	
	public static void delete() {
		//method for delete a line in the flexible table
		//this method run with the button delete on view account
		if(ViewAccount.jt.isRowSelected(ViewAccount.jt.getSelectedRow())){//if a line of the flexible table is selected
			String id = "";
			int id_line = Integer.parseInt(ModelDataBaseMain.sendIdLine(id));
			int id_user = 0;
			id_user = ModelDataBaseMain.sendIdUser(id_user);
			
			ModelDelete.delete(id_line, id_user);
			ControllerSelect.reUpload();//reupload de table of the flexible table
		}
		else {
			new ViewAlert(); ViewAlert.notLineSelected();//if no line was selected
		}
	}
}
