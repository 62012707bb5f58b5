package model.pm.nordera;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Delete ==> remove account from DB
 */
public class ModelDelete {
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

	/**
	 * Deletes the account line of the user
	 * 
	 * @param id_line id of the account that you want to delete
	 * @param id_user is the id_user of the user
	 */
	public static void delete(int id_line, int id_user) {
		// A row is deleted only when both id and id_user match.
		String sql = "DELETE FROM tblSavedAccount WHERE id = ? AND id_user = ?";

		try (Connection conn = connect();
				PreparedStatement pstmt = conn.prepareStatement(sql)) {
			pstmt.setInt(1, id_line);
			pstmt.setInt(2, id_user);
			pstmt.executeUpdate();
			conn.close();
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
	}
}
