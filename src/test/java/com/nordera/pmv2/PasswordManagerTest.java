/*
 * Runs the whole program through its windows, the way a user would, and checks both the screens
 * and the SQLite file behind them. Before each test the version file is set to the running version
 * and the Data folder is wiped, so every test begins with a first start. The tests reach widgets
 * through the views' static fields and through the find helper, and they run each click on the
 * Swing event thread so its effects are finished before the next check. Database contents are read
 * with separate JDBC connections, which lets tests compare the encoded stored values with the
 * plain values shown in the table.
 */
package com.nordera.pmv2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import controller.pm.nordera.ControllerDataBaseMain;
import controller.pm.nordera.ControllerSelect;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import view.pm.nordera.ViewAccount;
import view.pm.nordera.ViewAccountAdd;
import view.pm.nordera.ViewAccountLogin;
import view.pm.nordera.ViewAccountModify;

/**
 * Drives the program as a user does: ApplicationMain.main, fields filled, buttons clicked.
 * Runs in target/test-run (see pom.xml), where the program makes its own Data folder.
 */
class PasswordManagerTest {

	/**
	 * updateVersion writes this file and puts its URI in the updateUrl property.
	 */
	private static final File VERSION_FILE = new File("version.txt");

	@BeforeEach
	void start() throws Exception {
		// Writing the running version first keeps the update prompt from appearing at startup,
		// which updateCheckPromptsOnlyForAnotherVersion depends on.
		updateVersion(ViewAccountLogin.version);
		deleteData();
		ApplicationMain.main(new String[0]);
	}

	@AfterEach
	void closeWindows() {
		// This also disposes any popups left open, so alert() in the next test cannot find stale
		// ones.
		for (Frame f : Frame.getFrames()) f.dispose();
	}

	// ---------- the jobs ----------

	@Test
	void firstStartCreatesDatabaseAndLaterStartsOpenLogin() throws Exception {
		// Table names are sorted, so the two tables always compare in this order.
		assertEquals("[tblAccountUser, tblSavedAccount]",
				rows("SELECT name FROM sqlite_master WHERE type='table' ORDER BY name").toString());
		assertEquals("Password Manager", ViewAccountLogin.frame.getTitle());
		assertTrue(ViewAccountLogin.frame.isVisible());

		signUp("alice", "pw");
		closeWindows();
		// The Data folder is not wiped here, so this is a second start against an existing
		// database.
		ApplicationMain.main(new String[0]);
		assertTrue(ViewAccountLogin.frame.isVisible());
		assertEquals(1, rows("SELECT pseudo FROM tblAccountUser").size());
	}

	@Test
	void signUpShowsChoiceAndStoresUserEncoded() throws Exception {
		ViewAccountLogin.jtfInscriptionPseudo.setText("alice");
		ViewAccountLogin.jpfInscriptionPass1.setText("pw");
		ViewAccountLogin.jpfInscriptionPass2.setText("pw");
		// The Enter key on the second password field is expected to start sign-up just as the
		// button does.
		pressEnter(ViewAccountLogin.jpfInscriptionPass2);
		assertTrue(text(alert()).contains("Pseudo : alice\nMot de passe : pw"));
		click(button(alert(), "Oui"));
		assertTrue(alertText().startsWith("Compte créer."));
		// Each column is stored as encrypt of its plain value.
		assertEquals(List.of(ControllerDataBaseMain.encrypt("alice") + "|" + ControllerDataBaseMain.encrypt("pw")),
				rows("SELECT pseudo || '|' || password FROM tblAccountUser"));
		// Without this check, the line above would also pass if encrypt returned its input
		// unchanged.
		assertNotEquals("alice", ControllerDataBaseMain.encrypt("alice"));
	}

	@Test
	void logInOpensAccountWindow() throws Exception {
		signUp("alice", "pw");
		ViewAccountLogin.jtfConnexionPseudo.setText("alice");
		ViewAccountLogin.jpfConnexionPass.setText("pw");
		pressEnter(ViewAccountLogin.jpfConnexionPass);
		// A window that is no longer displayable has been disposed, not just hidden.
		assertFalse(ViewAccountLogin.frame.isDisplayable());
		assertTrue(ViewAccount.frame.isVisible());
		assertEquals("Password Manager version 2.1.2.20240528", ViewAccount.frame.getTitle());
		assertEquals("Bonjour alice", ViewAccount.labNameUser.getText());
	}

