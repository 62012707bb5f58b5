package view.pm.nordera;

import controller.pm.nordera.ControllerModify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * Window for modifying the account selected in ViewAccount.
 */
public class ViewAccountModify {

	public static JFrame frame;
	public static JTextField jtfCompte, jtfIdent, jtfPasse;

	/**
	 * Opens the window with its fields filled with the values of the selected line.
	 */
	public static void initialiser(String compte, String ident, String pass) {
		jtfCompte = new JTextField(compte);
		jtfIdent = new JTextField(ident);
		jtfPasse = new JTextField(pass);
		frame = ViewAccountAdd.fenetre("Modifier un compte", "Modifier", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ControllerModify.modifyAction();
			}
		}, jtfCompte, jtfIdent, jtfPasse);
	}
}
