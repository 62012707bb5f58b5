/*
 * Builds and shows the account window that follows a login: a fixed-layout frame with a greeting,
 * column titles, action buttons, three link icons and a scrollable table over a background image.
 * The add, modify and delete buttons only delegate to their controllers, while logout and quit
 * first call ModelDataBaseMain.close. Widgets are public static fields so code elsewhere can reach
 * them, and each construction replaces the previous ones. The table is created empty and the
 * constructor's last step is ControllerSelect.reUpload, called after the frame is visible.
 */
package view.pm.nordera;

import controller.pm.nordera.ControllerAdd;
import controller.pm.nordera.ControllerDelete;
import controller.pm.nordera.ControllerModify;
import controller.pm.nordera.ControllerSelect;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicScrollBarUI;
import javax.swing.table.DefaultTableCellRenderer;

import model.pm.nordera.ModelDataBaseMain;

/**
*     Frame in which the accounts will be displayed
 */

	public class ViewAccount {
	
		/* *****************************************
		* 	
		* FRAME UNIQUE
		* 
		 ****************************************** */
		public static JFrame frame;
		
		/* *****************************************
		* 	
		* DIFFERENT OBJECTS
		* 
		 ****************************************** */
		public static JLabel labNameUser, labCompte, labPseudo, labPasse;
		/**
		 * jbGhost is placed at (1, 1) with a zero size, so it is part of the content pane but
		 * takes up no visible area.
		 */
		public static JButton jbGhost, jbAdd, jbMod, jbDel, jbDeconnect, jbQuitter;
		/**
		 * Static, like the other widgets: a second ViewAccount overwrites these references, and
		 * anything still holding the old ones keeps pointing at the old frame.
		 */
		public static JTable jt ;
		public static JScrollPane jsp;
		
		/* ******************************************
		* 	
		* 	DESIGN'S PROPRIETIES
		* 
		 ****************************************** */
			//colors
		private Color colorText 	= new Color(215, 215, 215);
		/**
		 * Base colours the mouse listeners return to on exit or release; the hover and pressed
		 * shades are literal colours in each listener.
		 */
		private Color colorBgBlue 	= new Color(65,  105, 225);
		private Color colorBgRed 	= new Color(125, 25,  25 );
		private Color colorBgJt 	= new Color(50,  50,  50 );
		
			//fonts
		private Font fontTitre 		= new Font("Arial", Font.BOLD | Font.ITALIC ,28);
		/**
		 * Used both by the three title labels and by the table header styling further down.
		 */
		private Font fontHeader 	= new Font("Courier", Font.BOLD ,20);
		private Font fontJt 		= new Font("Arial", Font.PLAIN ,15);

	/*********************************************
	 * 
	 * 					CONSTRUCTOR
	 * 
	 * 	This is Account's manager constructor
	 * 
	 ********************************************/
	public ViewAccount() {
		
		//frame
		frame = new JFrame("Password Manager version " + ViewAccountLogin.version);
		// The layout is null, so every component needs explicit bounds; 1020 x 650 matches the
		// background label's bounds, so the image covers the whole frame.
		frame.setSize(1020, 650);
		frame.getContentPane().setLayout(null);
		frame.setResizable(false);
		// Centred over the login frame; Swing centres on the screen when the frame passed in is
		// null.
		frame.setLocationRelativeTo(ViewAccountLogin.frame);
		// Closing the window ends the process directly; only the quit and logout buttons call
		// ModelDataBaseMain.close first.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		//icon.png
		Toolkit kit = Toolkit.getDefaultToolkit();
		// getImage loads lazily from a path relative to the working directory, so the icon appears
		// only when the program runs from the folder that holds appImage.
		Image img = kit.getImage("appImage/logoEnter.png");
		frame.setIconImage(img);
		
		//declaration internal variable with getter
		String name = "";
		
		// Getter pattern used with ModelDataBaseMain: the placeholder passed in is replaced by the
		// returned value.
		name = ModelDataBaseMain.sendNameUser(name);
		
		//label name
		labNameUser = new JLabel();
		labNameUser.setBounds(15, 20, 400, 35);
		labNameUser.setText("Bonjour " + name);
		labNameUser.setForeground(colorText);
		labNameUser.setFont(fontTitre);
		
		//labels header 
		labCompte = new JLabel("Compte");
		labCompte.setForeground(colorText);
		labCompte.setFont(fontHeader);
		// Titles sit at y = 90 above the table, which starts at y = 120; with jsp 960 wide from x
		// = 20, three equal columns of 320 start at 20, 340 and 660, so the titles at 20, 334 and
		// 650 line up roughly.
		labCompte.setBounds(20, 90, 150, 20);
		
		labPseudo = new JLabel("Identifiant");
		labPseudo.setForeground(colorText);
		labPseudo.setFont(fontHeader);
		labPseudo.setBounds(334, 90, 150, 20);
		
		labPasse = new JLabel("Mot de passe");
		labPasse.setForeground(colorText);
		labPasse.setFont(fontHeader);
		labPasse.setBounds(650, 90, 150, 20);
		
		//buttons
		jbGhost = new JButton();
		jbGhost.setForeground(colorText);
		jbGhost.setBackground(colorBgBlue);
		jbGhost.setBorderPainted(false);
		jbGhost.setBounds(1, 1, 0, 0); // Hide this button
		
		jbAdd = new JButton("Nouveau compte");
		jbAdd.setForeground(colorText);
		jbAdd.setBackground(colorBgBlue);
		jbAdd.setBorderPainted(false);
		jbAdd.setBounds(590, 20, 180, 30);
		jbAdd.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jbAdd.setFocusPainted(false);
		// No look-and-feel fill plus an opaque component lets the plain background colour show,
		// which the mouse listener changes.
		jbAdd.setContentAreaFilled(false);
		jbAdd.setOpaque(true);
		// Hover darkens the blue, press turns it red, and both release and exit restore
		// colorBgBlue, so after a click the button shows its base colour even while the pointer is
		// still over it.
		jbAdd.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent event) {							
			}
			public void mouseEntered(MouseEvent event) {
				jbAdd.setBackground(new Color(65,105,175));
			}
			public void mouseExited(MouseEvent event) {
				jbAdd.setBackground(colorBgBlue);
			}
			public void mousePressed(MouseEvent event) {
				jbAdd.setBackground(new Color(165,10,10));
			}
			public void mouseReleased(MouseEvent event) {
				jbAdd.setBackground(colorBgBlue);
			}
			});
		jbAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// add account
				ControllerAdd.insert();		
			}
		});
		
		jbMod = new JButton("Modifier un compte");
		jbMod.setForeground(colorText);
		jbMod.setBackground(colorBgBlue);
		jbMod.setBorderPainted(false);
		jbMod.setBounds(790, 20, 180, 30);
		jbMod.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jbMod.setFocusPainted(false);
		jbMod.setContentAreaFilled(false);
		jbMod.setOpaque(true);
		jbMod.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent event) {							
			}
			public void mouseEntered(MouseEvent event) {
				jbMod.setBackground(new Color(65,105,175));
			}
			public void mouseExited(MouseEvent event) {
				jbMod.setBackground(colorBgBlue);
			}
			public void mousePressed(MouseEvent event) {
				jbMod.setBackground(new Color(165,10,10));
			}
			public void mouseReleased(MouseEvent event) {
				jbMod.setBackground(colorBgBlue);
			}
			});
		jbMod.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				//modify account
				ControllerModify.modify();
				
			}
		});
		
		jbDel = new JButton("!! Supprimer un compte !!");
		jbDel.setForeground(colorText);
		jbDel.setBackground(colorBgRed);
		jbDel.setBorderPainted(false);
		jbDel.setBounds(790, 555, 180, 30);
		jbDel.setCursor(new Cursor(Cursor.HAND_CURSOR));	
		jbDel.setFocusPainted(false);
		jbDel.setContentAreaFilled(false);
		jbDel.setOpaque(true);
		// Unlike the other buttons, delete only brightens on hover and has no pressed colour.
		jbDel.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent event) {							
			}
			public void mouseEntered(MouseEvent event) {								
				jbDel.setBackground(new Color(200,50,50));
			}
			public void mouseExited(MouseEvent event) {
				jbDel.setBackground(colorBgRed);
			}
			public void mousePressed(MouseEvent event) { }
			public void mouseReleased(MouseEvent event) { }
			});
		jbDel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// delete account
				ControllerDelete.delete();	
			}
		});
		
		jbDeconnect = new JButton("Déconnexion ?");
		jbDeconnect.setForeground(colorText);
		jbDeconnect.setBackground(colorBgBlue);
		jbDeconnect.setBorderPainted(false);
		jbDeconnect.setBounds(20, 555, 150, 30);
		jbDeconnect.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jbDeconnect.setFocusPainted(false);
		jbDeconnect.setContentAreaFilled(false);
		jbDeconnect.setOpaque(true);
		jbDeconnect.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent event) {							
			}
			public void mouseEntered(MouseEvent event) {
				jbDeconnect.setBackground(new Color(65,105,175));
			}
			public void mouseExited(MouseEvent event) {
				jbDeconnect.setBackground(colorBgBlue);
			}
			public void mousePressed(MouseEvent event) {
				jbDeconnect.setBackground(new Color(165,10,10));
			}
			public void mouseReleased(MouseEvent event) {
				jbDeconnect.setBackground(colorBgBlue);
				}
			});
		jbDeconnect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Order matters: the database is closed, a new login window is built, then this
				// frame is disposed rather than exiting, so the process keeps running for the new
				// login.
				ModelDataBaseMain.close();
				new ViewAccountLogin();
				frame.dispose();				
			}
		});
		
		jbQuitter = new JButton("Quitter l'application..");
		jbQuitter.setForeground(colorText);
		jbQuitter.setBackground(colorBgBlue);
		jbQuitter.setBorderPainted(false);
		jbQuitter.setBounds(190, 555, 150, 30);
		jbQuitter.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jbQuitter.setFocusPainted(false);
		jbQuitter.setContentAreaFilled(false);
		jbQuitter.setOpaque(true);
		jbQuitter.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent event) {							
			}
			public void mouseEntered(MouseEvent event) {
				jbQuitter.setBackground(new Color(65,105,175));
			}
			public void mouseExited(MouseEvent event) {
				jbQuitter.setBackground(colorBgBlue);
			}
			public void mousePressed(MouseEvent event) {
				jbQuitter.setBackground(new Color(165,10,10));
			}
			public void mouseReleased(MouseEvent event) {
				jbQuitter.setBackground(colorBgBlue);
			}
			});
		jbQuitter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The database is closed before System.exit, which would otherwise end the process
				// without that call.
				ModelDataBaseMain.close();
				System.exit(0);
			}
		});
		
		ImageIcon icAma = new ImageIcon("appImage/amazon.png");
		JButton btAma = new JButton(icAma);
		btAma.setBounds(400, 535, 65, 65);
		btAma.setBackground(new Color(50, 50, 50));
		btAma.setToolTipText("E-Books.");
		btAma.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btAma.setFocusPainted(false);
		btAma.setBorderPainted(false);
		// Opens a fixed external page in the default browser; IO and URI errors are only printed
		// and the window stays as it is.
		btAma.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
				   	 String url = "https://www.amazon.fr/s?i=digital-text&rh=p_27%3AJean+Exemple&s=relevancerank&text=Jean+Exemple&ref=dp_byline_sr_ebooks_1";
				   	 Desktop.getDesktop().browse(new URI(url));
				} catch (IOException ioe) {
				    ioe.printStackTrace();
				} catch (URISyntaxException uriEx) {
				    uriEx.printStackTrace();
				}
			}
		});	
		// JFrame.add forwards to the content pane, so these icons share the null layout and need
		// their own bounds.
		frame.add(btAma);
		
		ImageIcon ic = new ImageIcon("appImage/paypal.png");
		JButton btPP = new JButton(ic);
		btPP.setBounds(500, 530, 128, 70);
		btPP.setBackground(new Color(50, 50, 50));
		btPP.setToolTipText("Faire un don.");
		btPP.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btPP.setFocusPainted(false);
		btPP.setBorderPainted(false);
		btPP.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
				   	 String url = "https://paypal.me/jeanExemple";
				   	 Desktop.getDesktop().browse(new URI(url));
				} catch (IOException ioe) {
				    ioe.printStackTrace();
				} catch (URISyntaxException uriEx) {
				    uriEx.printStackTrace();
				}
			}
		});	
		frame.add(btPP);

		ImageIcon icGP = new ImageIcon("appImage/playlivre.png");
		JButton btGP = new JButton(icGP);
		btGP.setBounds(660, 535, 65, 65);
		btGP.setBackground(new Color(50, 50, 50));
		btGP.setToolTipText("E-Books.");
		btGP.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btGP.setFocusPainted(false);
		btGP.setBorderPainted(false);
		btGP.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
				   	 String url = "https://books.google.ch/books/about?id=nAneEAAAQBAJ&redir_esc=y";
				   	 Desktop.getDesktop().browse(new URI(url));
				} catch (IOException ioe) {
				    ioe.printStackTrace();
				} catch (URISyntaxException uriEx) {
				    uriEx.printStackTrace();
				}
			}
		});	
		frame.add(btGP);
		
		//list of all accounts saved
		jt = new JTable();
		jt.setFocusable(false);
		jt.setShowHorizontalLines(true); 
		jt.setShowVerticalLines(false); 
		jt.setRowHeight(25);
		jt.setFont(fontJt);	
		// An alpha of 1 makes the selection fill almost invisible, so a selected row shows mostly
		// through the yellow foreground.
		jt.setSelectionBackground(new Color(33, 40, 245, 1));
		jt.setSelectionForeground(new Color(255, 255, 0));
		jt.setForeground(colorText);
		jt.setBackground(colorBgJt);
		// The table, its default cell renderer, the scroll pane and the viewport are all made
		// non-opaque so the background image shows behind the rows.
		jt.setOpaque(false);
		((DefaultTableCellRenderer) jt.getDefaultRenderer(Object.class)).setOpaque(false);		
		jt.getTableHeader().setBackground(colorBgJt);
		jt.getTableHeader().setForeground(colorText);
		jt.getTableHeader().setFont(fontHeader);
		((DefaultTableCellRenderer)jt.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.LEFT);
		// The header is removed, so the column titles on screen are the three labels placed above
		// the scroll pane.
		jt.setTableHeader(null);
		
		jsp = new JScrollPane(jt);
		jsp.setBounds(20, 120, 960, 400);
		jsp.getVerticalScrollBar().setBackground(colorBgJt);
		jsp.getVerticalScrollBar().setPreferredSize(new Dimension(15, 100));
		jsp.setOpaque(false);	
		jsp.getViewport().setOpaque(false);
		jsp.setBorder(new EmptyBorder(0, 0, 0, 0));
		jsp.getViewport().setBorder(null);
		// Replaces the scroll bar UI only to paint the thumb in the blue used by the buttons.
		jsp.getVerticalScrollBar().setUI(new BasicScrollBarUI() {
	        @Override protected void configureScrollBarColors() {
	            thumbColor = colorBgBlue;
	        }
	    });
		jsp.setViewportView(jt);
		
		ImageIcon icone = new ImageIcon("appImage/bgFrameCompte.png" );
		JLabel labImg = new JLabel();
		labImg.setIcon(icone);
		labImg.setBounds(0, 0, 1020, 650);
		
		//add in frame and set for visibility
    	frame.getContentPane().add(labNameUser);
		frame.getContentPane().add(labCompte);
		frame.getContentPane().add(labPseudo);
		frame.getContentPane().add(labPasse);
		frame.getContentPane().add(jbGhost);
		frame.getContentPane().add(jbAdd);
		frame.getContentPane().add(jbMod);
		frame.getContentPane().add(jbDel);
		frame.getContentPane().add(jbDeconnect);
		frame.getContentPane().add(jbQuitter);
		frame.getContentPane().add(jsp);
		// Added last, so in the null layout the background label is painted beneath every earlier
		// component.
		frame.getContentPane().add(labImg);
        // The frame is shown first and then filled by ControllerSelect.reUpload, which reaches the
        // table through the static jt set above.
        frame.setVisible(true);
        ControllerSelect.reUpload();
        
	}
}