	@Test
	void addStoresAccountEncodedAndReloadsTable() throws Exception {
		logIn("alice", "pw");
		addAccount("mail", "alice@mail", "secret");
		assertFalse(ViewAccountAdd.frame.isDisplayable());
		// The table shows decoded values, while the query below shows that the file holds encoded
		// ones.
		assertEquals(List.of("mail|alice@mail|secret"), table());
		assertEquals(List.of(ControllerDataBaseMain.encrypt("mail") + "|" + ControllerDataBaseMain.encrypt("alice@mail")
				+ "|" + ControllerDataBaseMain.encrypt("secret")),
				rows("SELECT compte || '|' || identifiant || '|' || motdepasse FROM tblSavedAccount"));
	}

	@Test
	void modifyFillsWindowWithSelectedRowAndStoresNewValues() throws Exception {
		logIn("alice", "pw");
		addAccount("bank", "al", "one");
		addAccount("mail", "alice@mail", "secret");
		// Rows are listed by account name, so row 1 is "mail", after "bank".
		select(1);
		click(ViewAccount.jbMod);
		assertEquals("mail", ViewAccountModify.jtfCompte.getText());
		assertEquals("alice@mail", ViewAccountModify.jtfIdent.getText());
		assertEquals("secret", ViewAccountModify.jtfPasse.getText());
		ViewAccountModify.jtfPasse.setText("changed");
		click(button(ViewAccountModify.frame, "Modifier"));
		assertFalse(ViewAccountModify.frame.isDisplayable());
		assertEquals(List.of("bank|al|one", "mail|alice@mail|changed"), table());
	}

	@Test
	void deleteRemovesSelectedRow() throws Exception {
		logIn("alice", "pw");
		addAccount("bank", "al", "one");
		addAccount("mail", "alice@mail", "secret");
		// Row 0 is "bank", so deleting it should leave only "mail".
		select(0);
		click(ViewAccount.jbDel);
		assertEquals(List.of("mail|alice@mail|secret"), table());
		// Counting the stored rows shows the row was really deleted and not only hidden from the
		// table.
		assertEquals(1, rows("SELECT id FROM tblSavedAccount").size());
	}

	@Test
	void logOutShowsLoginAgain() throws Exception {
		logIn("alice", "pw");
		// The reference is kept so that the check below looks at this window and not at whatever
		// the static field points to after the next login.
		Frame account = ViewAccount.frame;
		click(ViewAccount.jbDeconnect);
		assertFalse(account.isDisplayable());
		assertTrue(ViewAccountLogin.frame.isVisible());
		logIn("alice", "pw");
		assertEquals("Bonjour alice", ViewAccount.labNameUser.getText());
	}

	@Test
	void updateCheckPromptsOnlyForAnotherVersion() throws Exception {
		assertNull(alert());
		// A version file that differs from the running version, followed by a new login window,
		// should make the program prompt.
		updateVersion("2.1.3.20240601");
		new ViewAccountLogin();
		assertEquals("Mise à jour disponible.\nTélécharger ?", text(alert()));
		click(button(alert(), "Non"));
		assertNull(alert());
		assertTrue(ViewAccountLogin.frame.isVisible());
	}

	// ---------- the rules the jobs rest on ----------

	@Test
	void signUpErrorsStoreNothing() throws Exception {
		// Each bad sign-up shows its own message, and the popup is closed before the next attempt.
		trySignUp("alice", "pw", "other");
		assertEquals("Les mots de passe ne correspondent pas.", alertText());
		trySignUp("alice", "", "");
		assertEquals("Il manque des informations.", alertText());
		trySignUp("alice", "pw", "pw");
		// Answering Non clears the pseudo field and stores nothing.
		click(button(alert(), "Non"));
		assertEquals("", ViewAccountLogin.jtfInscriptionPseudo.getText());
		assertEquals(0, rows("SELECT id FROM tblAccountUser").size());

		signUp("alice", "pw");
		trySignUp("alice", "pw2", "pw2");
		assertEquals("Ce nom d'utilisateur existe déjà", alertText());
		assertEquals(1, rows("SELECT id FROM tblAccountUser").size());
	}

