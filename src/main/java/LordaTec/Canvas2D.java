/*
 * Draws a centred plot on a white AWT canvas sized from its owning internal frame. paint draws
 * axis labels at the edge midpoints, then moves the origin to the centre with the y axis pointing
 * up, and draws a small blue circle and a grid. update replaces AWT's default clear-then-paint, so
 * earlier drawings build up; it clears and redraws the grid only when clear is negative. It then
 * picks labels and a frame title from the r3mif plot_input_var/plot_output_var pair, and hands a
 * red, centred Graphics2D to jaifd3d.updateCanvas2D for the data.
 */
package LordaTec;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

public class Canvas2D extends Canvas{
    
    /**
     * Owning frame, used for the starting size, the window title and access to r3mif.
     */
    JAppletInternalFrameDesign2D jaifd2d;
    /**
     * A negative value asks the next update to wipe the canvas and redraw the grid; update then
     * sets it back to 0.
     */
    int clear = 0;
    
    /**
     * canvas2D creates a canvas with fixed bounds, which is inside the JAppletInternalFrame.
     * @param jaifd2d
     */
    public Canvas2D(JAppletInternalFrameDesign2D jaifd2d){
        this.jaifd2d = jaifd2d;
        setSize(jaifd2d.getSize());
        setBackground(Color.WHITE);
    }
    /**
     * everything drawn on canvas 2D is drawn after this paint method. 
     * This methos sets the original canvas and does not reflect current X and Y data.
     * @param g
     */
    @Override
    public void paint(Graphics g){
        // Labels are drawn before the transform is set, so the text is neither mirrored nor
        // shifted; on a 360 by 360 canvas the left "-360" sits at (5,175) and the top "360" at
        // (185,10).
        Graphics2D g2 = (Graphics2D) g;
        AffineTransform transformer = new AffineTransform();
        transformer.translate(getWidth()/2, getHeight()/2);
        g2.drawString("-360", 5, (getHeight()/2)-5);
        g2.drawString("360",(getWidth()-25),(getHeight()/2)-5);
        g2.drawString("-360",(getWidth()/2)+5,getHeight()-5);
        g2.drawString("360",(getWidth()/2)+5,10);
        // Scaling after the translate maps a point (x,y) to the device point (x + w/2, h/2 - y),
        // so positive y goes up; on 360 by 360, (90,90) lands at (270,90).
        transformer.scale(1,-1);
        g2.setTransform(transformer);
        g2.setColor(Color.BLUE);
        g2.drawOval(-5, -5, 10, 10);
        // Vertical extents are also taken from the width, so the grid fills the canvas only when
        // it is square; at width 360 the lines sit at 0 and ±90 and span -180 to 180.
        g2.drawLine(-getWidth()/2, 0, getWidth()/2, 0);
        g2.drawLine(0, -getWidth()/2, 0, getWidth()/2);
        g2.drawLine(-getWidth()/2, getWidth()/4, getWidth()/2, getWidth()/4);
        g2.drawLine(-getWidth()/2, -getWidth()/4, getWidth()/2, -getWidth()/4);
        g2.drawLine(getWidth()/4, -getWidth()/2, getWidth()/4, getWidth()/2);
        g2.drawLine(-getWidth()/4, -getWidth()/2, -getWidth()/4, getWidth()/2);
    }
            
