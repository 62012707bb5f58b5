package model.pm.nordera;

import controller.pm.nordera.ControllerDataBaseMain;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Update ==> modify account in DB
 */
public class ModelModify {
 	/**
    * Establishes a connection to the SQLite database.
    * 
    * @return A connection to the SQLite database.
    */
   private static Connection connect() throws SQLException {
       // SQLite connection string
       String url = "jdbc:sqlite:Data/dbpasswordmanager.db";
       Connection conn = null;
       try {
           conn = DriverManager.getConnection(url);
       } catch (SQLException e) {
           System.out.println(e.getMessage());
           throw e;
       }
       return conn;
   }
  //*********************************************************
	/**
	 * Updates a specific line with newly encrypted data
	 * 
	 * @param id_line id of the account that you want to change
	 * @param id_user is the id_user of the user
	 * @param compte is the name of the service you are using to store a password
	 * @param ident is your user name
	 * @param pass is the password corresponding to the service
	 * @return false when the update failed
	 */
    public static boolean update(int id_line, int id_user, String compte, String ident, String pass) {
    	//conversion in encrypted 
    	String compteEncrypte = ControllerDataBaseMain.encrypt(compte);
    	// All three fields are encrypted before storage. ModelSelect decrypts the same three
    	// columns with the matching decrypt call.
    	String pseudoEncrypte = ControllerDataBaseMain.encrypt(ident);
    	String passEncrypte   = ControllerDataBaseMain.encrypt(pass );
    	
        // Only the three values are bound as parameters, while both ids are written into the
        // statement text in quotes. A row changes only when both id and id_user match. No match
        // updates nothing and gives no message.
        String sql = "UPDATE tblSavedAccount SET compte = ? , identifiant = ? ,motdepasse = ? WHERE id = \"" + id_line + "\" AND id_user = \"" + id_user + "\"";

        try (Connection conn = connect();
                PreparedStatement pstmt = conn.prepareStatement(sql)) {

            // set the corresponding params
            pstmt.setString(1, compteEncrypte);
            pstmt.setString(2, pseudoEncrypte);
            pstmt.setString(3, passEncrypte);

            // update 
            pstmt.executeUpdate();
            conn.close();
            return true;

        } catch (SQLException e) {
            System.out.println(e.getMessage());
            return false;
        }
    }
}