	@Test
	void logInErrorsKeepLoginWindow() throws Exception {
		signUp("alice", "pw");
		tryLogIn("alice", "");
		assertEquals("Il manque des informations.", alertText());
		tryLogIn("alice", "wrong");
		assertEquals("Utilisateur introuvable.", alertText());
		// A failed login clears both login fields.
		assertEquals("", ViewAccountLogin.jtfConnexionPseudo.getText());
		assertEquals("", new String(ViewAccountLogin.jpfConnexionPass.getPassword()));
		assertTrue(ViewAccountLogin.frame.isDisplayable());
	}

	@Test
	void modifyAndDeleteNeedASelectedRow() throws Exception {
		logIn("alice", "pw");
		addAccount("mail", "alice@mail", "secret");
		// With no row selected, both buttons only warn.
		click(ViewAccount.jbMod);
		assertEquals("Aucun compte séléctionné.", alertText());
		click(ViewAccount.jbDel);
		assertEquals("Aucun compte séléctionné.", alertText());
		assertEquals(List.of("mail|alice@mail|secret"), table());
	}

	@Test
	void eachUserListsOnlyOwnAccountsByName() throws Exception {
		logIn("bob", "pw");
		addAccount("bank", "bob", "b");
		click(ViewAccount.jbDeconnect);
		logIn("alice", "pw");
		addAccount("zoo", "al", "z");
		addAccount("art", "al", "a");
		// Bob's row is not listed, and "art" comes before "zoo" although it was added after it.
		assertEquals(List.of("art|al|a", "zoo|al|z"), table());
	}

	@Test
	void failedListingShowsNoStaleRows() throws Exception {
		logIn("alice", "pw");
		addAccount("mail", "alice@mail", "secret");
		click(ViewAccount.jbDeconnect);
		// With the table renamed, listing Bob's accounts fails; the table must then be empty and
		// not still show Alice's rows.
		execute("ALTER TABLE tblSavedAccount RENAME TO moved");
		logIn("bob", "pw");
		assertEquals(List.of(), table());
		// Without the Data folder the database cannot be opened, so reUpload fails in a second
		// way.
		assertTrue(new File("Data").renameTo(new File("Data.off")));
		try {
			SwingUtilities.invokeAndWait(ControllerSelect::reUpload);
		} finally {
			// The folder is restored even if reUpload throws.
			new File("Data.off").renameTo(new File("Data"));
		}
		assertEquals(List.of(), table());
	}

	@Test
	void failedModifyKeepsWindowAndValues() throws Exception {
		logIn("alice", "pw");
		addAccount("mail", "alice@mail", "secret");
		select(0);
		click(ViewAccount.jbMod);
		ViewAccountModify.jtfPasse.setText("changed");
		try (Connection lock = DriverManager.getConnection("jdbc:sqlite:Data/dbpasswordmanager.db")) {
			// BEGIN IMMEDIATE holds the database's write lock while the Modifier click runs, so
			// the program's update cannot be written.
			lock.createStatement().execute("BEGIN IMMEDIATE");
			click(button(ViewAccountModify.frame, "Modifier"));
		}
		assertTrue(ViewAccountModify.frame.isDisplayable());
		assertEquals("changed", ViewAccountModify.jtfPasse.getText());
		assertEquals(List.of("mail|alice@mail|secret"), table());
	}

	// ---------- helpers ----------

	private static void updateVersion(String version) throws Exception {
		// Read back by the program through the updateUrl property.
		Files.writeString(VERSION_FILE.toPath(), version + "\n");
		System.setProperty("updateUrl", VERSION_FILE.toURI().toString());
	}

	private static void deleteData() {
		File[] files = new File("Data").listFiles();
		// listFiles returns null when the folder is missing, and the files go first because
		// File.delete does not remove a directory that still has entries.
		if (files != null) for (File f : files) f.delete();
		new File("Data").delete();
	}

