package model.pm.nordera;

import controller.pm.nordera.ControllerDataBaseMain;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * READ => select from tblSavedAccount
 */
public class ModelSelect {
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

    // Default table model for the account
    protected static DefaultTableModel model_2;

    // variable for id of the user
    public static int idSend;

    /**
     * Retrieves all accounts of the current user from the database and populates a DefaultTableModel with the data.
     * 
     * @return DefaultTableModel with all accounts.
     */
    public static DefaultTableModel selectAccount() {
        // Every call rebuilds model_2 for the current user. On SQLException an empty model is
        // returned.
        // Column names for the table
        String[] columnNames = {"Compte", "Identifiant", "Mot de passe"};
        try {
            // Get the user ID
            idSend = ModelDataBaseMain.sendIdUser(idSend);

            // SQL query to retrieve the accounts of the specified user
            String sql = "SELECT id, id_user, compte, identifiant, motdepasse FROM tblSavedAccount "
                       + "WHERE id_user = \"" + idSend + "\" ORDER BY compte";

            // Establish a connection to the database
            Connection conn = connect();
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);

            // Create a new table model with the specified column names
            model_2 = new DefaultTableModel(columnNames, 0);

            // Iterate through the result set and add each row to the table model
            while (rs.next()) {
                // Retrieve encrypted data from the result set
                String compteRecup = rs.getString("compte");
                String identRecup = rs.getString("identifiant");
                String passRecup = rs.getString("motdepasse");

                // Decrypt the retrieved data
                String cDecrypte = ControllerDataBaseMain.decrypt(compteRecup);
                String pDecrypte = ControllerDataBaseMain.decrypt(identRecup);
                String passDecrypte = ControllerDataBaseMain.decrypt(passRecup);

                // Create a new row with the decrypted data
                Vector<String> row = new Vector<>();

                // The add order must match columnNames: account, identifier, password.
                row.add(cDecrypte);
                row.add(pDecrypte);
                row.add(passDecrypte);

                // Add the row to the table model
                model_2.addRow(row);
            }
            // Close the database connection
            conn.close();

        } catch (SQLException e) {

            System.out.println(e.getMessage());
            model_2 = new DefaultTableModel(columnNames, 0);
        }
        return model_2;
    }
}
