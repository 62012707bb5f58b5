/*
 * Builds the Swing window where a new saved account is typed in, and the shared builder that the
 * modify window also uses. The constructor makes three fresh text fields and hands them to fenetre
 * with a listener that calls ControllerAdd.insertAction when the button is pressed. Because the
 * frame and fields are static, each new window replaces the previous ones, and other code reads
 * the values through these fields. fenetre lays out one label and field per row and shows the
 * window before returning it.
 */
package view.pm.nordera;

import controller.pm.nordera.ControllerAdd;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Window for a new account. ViewAccountModify builds its window with the same fenetre method.
 */
public class ViewAccountAdd {

	/**
	 * Replaced on every construction; the tests check that it is no longer displayable after a
	 * save.
	 */
	public static JFrame frame;
	public static JTextField jtfCompte, jtfIdent, jtfPasse;

	public ViewAccountAdd() {
		jtfCompte = new JTextField();
		jtfIdent = new JTextField();
		jtfPasse = new JTextField();
		frame = fenetre("Nouveau compte", "Enregistrer", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ControllerAdd.insertAction();
			}
		}, jtfCompte, jtfIdent, jtfPasse);
	}

	/**
	 * Shows a window with the three fields (account, identifier, password) and one button.
	 */
	static JFrame fenetre(String titre, String texteBouton, ActionListener action, JTextField... jtfs) {
		Color colorText = new Color(215, 215, 215);
		Color colorBgJtf = new Color(68, 68, 68);
		Font fontJTF = new Font("Arial", Font.PLAIN, 17);
		String[] labels = {"Compte : ", "Identifiant : ", "Mot de passe : "};

		JFrame fenetre = new JFrame(titre);
		fenetre.setSize(420, 250);
		// With no layout manager, the setBounds calls below alone place every component.
		fenetre.getContentPane().setLayout(null);
		fenetre.setResizable(false);
		fenetre.getContentPane().setBackground(new Color(50, 50, 50));
		fenetre.setLocationRelativeTo(ViewAccount.frame);

		// jtfs must hold at most three fields, because labels has only three entries and a fourth
		// would overflow it.
		for(int i = 0; i < jtfs.length; i++) {
			JLabel lab = new JLabel(labels[i]);
			lab.setForeground(colorText);
			// Rows are 40 pixels apart, so the third row (i = 2) sits at y = 110.
			lab.setBounds(30, 30 + 40 * i, 120, 20);
			jtfs[i].setBackground(colorBgJtf);
			jtfs[i].setForeground(colorText);
			jtfs[i].setFont(fontJTF);
			jtfs[i].setBorder(null);
			jtfs[i].setBounds(150, 30 + 40 * i, 220, 20);
			fenetre.getContentPane().add(lab);
			fenetre.getContentPane().add(jtfs[i]);
		}

		// At y = 150 the button sits just below the third row, which ends at 130.
		JButton jb = new JButton(texteBouton);
		jb.setForeground(colorText);
		jb.setBackground(new Color(65, 105, 225));
		jb.setBorderPainted(false);
		jb.setBounds(120, 150, 180, 30);
		jb.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jb.setFocusPainted(false);
		jb.setContentAreaFilled(false);
		// The look-and-feel fill is turned off and the component stays opaque, so the background
		// color set above is painted as a flat fill.
		jb.setOpaque(true);
		jb.addActionListener(action);
		fenetre.getContentPane().add(jb);
		fenetre.setVisible(true);
		return fenetre;
	}
}
