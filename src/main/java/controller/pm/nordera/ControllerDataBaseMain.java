package controller.pm.nordera;

import model.pm.nordera.ModelDataBaseMain;

import view.pm.nordera.ViewAccountLogin;
import view.pm.nordera.ViewAlert;

public class ControllerDataBaseMain {
	
	public void connexionDB() {
		ModelDataBaseMain.connect();
	}
	
	public void controllerCreateDB() {
		ModelDataBaseMain.createDB();
	}
	
	public void controllerCreateTableUser() {
		ModelDataBaseMain.createTableAccountUser();
	}
	
	public void controllerCreateTableAccount() {
		ModelDataBaseMain.createTableAccountSaved();
	}
	
	//logics of the software 
	private static int key = 0b10000000;//key for encrypte/decrypte
	
	
	public static String encrypt(String password) {
		String crypte = "";
		for(int i = 0; i < password.length(); i++) {
			int c = password.charAt(i) ^ key;
			crypte += (char)c;
		}
		return crypte;
	}
	
	public static String decrypt(String password) {
		String aCrypter = "";
		
		for(int i = 0; i < password.length(); i++) {
			int c = password.charAt(i) ^ key;
			aCrypter += (char)c;
		}
		
		return aCrypter;
	}
	
	public static void userInscription() {
		//pseudo and passwords 1 and passwords 2
		String pseudo = ViewAccountLogin.jtfInscriptionPseudo.getText();
		String password = ViewAccountLogin.jpfInscriptionPass1.getText();
		String password2 = ViewAccountLogin.jpfInscriptionPass2.getText();
		Boolean pseudoBool = false;
		//check if password are equal
		if(!password.equals(password2)) {
			new ViewAlert(); ViewAlert.mdpNotEgale(); //if passwoard not egal open a windows alerte
			ViewAccountLogin.jtfInscriptionPseudo.setText("");
			ViewAccountLogin.jpfInscriptionPass1.setText("");
			ViewAccountLogin.jpfInscriptionPass2.setText("");
		}
		//check if field are empty
		else if(!pseudo.isEmpty() && !password.isEmpty() && !password2.isEmpty()) {
			//check if the pseudo already exists in the table of user
			if(ModelDataBaseMain.checkUserExist(pseudoBool)) {
				new ViewAlert(); ViewAlert.pseudoExist();//if user exist open a windows alerte
				ViewAccountLogin.jtfInscriptionPseudo.setText("");
				ViewAccountLogin.jpfInscriptionPass1.setText("");
				ViewAccountLogin.jpfInscriptionPass2.setText("");
			}
			else {
				new ViewAlert(); ViewAlert.saveLogin(pseudo, password2);//if user information was enregistered open a windows alerte
				ViewAccountLogin.jtfInscriptionPseudo.setText("");
				ViewAccountLogin.jpfInscriptionPass1.setText("");
				ViewAccountLogin.jpfInscriptionPass2.setText("");
			}
		}
		else {
			new ViewAlert(); ViewAlert.emptyText();//if field is empty open a windows alerte
			ViewAccountLogin.jtfInscriptionPseudo.setText("");
			ViewAccountLogin.jpfInscriptionPass1.setText("");
			ViewAccountLogin.jpfInscriptionPass2.setText("");
		}
	}
	
	
	public static void addUserInTable(String pseudo, String password) {
		if(ModelDataBaseMain.addUser(pseudo, password)) {//add a new user in the table of account user this data is encrypted
			new ViewAlert(); ViewAlert.connectOk();//open a windows who add that the user account was created
		}
	}
	
	public static void checkUser() {//check information of the connexion field
		String ps = ViewAccountLogin.jtfConnexionPseudo.getText();
		String pass = ViewAccountLogin.jpfConnexionPass.getText();
		
		if(ps.isEmpty() || pass.isEmpty()) {
			new ViewAlert(); ViewAlert.emptyText();//if field is empty, on a windows alerte
		}
		else {
			ModelDataBaseMain.checkUserTable(ps, pass);//check if the user name exist in the database and check if this password is the good one
		}
	}
	
	
}
