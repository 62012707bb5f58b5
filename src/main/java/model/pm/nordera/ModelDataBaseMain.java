package model.pm.nordera;

import controller.pm.nordera.ControllerDataBaseMain;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import view.pm.nordera.ViewAccount;
import view.pm.nordera.ViewAccountLogin;
import view.pm.nordera.ViewAlert;

public class ModelDataBaseMain {
	
	//the database path
	protected static String DBPath = "Data/dbpasswordmanager.db";

	//connection open
	private static Connection connection = null;
	private static Statement statement = null;
	
	//methode of connect the application to the software
	//and show if driver connection and if the method dont work
	public static Connection connect() {
		try {
			Class.forName("org.sqlite.JDBC");
			connection = DriverManager.getConnection("jdbc:sqlite:" + DBPath);
			statement = connection.createStatement();
		}catch(ClassNotFoundException e) {
			e.printStackTrace();
			System.out.println("Erreur de connexion");
		}catch(SQLException e) {
			e.printStackTrace();
			System.out.println("Erreur de connexion");
		}
		return connection;
	}
	
	//method who call for creating an new db
	public static void createDB() {
		String url = "jdbc:sqlite:" + DBPath;//add the path of the db file
		
		try(Connection conn = DriverManager.getConnection(url)){
			if(conn != null) {
				DatabaseMetaData meta = conn.getMetaData();
				
				System.out.println("The driver name is " + meta.getDriverName());
				System.out.println("CreateDB ok name db : " + DBPath);
				conn.close();
			}
			
		}
		catch(SQLException e) {
			System.out.println("methode createDB echec");
			System.out.println(e.getMessage());//message of the exception error
		}
		
		
	}
	
	//method who create for a table of user
	public static void createTableAccountUser() {
		String url = "jdbc:sqlite:Data/dbpasswordmanager.db";
		
		//create a new table
		String sql = "CREATE TABLE IF NOT EXISTS tblAccountUser (\n"
				+ "	id integer PRIMARY KEY,\n"
				+ "	pseudo text NOT NULL,\n"
				+ "	password text NOT NULL\n"
				+ ");";
		
		try(	Connection conn = DriverManager.getConnection(url);
				Statement stmt = conn.createStatement()){
			//create a new table
			stmt.execute(sql);
			
			System.out.println("tblAccountUser crée");
			conn.close();
		}
		catch(SQLException e) {
			System.out.println(e.getMessage());
			System.out.println("tblAccountUser non créer");
		}
	}
	
	
	//method who create for a table of account saved
	public static void createTableAccountSaved(){
		
		String url = "jdbc:sqlite:Data/dbpasswordmanager.db";
		
		//create a new table
		String sql = "CREATE TABLE IF NOT EXISTS tblSavedAccount (\n"
				+ "	id integer PRIMARY KEY,\n"
				+ "	id_user text NOT NULL,\n"
				+ "	compte text NOT NULL,\n"
				+ "	identifiant text NOT NULL,\n"
				+ "	motdepasse text NOT NULL\n"
				+ ");";
		
		try(	Connection conn = DriverManager.getConnection(url);
				Statement stmt = conn.createStatement()){
			stmt.execute(sql);
			
			System.out.println("tblSavedAccount crée");
			conn.close();
		}
		catch(SQLException e) {
			System.out.println(e.getMessage());
			System.out.println("tblSavedAccount non créer");
		}
	}
	
	//method who add a user to the table of account
	//for encrypt password and pseudo
	public static boolean addUser(String pseudo, String password) {
		String sql = "INSERT INTO tblAccountUser(pseudo,password) VALUES(?,?)";
		
		String pseudoEncrypte =  ControllerDataBaseMain.encrypt(pseudo);
		String passEncrypte = ControllerDataBaseMain.encrypt(password);
		
		try(Connection conn = connect();
				PreparedStatement pstmt = conn.prepareStatement(sql)){
				pstmt.setString(1, pseudoEncrypte);
				pstmt.setString(2, passEncrypte);
				//add the data
				pstmt.executeUpdate();
				System.out.println("identifiants enregistrer");
				conn.close();
				return true;
		}
		catch(SQLException e) {
			System.out.println(e.getMessage());
			return false;
		}
	}
	
	// method who check the pseudo and the password the user log to the software
	public static void checkUserTable(String pseudo, String password) {
		
		Vector<String>row = null;
		try {
			int id = 0 ;
			String nom = null;
			String pass = null;
			String psCrypte = ControllerDataBaseMain.encrypt(pseudo);//encrypte the pseudo set in field connexion
			String passCrypte = ControllerDataBaseMain.encrypt(password);//encrypte the password set in field connexion
			
			String sql = "SELECT id, pseudo, password FROM tblAccountUser";//select all data from the user table
			Connection conn = connect();
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			
			//test pseudo and password of the user
			boolean cherche = true;
			
			//logic for check pseudo and password
			if(cherche) {
				while(rs.next() ) {
					id = rs.getInt("id");
					nom = rs.getString("pseudo");
					pass = rs.getString("password");
					
					row = new Vector <String>();
					row.add(""+id);
					row.add(nom);
					row.add(pass);
					
					//i get the encrypted in the table
					//the same you type in the software
					//they will be compared like this and not hash
					
					if(nom.equals(psCrypte) && pass.equals(passCrypte)) {
						sendIdUser(id);//catch the id of the user 
						ViewAccountLogin.frame.dispose();//close the window connexion
						new ViewAccount();//create new window
						cherche = false;
					}
				}		
				if(cherche) {
					new ViewAlert(); ViewAlert.noUser();//will show an alerte if the user dont exist or the passwored is wrong
					ViewAccountLogin.jtfConnexionPseudo.setText("");
					ViewAccountLogin.jpfConnexionPass.setText("");
					conn.close();
					return;
				}					
			}
			conn.close();//close the connexion of the login query, sendIdUser replaced the shared one
		}
		catch(SQLException e) {
			System.out.println(e.getMessage());
		}
	} 
	
