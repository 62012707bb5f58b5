/*
 * Stores one saved account for a user: the account name, login and password each pass through the
 * controller's encrypt before being bound into the insert. Each call opens its own connection, and
 * the boolean result tells the caller whether the row was written.
 */
package model.pm.nordera;

import controller.pm.nordera.ControllerDataBaseMain;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ModelAdd {
	/**
	 * Logs and rethrows a failure to open the file, so insert's catch returns false.
	 */
	private Connection connect() throws SQLException {
		String url = "jdbc:sqlite:Data/dbpasswordmanager.db";
		Connection conn = null;
		try {
			conn = DriverManager.getConnection(url);
		}
		catch(SQLException e) {
			System.out.println(e.getMessage());
			throw e;
		}
		return conn;
	}
	
	public boolean insert(int id_user, String compte, String identifiant, String motdepasse) {
		
		// The placeholders bind values, so quotes in typed text cannot break the statement.
		String sql = "INSERT INTO tblSavedAccount(id_user, compte, identifiant, motdepasse) VALUES(?,?,?,?)";
		String compteEncrypte =  ControllerDataBaseMain.encrypt(compte);
		String pseudoEncrypte = ControllerDataBaseMain.encrypt(identifiant);
		String passEncrypte = ControllerDataBaseMain.encrypt(motdepasse);
		
		try(Connection conn = this.connect();
			PreparedStatement pstmt = conn.prepareStatement(sql)){
			pstmt.setInt(1, id_user);
			pstmt.setString(2, compteEncrypte);
			pstmt.setString(3, pseudoEncrypte);
			pstmt.setString(4, passEncrypte);			

			pstmt.executeUpdate();
			conn.close();
			return true;
		}
		
		catch(SQLException e) {
			System.out.println(e.getMessage());
			// On false, ControllerAdd leaves the add window open.
			return false;
		}
	}
}
