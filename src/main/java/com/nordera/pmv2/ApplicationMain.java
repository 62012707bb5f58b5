package com.nordera.pmv2;

import controller.pm.nordera.ControllerDataBaseMain;

import java.io.File;

import view.pm.nordera.ViewAccountLogin;

public class ApplicationMain {

	public static void main(String[] args) {
		File db = new File("Data/dbpasswordmanager.db");


		if(!db.exists()) {
			db.getParentFile().mkdirs();//the Data folder must exist before sqlite creates the file
			//connexion
			ControllerDataBaseMain cdbm = new ControllerDataBaseMain();
			cdbm.connexionDB();//connect on a sqllite db
			//create a new db if not exist
			cdbm.controllerCreateDB();
			//create the table for the connectionUser
			cdbm.controllerCreateTableUser();
			//create the table for connectionAccount
			cdbm.controllerCreateTableAccount();

			new ViewAccountLogin();
		}
		else {
			new ViewAccountLogin();
		}
		
		
		
	}

}
