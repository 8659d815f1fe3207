/*
 * Builds a single File menu for the main frame spl, with show and hide items for its two internal
 * frames (jaifd3d as control tools, jaifd2d as output palette) and an Exit item. createMenuBar
 * wires each item to a private handler through a mouse-press listener and returns the finished
 * bar. The handlers only change the visibility and bounds of frames spl already holds, so those
 * frames must exist before any item is used.
 */
package LordaTec;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class RRRP_MenuBar {
    /**
     * Main frame that owns the palettes toggled here and is torn down by Exit.
     */
    RRRP_main_int_frame spl;
    
    /**
     * 
     * @param spl of type RRRP_main_int_frame
     */
    public RRRP_MenuBar(RRRP_main_int_frame spl){
        this.spl = spl;
    }
    
    /**
     * 
     * @return jb jb is the entire jMenuBar
     */
    JMenuBar createMenuBar(){
        //control tools menu items
        JMenuItem sDesign = new JMenuItem("Show Control Tools");
        // The listeners react to a mouse button press, not to a menu action event, so each handler
        // runs when the button goes down.
        sDesign.addMouseListener(new MouseAdapter(){
            @Override
            public void mousePressed(MouseEvent evt){
                jsDesignMousePressed(evt);
            }// mousePressed
        });// mouseListener
        JMenuItem hideDesign = new JMenuItem("Hide Control Tools");
        hideDesign.addMouseListener(new MouseAdapter(){
            @Override
            public void mousePressed(MouseEvent evt){
                jhideDesignMousePressed(evt);
            }// mousePressed
        });// mouseListener
        
        //output palette menu items
        JMenuItem sDesign2 = new JMenuItem("Show Output Palette");
        sDesign2.addMouseListener(new MouseAdapter(){
            @Override
            public void mousePressed(MouseEvent evt){
                jsDesign2MousePressed(evt);
            }// mousePressed
        });// mouseListener
        JMenuItem hideDesign2 = new JMenuItem("Hide Output Palette");
        hideDesign2.addMouseListener(new MouseAdapter(){
            @Override
            public void mousePressed(MouseEvent evt){
                jhideDesign2MousePressed(evt);
            }// mousePressed
        });// mouseListener
        
        //exit menu item
        JMenuItem exit = new JMenuItem("Exit");
        exit.addMouseListener(new MouseAdapter(){
            @Override
            public void mousePressed(MouseEvent evt){
                jexitMousePressed(evt);
            }// mousePressed
        });// mouseListener
        
        //menu File
        JMenu jm = new JMenu("File");
        // Menu order: the control tools pair, the output palette pair, then a separator setting
        // Exit apart.
        jm.add(sDesign);
        jm.add(hideDesign);
        jm.add(sDesign2);
        jm.add(hideDesign2);
        jm.addSeparator();
        jm.add(exit);
        
        //put menu and menu items in a menu bar
        JMenuBar jb = new JMenuBar();
        jb.add(jm);
        return jb;
    }// createMenuBar
    
    private void jsDesignMousePressed(MouseEvent evt){
        // Showing the frame resets its fixed bounds, so a moved frame returns to the top-left
        // corner; at 400 high it ends exactly where the palette, placed at y=400, begins.
        spl.jaifd3d.setBounds(0,0,250,400);
        spl.jaifd3d.setVisible(true);
    }// jsDesignMousePressed
    private void jhideDesignMousePressed(MouseEvent evt){
        // Hiding keeps the frame object, so its state is kept and the show item can reuse it.
        spl.jaifd3d.setVisible(false);
        spl.jaifd3d.setOpaque(true);
    }// jhideDesignMousePressed
    private void jsDesign2MousePressed(MouseEvent evt){
        // The same bounds the palette's constructor sets, so it reappears at its starting place.
        spl.jaifd2d.setBounds(0,400,360,360);
        spl.jaifd2d.setVisible(true);
    }// jsDesign2MousePressed
    private void jhideDesign2MousePressed(MouseEvent evt){
        spl.jaifd2d.setVisible(false);
        spl.jaifd2d.setOpaque(true);
    }// jhideDesign2MousePressed
    private void jexitMousePressed(MouseEvent evt){
        // The main frame is hidden first and then destroy is called on it.
        spl.setVisible(false);
        spl.destroy();
    }// jexitMousePressed
}// RRRP_MenuBar class
