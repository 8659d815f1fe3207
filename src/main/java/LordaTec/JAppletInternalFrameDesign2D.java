/*
 * A fixed-size internal frame, 360 by 360 at (0,400), that cannot be resized or iconified and
 * holds one Canvas2D filling its single GridLayout cell; r3mif lets the canvas read the plot
 * selection.
 */
package LordaTec;

import java.awt.GridLayout;

import javax.swing.JInternalFrame;

public class JAppletInternalFrameDesign2D extends JInternalFrame{
    RRRP_main_int_frame r3mif;
    Canvas2D jCanvas;
    
    public JAppletInternalFrameDesign2D(RRRP_main_int_frame r3mif){
        this.r3mif = r3mif;
        GridLayout gl = new GridLayout();
        setLayout(gl);
        // Canvas2D.update overwrites this title.
        setTitle("Theta 4 vs Theta 2");
        setBounds(0,400,360,360);
        setResizable(false);
        setIconifiable(false);
        jCanvas = new Canvas2D(this);
        add(jCanvas);
        pack();
    }// JAppletInternalFrameDesign2D constructor
    
}// JAppletInternalFrameDesign2D class
