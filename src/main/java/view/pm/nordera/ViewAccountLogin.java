/*
 * Builds the login window with a sign-in form on the right and an account-creation form at the top
 * left, each placed at fixed pixel positions over a full-window background image. The text and
 * password fields are public static, so ViewAlert can clear the registration fields after its
 * popup closes without holding a reference to this instance. Pressing Enter in the last password
 * field of either form clicks that form's button, and each button hands off to a no-argument
 * ControllerDataBaseMain method. After the frame is shown, the constructor calls readFichier,
 * which fetches a remote version file and opens an update popup when its last line differs from
 * version.
 */
package view.pm.nordera;

import controller.pm.nordera.ControllerDataBaseMain;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class ViewAccountLogin {

	/**
	 * Compared by exact string equality with the last line of the remote file, so any difference,
	 * older or newer, triggers the update popup.
	 */
	public static String version = "2.1.2.20240528";
	/**
	 * inputLine and res are static scratch for readFichier; res ends up holding the last line
	 * read, and it keeps a value from an earlier call if that call succeeded.
	 */
	public static String inputLine;
	public static String res;
	/**
	 * Static, so each construction replaces the shared reference to the window.
	 */
	public static JFrame frame;
	private JLabel titre1, titre2, labSeparation, labConnexionPseudo, labConnexionPass, labInscriptionPseudo,
	labInscriptionPass1, labInscriptionPass2;
	public static JTextField jtfConnexionPseudo, jtfInscriptionPseudo;
	public static JPasswordField jpfConnexionPass, jpfInscriptionPass1, jpfInscriptionPass2;
	private JButton jbConnexion, jbInscription;
	
	private Color colorText = new Color(215, 215, 215);
	private Color colorBg = new Color(65, 105, 225);
	private Color colorBg2 = new Color(68, 68, 68);
	private Font fontTitre = new Font("Courier", Font.BOLD, 18);
	private Font fontJTF = new Font("Arial", Font.PLAIN, 17);
	
	/**
	 * Methode pour verifier si une MaJ de l'application est disponible
	 */
	public static void readFichier() {
		// The whole check sits in one try, so a failure at any step only prints a trace and the
		// login window keeps working.
		try {
            // The updateUrl system property overrides the default location, which lets a run point
            // the check at another file without rebuilding.
            URL pmV2 = new URL(System.getProperty("updateUrl", "https://updates.example/VersionApp/versionPasswordManagerLastV.txt"));
            URLConnection yc = pmV2.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(yc.getInputStream()));
            // Only the last line survives the loop. For a file holding "2.1.0" then
            // "2.1.2.20240528", res becomes the second line, it equals version, and no popup
            // opens.
            while ((inputLine = in.readLine()) != null) {
                res = inputLine;
            }
            // An empty file on the first call leaves res null, so this comparison throws and lands
            // in the catch below with no popup.
            if(!res.equals(version)) {
            	// MaJ Disponible
            	new ViewAlert();
            	ViewAlert.majChoice();
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	public ViewAccountLogin() {

		frame = new JFrame("Password Manager");
		frame.setSize(1020, 650);
		// With a null layout nothing is sized automatically, so every component added below needs
		// its own setBounds.
		frame.getContentPane().setLayout(null);
		frame.setResizable(false);
		frame.setLocationRelativeTo(null);
		// Closing this window ends the whole JVM, not just the window.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		Toolkit kit = Toolkit.getDefaultToolkit();
		// The relative path resolves against the process working directory, so the icon appears
		// only when the app runs from the folder that holds appImage.
		Image img = kit.getImage("appImage/logoEnter.png");
		frame.setIconImage(img);

		titre1 = new JLabel("Se connecter");
		titre1.setForeground(colorText);
		titre1.setFont(fontTitre);
		titre1.setBounds(478, 210, 150, 20);

		labConnexionPseudo = new JLabel("Identifiant : ");
		labConnexionPseudo.setForeground(colorText);
		labConnexionPseudo.setBounds(478, 250, 150, 20);
		jtfConnexionPseudo = new JTextField();
		jtfConnexionPseudo.setBackground(colorBg2);
		jtfConnexionPseudo.setForeground(colorText);
		jtfConnexionPseudo.setFont(fontJTF);
		jtfConnexionPseudo.setBorder(null);
		jtfConnexionPseudo.setBounds(578, 250, 180, 20);

		labConnexionPass = new JLabel("Mot de passe : ");
		labConnexionPass.setForeground(colorText);
		labConnexionPass.setBounds(478, 290, 150, 20);
		jpfConnexionPass = new JPasswordField();
		jpfConnexionPass.setBackground(colorBg2);
		jpfConnexionPass.setForeground(colorText);
		jpfConnexionPass.setFont(fontJTF);
		jpfConnexionPass.setBorder(null);
		jpfConnexionPass.setBounds(578, 290, 180, 20);
		// Only keyReleased acts, so Enter is handled once per press.
		jpfConnexionPass.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) { }
			public void keyReleased(KeyEvent e) {
				// doClick(0) fires the button's action listeners exactly as a mouse click would,
				// so Enter submits the sign-in form.
				if(e.getKeyCode() == KeyEvent.VK_ENTER)
					jbConnexion.doClick(0);
			}
			public void keyTyped(KeyEvent e) { }
		});

		jbConnexion = new JButton("Connexion");
		jbConnexion.setBackground(colorBg2);
		jbConnexion.setForeground(colorText);
		jbConnexion.setBorderPainted(false);
		jbConnexion.setBounds(478, 330, 280, 30);
		jbConnexion.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jbConnexion.setFocusPainted(false);
		// Turning off content-area fill while keeping the button opaque makes it paint a flat
		// background colour, so the hover listener's setBackground changes are visible.
		jbConnexion.setContentAreaFilled(false);
	    jbConnexion.setOpaque(true);
	    // Hovering lightens the button from grey 68 to 88, and leaving restores colorBg2.
	    jbConnexion.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) { }
			public void mouseEntered(MouseEvent e) {
				jbConnexion.setBackground(new Color(88, 88, 88));
			}
			public void mouseExited(MouseEvent e) {
				jbConnexion.setBackground(colorBg2);
			}
			public void mousePressed(MouseEvent e) { }
			public void mouseReleased(MouseEvent e) { }
		});
		jbConnexion.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The handler passes no values, so the sign-in logic lives entirely in the
				// controller.
				ControllerDataBaseMain.checkUser();
			}
		});

		// This label has empty text, so it draws nothing unless text is set on it later.
		labSeparation = new JLabel("");
		labSeparation.setForeground(colorText);
		labSeparation.setBounds(70, 350, 980, 20);
		
		ImageIcon ic = new ImageIcon("appImage/paypal.png");
	    JButton btPP = new JButton(ic);
	    btPP.setBounds(857, 515, 128, 80);
	    btPP.setBackground(new Color(50, 50, 50));
	    btPP.setToolTipText("Faire un don.");
	    btPP.setCursor(new Cursor(Cursor.HAND_CURSOR));
	    btPP.setFocusPainted(false);
	    btPP.setBorderPainted(false);
	    // Opens the donation page in the default browser. An IOException or a malformed URI is
	    // printed and the window stays open.
	    btPP.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
	    		try {
                    String url = "https://paypal.me/sampledonor";
                    Desktop.getDesktop().browse(new URI(url));
                } catch (IOException ioe){
                    ioe.printStackTrace();
                } catch (URISyntaxException use){
                    use.printStackTrace();
                }
	    	}
		});
	    // JFrame.add forwards to the content pane, so this button joins the same null layout as
	    // the other components.
	    frame.add(btPP);

		titre2 = new JLabel("Créer un compte");
		titre2.setForeground(colorText);
		titre2.setFont(fontTitre);
		titre2.setBounds(20, 20, 180, 20);

		labInscriptionPseudo = new JLabel("Identifiant : ");
		labInscriptionPseudo.setForeground(colorText);
		labInscriptionPseudo.setBounds(20, 60, 150, 20);
		jtfInscriptionPseudo = new JTextField();
		jtfInscriptionPseudo.setBackground(colorBg);
		jtfInscriptionPseudo.setForeground(colorText);
		jtfInscriptionPseudo.setFont(fontJTF);
		jtfInscriptionPseudo.setBorder(null);
		jtfInscriptionPseudo.setBounds(20, 90, 180, 20);

		labInscriptionPass1 = new JLabel("Mot de passe : ");
		labInscriptionPass1.setForeground(colorText);
		labInscriptionPass1.setBounds(20, 121, 150, 20);
		jpfInscriptionPass1 = new JPasswordField();
		jpfInscriptionPass1.setBackground(colorBg);
		jpfInscriptionPass1.setForeground(colorText);
		jpfInscriptionPass1.setFont(fontJTF);
		jpfInscriptionPass1.setBorder(null);
		jpfInscriptionPass1.setBounds(20, 152, 180, 20);

		labInscriptionPass2 = new JLabel("Retaper le mot de passe : ");
		labInscriptionPass2.setForeground(colorText);
		labInscriptionPass2.setBounds(20, 183, 150, 20);
		jpfInscriptionPass2 = new JPasswordField();
		jpfInscriptionPass2.setBackground(colorBg);
		jpfInscriptionPass2.setForeground(colorText);
		jpfInscriptionPass2.setFont(fontJTF);
		jpfInscriptionPass2.setBorder(null);
		jpfInscriptionPass2.setBounds(20, 211, 180, 20);
		// This mirrors the sign-in form: Enter in the confirmation field clicks jbInscription.
		jpfInscriptionPass2.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) { }
			public void keyReleased(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER)
					jbInscription.doClick(0);
			}
			public void keyTyped(KeyEvent e) { }
		});

		jbInscription = new JButton("Créer le compte");
		jbInscription.setBackground(colorBg);
		jbInscription.setForeground(colorText);
		jbInscription.setBorderPainted(false);
		jbInscription.setBounds(20, 245, 180, 30);
		jbInscription.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jbInscription.setFocusPainted(false);
		jbInscription.setContentAreaFilled(false);
	    jbInscription.setOpaque(true);
	    jbInscription.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) { }
			public void mouseEntered(MouseEvent e) {
				jbInscription.setBackground(new Color(85, 125, 225));
			}
			public void mouseExited(MouseEvent e) {
				jbInscription.setBackground(colorBg);
			}
			public void mousePressed(MouseEvent e) { }
			public void mouseReleased(MouseEvent e) { }
		});
		jbInscription.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ControllerDataBaseMain.userInscription();
			}
		});

		/** ******** IMAGE FOND ***************** */
		ImageIcon icone = new ImageIcon("appImage/bgFrameConnect.png");
		// The label is sized to the full frame, 1020 by 650, so the image covers the whole content
		// pane.
		JLabel labImg = new JLabel();
		labImg.setIcon(icone);
		labImg.setBounds(0, 0, 1020, 650);

		// Ajout des elements sur la page (frame)
		frame.getContentPane().add(titre1);
		frame.getContentPane().add(labConnexionPseudo);
		frame.getContentPane().add(labConnexionPass);
		frame.getContentPane().add(jtfConnexionPseudo);
		frame.getContentPane().add(jpfConnexionPass);
		frame.getContentPane().add(jbConnexion);
		frame.getContentPane().add(labSeparation);
		frame.getContentPane().add(titre2);
		frame.getContentPane().add(labInscriptionPseudo);
		frame.getContentPane().add(labInscriptionPass1);
		frame.getContentPane().add(labInscriptionPass2);
		frame.getContentPane().add(jtfInscriptionPseudo);
		frame.getContentPane().add(jpfInscriptionPass1);
		frame.getContentPane().add(jpfInscriptionPass2);
		frame.getContentPane().add(jbInscription);
		/* ******** IMAGE FOND ***************** */
		frame.getContentPane().add(labImg);
		frame.setVisible(true);
		// The window appears before the version check. The check runs on the calling thread and
		// blocks it until the download finishes or fails.
		readFichier();
	}
}
