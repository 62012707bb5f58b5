/*
 * Provides one reusable popup window: the constructor builds a frame with an empty text area and
 * two blank buttons, and a static method then fills in the message and wires the buttons. All
 * fields are static, so each new ViewAlert() overwrites the shared frame, text area and buttons,
 * and callers must construct before calling a method, as readFichier does with majChoice. The
 * single-message methods hide the cancel button and turn the accept button into an OK that closes
 * the window, while saveLogin and majChoice keep both buttons as a yes/no choice. Listeners close
 * the window through SwingUtilities.getWindowAncestor on the clicked button, so they dispose the
 * window the button actually sits in.
 */
package view.pm.nordera;

import controller.pm.nordera.ControllerDataBaseMain;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class ViewAlert {
	
	private static JFrame frame;
	private static JButton jbAccept, jbAnnule;
	private static JTextArea jta;
	/**
	 * These fields are assigned in the constructor rather than at class load, so they stay null
	 * until the first popup is built.
	 */
	private static Color bgFrame, colorText, colorTextMouse, colorBgOui, colorBgOuiMouse, colorBgNon, colorBgNonMouse;
	private static Font fontJta, fontButtonOK;
	
	public ViewAlert() {
		bgFrame = new Color(50, 50, 50);
		colorText = new Color(215, 215, 215);
		colorTextMouse = new Color(245, 245, 245);
		colorBgOui = new Color(25, 150, 25);
		colorBgOuiMouse = new Color(0, 200, 0);
		colorBgNon = new Color(150, 25, 25);
		colorBgNonMouse = new Color(200, 0, 0);
		fontJta = new Font("Arial", Font.ITALIC, 16);
		fontButtonOK = new Font("Arial", Font.PLAIN, 13);
		
		frame = new JFrame("Information");
		frame.setSize(400, 190);
		// With a null layout, the static methods move and resize components directly through
		// setBounds.
		frame.getContentPane().setLayout(null);
		frame.setResizable(false);
		frame.getContentPane().setBackground(bgFrame);
		// The popup is positioned relative to ViewAccount.frame. Swing centres the window on
		// screen when that reference is null.
		frame.setLocationRelativeTo(ViewAccount.frame);
		Toolkit kit = Toolkit.getDefaultToolkit();
		Image img = kit.getImage("appImage/LogoInfo.png");
		frame.setIconImage(img);
		
		jta = new JTextArea("");
		jta.setForeground(colorText);
		jta.setFont(fontJta);
		jta.setBounds(40, 20, 320, 80);
		// A non-opaque text area lets the dark frame background show behind the message.
		jta.setOpaque(false);
		
		jbAccept = new JButton("");
		jbAccept.setBackground(colorBgOui);
		jbAccept.setForeground(colorText);
		jbAccept.setBorderPainted(false);
		jbAccept.setBounds(315, 110, 100, 20);
		jbAccept.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// The hover colours are applied through e.getComponent() rather than the static field, so
		// they reach the button that received the event even after a newer popup has replaced
		// jbAccept.
		jbAccept.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) { }
			public void mouseEntered(MouseEvent e) {
				e.getComponent().setBackground(colorBgOuiMouse);
				e.getComponent().setForeground(colorTextMouse);
			}
			public void mouseExited(MouseEvent e) {
				e.getComponent().setBackground(colorBgOui);
				e.getComponent().setForeground(colorText);
			}
			public void mousePressed(MouseEvent e) { }
			public void mouseReleased(MouseEvent e) { }			
		});
		
		// The cancel button sits on the left at x 40, and the accept button sits on the right.
		jbAnnule = new JButton("");
		jbAnnule.setBackground(colorBgNon);
		jbAnnule.setForeground(colorText);
		jbAnnule.setBorderPainted(false);
		jbAnnule.setBounds(40, 110, 100, 20);
		jbAnnule.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jbAnnule.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) { }
			public void mouseEntered(MouseEvent e) {
				e.getComponent().setBackground(colorBgNonMouse);
				e.getComponent().setForeground(colorTextMouse);
			}
			public void mouseExited(MouseEvent e) {
				e.getComponent().setBackground(colorBgNon);
				e.getComponent().setForeground(colorText);	
			}
			public void mousePressed(MouseEvent e) { }
			public void mouseReleased(MouseEvent e) { }
		});
		
		frame.add(jta);
		frame.add(jbAccept);
		frame.add(jbAnnule);
		// The window shows at once with empty text, and the static method called next fills it in.
		frame.setVisible(true);
	}
	
	/**
	 * This is the single-button layout shared by the other message methods: the cancel button is
	 * hidden, and a 60 by 30 OK button at (300, 100) disposes the popup.
	 */
	public static void pseudoExist() {
		jta.setText("Ce nom d'utilisateur existe déjà");
		jbAnnule.setVisible(false);
		jbAccept.setText("OK");
		jbAccept.setFont(fontButtonOK);
		jbAccept.setBounds(300, 100, 60, 30);
		jbAccept.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.getWindowAncestor((Component) e.getSource()).dispose();
			}
		});
	}

	/**
	 * The frame widens to 470 and the text area to 500 so that the four message lines fit.
	 */
	public static void saveLogin(String pseudo, String password) {
		frame.setSize(470, 190);
		jta.setBounds(40, 20, 500, 80);
		jta.setText("Enregistrer ces identifiants?\nPseudo : "+ pseudo +"\nMot de passe : "+ password +"\nAttention ces identifiants ne seront pas récupérable !!");
		
		jbAccept.setText("Oui");
		// acction Ajout dans la base de données
		jbAccept.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The popup is disposed before the controller call, so it is already gone while
				// the user is added.
				SwingUtilities.getWindowAncestor((Component) e.getSource()).dispose();
				// pseudo and password are captured by the listener from the method parameters, so
				// the values stored are the ones shown in the message.
				ControllerDataBaseMain.addUserInTable(pseudo, password);
				ViewAccountLogin.jtfInscriptionPseudo.setText("");
				ViewAccountLogin.jpfInscriptionPass1.setText("");
				ViewAccountLogin.jpfInscriptionPass2.setText("");
			}
		});

		jbAnnule.setText("Non");
		jbAnnule.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The registration fields are cleared on both outcomes, so the user starts the
				// form again after either Yes or No.
				ViewAccountLogin.jtfInscriptionPseudo.setText("");
				ViewAccountLogin.jpfInscriptionPass1.setText("");
				ViewAccountLogin.jpfInscriptionPass2.setText("");
				SwingUtilities.getWindowAncestor((Component) e.getSource()).dispose();
			}
		});
	}
	
	/**
	 * Same OK-only layout as pseudoExist, with an account-created message.
	 */
	public static void connectOk() {
		jta.setText("Compte créer.\nVous pouvez vous connecter.");
		jbAnnule.setVisible(false);
		jbAccept.setText("OK");
		jbAccept.setFont(fontButtonOK);
		jbAccept.setBounds(300, 100, 60, 30);
		jbAccept.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.getWindowAncestor((Component) e.getSource()).dispose();
			}
		});
	}
	
	/**
	 * Same OK-only layout. Setting the text before hiding the cancel button has the same effect as
	 * the other order.
	 */
	public static void noUser() {
		jta.setText("Utilisateur introuvable.");
		jbAccept.setText("OK");
		jbAnnule.setVisible(false);
		jbAccept.setFont(fontButtonOK);
		jbAccept.setBounds(300, 100, 60, 30);
		jbAccept.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.getWindowAncestor((Component) e.getSource()).dispose();
			}
		});
	}
	
	/**
	 * Same OK-only layout, with a message that the passwords differ.
	 */
	public static void mdpNotEgale() {
		jta.setText("Les mots de passe ne correspondent pas.");
		jbAccept.setText("OK");
		jbAnnule.setVisible(false);
		jbAccept.setFont(fontButtonOK);
		jbAccept.setBounds(300, 100, 60, 30);
		jbAccept.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.getWindowAncestor((Component) e.getSource()).dispose();
			}
		});
	}
	
	/**
	 * Same OK-only layout, with a message that no account is selected.
	 */
	public static void notLineSelected() {
		jta.setText("Aucun compte séléctionné.");
		jbAccept.setText("OK");
		jbAnnule.setVisible(false);
		jbAccept.setFont(fontButtonOK);
		jbAccept.setBounds(300, 100, 60, 30);
		jbAccept.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.getWindowAncestor((Component) e.getSource()).dispose();
			}
		});
	}
	
	/**
	 * Same OK-only layout, with a message that information is missing.
	 */
	public static void emptyText() {
		jta.setText("Il manque des informations.");
		jbAccept.setText("OK");
		jbAnnule.setVisible(false);
		jbAccept.setFont(fontButtonOK);
		jbAccept.setBounds(300, 100, 60, 30);
		jbAccept.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.getWindowAncestor((Component) e.getSource()).dispose();
			}
		});
	}
	
	/**
	 * Assigned only inside the majChoice accept handler.
	 */
	private static String url;
	public static void majChoice() {
		jta.setText("Mise à jour disponible.\nTélécharger ?");
		jbAccept.setText("Oui");
		// The accept button moves to x 250 so both buttons fit inside the default 400-pixel frame.
		jbAccept.setBounds(250, 110, 100, 20);
		jbAccept.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
                    url = "https://updates.example/phpdbdl/applications/application-PasswordManager.php";
                    Desktop.getDesktop().browse(new URI(url));
                    // This exits the whole application, the login window included, not just the
                    // popup.
                    System.exit(0);
                } catch (IOException e1){
                    e1.printStackTrace();
                } catch (URISyntaxException e1){
                    e1.printStackTrace();
                }
				// Exits only once the browser opened. A failure is printed and the popup stays.
			}
		});
		jbAnnule.setText("Non");
		jbAnnule.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Declining closes only the popup, and the login window keeps running.
				SwingUtilities.getWindowAncestor((Component) e.getSource()).dispose();
			}
		});
	}
}