	public static int sendIdUser(int id_user) {
		//sent the id user
		String pseudoSend = ViewAccountLogin.jtfConnexionPseudo.getText();
		String passwordSend = ViewAccountLogin.jpfConnexionPass.getText();
		
		String psCrypte = ControllerDataBaseMain.encrypt(pseudoSend);
		String passCrypte = ControllerDataBaseMain.encrypt(passwordSend);
		
		try {
			String sql = "SELECT id, pseudo, password FROM tblAccountUser WHERE pseudo = ? AND password = ?";
			Connection conn = connect();
			PreparedStatement stmt = conn.prepareStatement(sql);
			stmt.setString(1, psCrypte);
			stmt.setString(2, passCrypte);
			ResultSet rs= stmt.executeQuery();
			
			while(rs.next()) {
				id_user = rs.getInt("id");//id value
			}
			close();//close values
			
		}
		catch(SQLException e) {
			System.out.println(e.getMessage());
		}
		return id_user;
		
	}
	
	public static String sendNameUser(String nameDecrypter) {
		String pseudoSend = ViewAccountLogin.jtfConnexionPseudo.getText();
		String passwordSend = ViewAccountLogin.jpfConnexionPass.getText();
		
		String psCrypte = ControllerDataBaseMain.encrypt(pseudoSend);//encrypte for check
		String passCrypte = ControllerDataBaseMain.encrypt(passwordSend);//encrypte for check
		try {
			String sql = "SELECT id, pseudo, password FROM tblAccountUser WHERE pseudo = ? AND password = ?";
			Connection conn = connect();
			PreparedStatement stmt = conn.prepareStatement(sql);
			stmt.setString(1, psCrypte);
			stmt.setString(2, passCrypte);
			ResultSet rs = stmt.executeQuery();
			
			while(rs.next()) {
				String name = rs.getString("pseudo");
				nameDecrypter = ControllerDataBaseMain.decrypt(name);
			}
			conn.close();
			
		}
		catch(SQLException e) {
			System.out.println(e.getMessage());
		}
		return nameDecrypter;
	}
	
	public static String sendIdLine(String idLine) {
		//put the ident of the line
		String nameCompte = ViewAccount.jt.getValueAt(ViewAccount.jt.getSelectedRow(),0).toString();
		String identCompte = ViewAccount.jt.getValueAt(ViewAccount.jt.getSelectedRow(),1).toString();
		String passCompte = ViewAccount.jt.getValueAt(ViewAccount.jt.getSelectedRow(),2).toString();
		//encrpt to check datas
		String compteEncrypte =  ControllerDataBaseMain.encrypt(nameCompte);
		String pseudoEncrypte = ControllerDataBaseMain.encrypt(identCompte);
		String passEncrypte = ControllerDataBaseMain.encrypt(passCompte);
		
		try {
			String sql = "SELECT id, id_user, compte, identifiant, motdepasse FROM tblSavedAccount WHERE compte = ? AND identifiant = ? AND motdepasse = ?";
			Connection conn = connect();
			PreparedStatement stmt = conn.prepareStatement(sql);
			stmt.setString(1, compteEncrypte);
			stmt.setString(2, pseudoEncrypte);
			stmt.setString(3, passEncrypte);
			ResultSet rs= stmt.executeQuery();

			while(rs.next()) {
				idLine = rs.getString("id");
			}
			conn.close();
			
		}
		catch(SQLException e) {
			System.out.println(e.getMessage());
		}
		return idLine;
	}
	
	public static Boolean checkUserExist(Boolean cherche) {
		try {
			String name = ViewAccountLogin.jtfInscriptionPseudo.getText();
			String pseudoCrypte = ControllerDataBaseMain.encrypt(name);
			
			String sql = "SELECT id, pseudo, password FROM tblAccountUser";
			Connection conn = connect();
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			
			while(rs.next() ) {
				String id = rs.getString("id");
				String ps  = rs.getString("pseudo");
				String pass = rs.getString("password");
				
				Vector <String>row = null;
				row = new Vector <String>();
				row.add(""+id);
				row.add(ps);
				row.add(pass);
				
				if(pseudoCrypte.equals(ps)) {
					cherche = true;
				
				}

			}		

			close();
		}
		catch(SQLException e) {
			System.out.println(e.getMessage());
		}
		return cherche;
	}
	
	//disconnect
	public static void close() {
		try {
			connection.close();
			statement.close();
			System.out.println("Connexion fermée");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