	private static void signUp(String pseudo, String pass) throws Exception {
		trySignUp(pseudo, pass, pass);
		// Confirms the choice, then closes the "Compte créer." popup.
		click(button(alert(), "Oui"));
		alertText();
	}

	private static void trySignUp(String pseudo, String pass1, String pass2) throws Exception {
		ViewAccountLogin.jtfInscriptionPseudo.setText(pseudo);
		ViewAccountLogin.jpfInscriptionPass1.setText(pass1);
		ViewAccountLogin.jpfInscriptionPass2.setText(pass2);
		click(button(ViewAccountLogin.frame, "Créer le compte"));
	}

	/** Signs the user up, then logs in. */
	private static void logIn(String pseudo, String pass) throws Exception {
		// Pseudos are stored encoded, so the lookup encodes first; a user who already exists is
		// only logged in.
		if (rows("SELECT id FROM tblAccountUser WHERE pseudo = '" + ControllerDataBaseMain.encrypt(pseudo) + "'").isEmpty())
			signUp(pseudo, pass);
		tryLogIn(pseudo, pass);
	}

	private static void tryLogIn(String pseudo, String pass) throws Exception {
		ViewAccountLogin.jtfConnexionPseudo.setText(pseudo);
		ViewAccountLogin.jpfConnexionPass.setText(pass);
		click(button(ViewAccountLogin.frame, "Connexion"));
	}

	private static void addAccount(String compte, String ident, String pass) throws Exception {
		click(ViewAccount.jbAdd);
		ViewAccountAdd.jtfCompte.setText(compte);
		ViewAccountAdd.jtfIdent.setText(ident);
		ViewAccountAdd.jtfPasse.setText(pass);
		click(button(ViewAccountAdd.frame, "Enregistrer"));
	}

	private static void select(int row) throws Exception {
		// Selection changes run on the event thread like every other widget change here.
		SwingUtilities.invokeAndWait(() -> ViewAccount.jt.setRowSelectionInterval(row, row));
	}

	/** The table's rows, columns joined by |. */
	private static List<String> table() {
		List<String> rows = new ArrayList<>();
		for (int r = 0; r < ViewAccount.jt.getRowCount(); r++)
			rows.add(ViewAccount.jt.getValueAt(r, 0) + "|" + ViewAccount.jt.getValueAt(r, 1) + "|" + ViewAccount.jt.getValueAt(r, 2));
		return rows;
	}

	private static void execute(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:Data/dbpasswordmanager.db")) {
			c.createStatement().execute(sql);
		}
	}

	private static List<String> rows(String sql) throws Exception {
		List<String> rows = new ArrayList<>();
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:Data/dbpasswordmanager.db");
				ResultSet rs = c.createStatement().executeQuery(sql)) {
			while (rs.next()) rows.add(rs.getString(1));
		}
		return rows;
	}

	private static void click(JButton b) throws Exception {
		// invokeAndWait returns only after doClick has run the listeners, so the result can be
		// checked at once.
		SwingUtilities.invokeAndWait(b::doClick);
	}

	private static void pressEnter(JComponent c) throws Exception {
		// A key release carrying Enter, not a key press, is the event these tests send to fields.
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(
				new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
	}

	/** The open "Information" popup, or null. */
	private static Frame alert() {
		// Frame.getFrames also returns disposed frames, so only displayable ones count as open
		// popups.
		for (Frame f : Frame.getFrames())
			if (f.isDisplayable() && f.getTitle().equals("Information")) return f;
		return null;
	}

	/** The open popup's text; the popup is then closed. */
	private static String alertText() {
		Frame f = alert();
		String text = text(f);
		// The popup is disposed, so the next alert() looks past it.
		f.dispose();
		return text;
	}

	private static String text(Frame popup) {
		// The popup's message is its first JTextArea.
		return find(popup, JTextArea.class, null).getText();
	}

	private static JButton button(Container c, String text) {
		return find(c, JButton.class, text);
	}

	/**
	 * Depth-first search returning the first component of the given type; a null text matches any
	 * such component, otherwise the button text must be equal.
	 */
	private static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText()))) return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