    /**
     * update of the canvas draws what has to be drawn. earlier drawings are wiped off the canvas
     * only when clear is negative.
     * @param g
     */
    @Override
    public void update(Graphics g){
        Graphics2D g2 = (Graphics2D) g;
        AffineTransform transformer = new AffineTransform();
        transformer.translate(getWidth()/2, getHeight()/2);
        // A wipe clears the whole canvas to its white background before the labels are drawn, so
        // they stay on the wiped plot.
        if(clear<0)
            g2.clearRect(0, 0, getWidth(), getHeight());
        // Each of the nine pairs with values 1 to 3 draws its own labels, horizontal ones from the
        // input and vertical ones from the output; code 3 uses ±100, the others ±360. For example,
        // input 3 with output 1 gives ±100 across, ±360 up and down, and the title "S 1 vs Theta
        // 2". Any other pair draws no labels and leaves the title unchanged.
        if (jaifd2d.r3mif.plot_input_var == 1 && jaifd2d.r3mif.plot_output_var == 1){
        g2.drawString("-360", 5, (getHeight()/2)-5);
        g2.drawString("360",(getWidth()-25),(getHeight()/2)-5);
        g2.drawString("-360",(getWidth()/2)+5,getHeight()-5);
        g2.drawString("360",(getWidth()/2)+5,10);
        jaifd2d.setTitle("Theta 2 vs Theta 2");
        }
        if (jaifd2d.r3mif.plot_input_var == 1 && jaifd2d.r3mif.plot_output_var == 2){
        g2.drawString("-360", 5, (getHeight()/2)-5);
        g2.drawString("360",(getWidth()-25),(getHeight()/2)-5);
        g2.drawString("-360",(getWidth()/2)+5,getHeight()-5);
        g2.drawString("360",(getWidth()/2)+5,10);
        jaifd2d.setTitle("Theta 2 vs Theta 3");
        }
        if (jaifd2d.r3mif.plot_input_var == 1 && jaifd2d.r3mif.plot_output_var == 3){
        g2.drawString("-360", 5, (getHeight()/2)-5);
        g2.drawString("360",(getWidth()-25),(getHeight()/2)-5);
        g2.drawString("-100",(getWidth()/2)+5,getHeight()-5);
        g2.drawString("100",(getWidth()/2)+5,10);
        jaifd2d.setTitle("Theta 2 vs S 1");
        }
        if (jaifd2d.r3mif.plot_input_var == 2 && jaifd2d.r3mif.plot_output_var == 1){
        g2.drawString("-360", 5, (getHeight()/2)-5);
        g2.drawString("360",(getWidth()-25),(getHeight()/2)-5);
        g2.drawString("-360",(getWidth()/2)+5,getHeight()-5);
        g2.drawString("360",(getWidth()/2)+5,10);
        jaifd2d.setTitle("Theta 3 vs Theta 2");
        }
        if (jaifd2d.r3mif.plot_input_var == 2 && jaifd2d.r3mif.plot_output_var == 2){
        g2.drawString("-360", 5, (getHeight()/2)-5);
        g2.drawString("360",(getWidth()-25),(getHeight()/2)-5);
        g2.drawString("-360",(getWidth()/2)+5,getHeight()-5);
        g2.drawString("360",(getWidth()/2)+5,10);
        jaifd2d.setTitle("Theta 3 vs Theta 3");
        }
        if (jaifd2d.r3mif.plot_input_var == 2 && jaifd2d.r3mif.plot_output_var == 3){
        g2.drawString("-360", 5, (getHeight()/2)-5);
        g2.drawString("360",(getWidth()-25),(getHeight()/2)-5);
        g2.drawString("-100",(getWidth()/2)+5,getHeight()-5);
        g2.drawString("100",(getWidth()/2)+5,10);
        jaifd2d.setTitle("Theta 3 vs S 1");
        }
        if (jaifd2d.r3mif.plot_input_var == 3 && jaifd2d.r3mif.plot_output_var == 1){
        g2.drawString("-100", 5, (getHeight()/2)-5);
        g2.drawString("100",(getWidth()-25),(getHeight()/2)-5);
        g2.drawString("-360",(getWidth()/2)+5,getHeight()-5);
        g2.drawString("360",(getWidth()/2)+5,10);
        jaifd2d.setTitle("S 1 vs Theta 2");
        }
        if (jaifd2d.r3mif.plot_input_var == 3 && jaifd2d.r3mif.plot_output_var == 2){
        g2.drawString("-100", 5, (getHeight()/2)-5);
        g2.drawString("100",(getWidth()-25),(getHeight()/2)-5);
        g2.drawString("-360",(getWidth()/2)+5,getHeight()-5);
        g2.drawString("360",(getWidth()/2)+5,10);
        jaifd2d.setTitle("S 1 vs Theta 3");
        }
        if (jaifd2d.r3mif.plot_input_var == 3 && jaifd2d.r3mif.plot_output_var == 3){
        g2.drawString("-100", 5, (getHeight()/2)-5);
        g2.drawString("100",(getWidth()-25),(getHeight()/2)-5);
        g2.drawString("-100",(getWidth()/2)+5,getHeight()-5);
        g2.drawString("100",(getWidth()/2)+5,10);
        jaifd2d.setTitle("S 1 vs S 1");
        }
        // The same centred, y-up mapping as in paint, applied only after the labels so they stay
        // unmirrored.
        transformer.scale(1,-1);
        g2.setTransform(transformer);
        // Without a wipe the grid from earlier draws is still on screen, so it is redrawn only
        // here; resetting clear makes the following updates build up again.
        if(clear<0){
            g2.setColor(Color.BLUE);
            g2.drawOval(-5, -5, 10, 10);
            g2.drawLine(-getWidth()/2, 0, getWidth()/2, 0);
            g2.drawLine(0, -getWidth()/2, 0, getWidth()/2);
            g2.drawLine(-getWidth()/2, getWidth()/4, getWidth()/2, getWidth()/4);
            g2.drawLine(-getWidth()/2, -getWidth()/4, getWidth()/2, -getWidth()/4);
            g2.drawLine(getWidth()/4, -getWidth()/2, getWidth()/4, getWidth()/2);
            g2.drawLine(-getWidth()/4, -getWidth()/2, -getWidth()/4, getWidth()/2);
            clear = 0;
        }
        // Data drawn by updateCanvas2D comes out red and uses the centred coordinates, so its
        // points must already be scaled to the ±width/2 range.
        g2.setColor(Color.red);
        jaifd2d.r3mif.jaifd3d.updateCanvas2D(g2);
    }// update
    
}// Canvas2D class
