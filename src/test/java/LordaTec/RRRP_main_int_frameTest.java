package LordaTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test puts a new applet into a window and initialises it as main does, then uses the
 * controls as a person does.
 */
public class RRRP_main_int_frameTest {
    RRRP_main_int_frame applet;
    JFrame frame;

    @Before
    public void startApplet() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            applet = new RRRP_main_int_frame();
            frame = new JFrame();
            frame.add(applet);
            applet.init();
            frame.setSize(applet.getSize());
            frame.setVisible(true);
            applet.start();
        });
    }

    @After
    public void closeApplet() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            applet.simpleU.cleanup();
            frame.dispose();
        });
    }

    /** Drags a slider to value: pressed, moved while it reports adjusting, released. */
    static void drag(JSlider slider, int value) {
        slider.setValueIsAdjusting(true);
        slider.setValue(value);
        slider.setValueIsAdjusting(false);
    }

    @Test
    public void startShowsPalettesAndLiveScene() {
        assertEquals("I/O Control Palette", applet.jaifd3d.getTitle());
        assertSame(applet.jDesktopPane, applet.jaifd3d.getParent());
        assertTrue(applet.jaifd3d.isVisible());
        assertSame(applet.jDesktopPane, applet.jaifd2d.getParent());
        assertTrue(applet.jaifd2d.isVisible());
        assertTrue(applet.scene0.isLive());
        for (Object joint : new Object[] {applet.G_1, applet.G_2, applet.G_3, applet.G_4, applet.G_5}) {
            assertNotNull(joint);
        }
    }

    @Test
    public void plotDataDrawsChosenPairAtItsAxisScale() throws Exception {
        BufferedImage image = new BufferedImage(applet.jaifd2d.jCanvas.getWidth(), applet.jaifd2d.jCanvas.getHeight(), BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            List<JRadioButton> s1Buttons = new ArrayList<>();
            for (Component button : applet.jaifd3d.jp5.getComponents()) {
                if (button instanceof JRadioButton && ((JRadioButton) button).getText().equals("S 1")) {
                    s1Buttons.add((JRadioButton) button);
                }
            }
            s1Buttons.get(0).doClick();
            s1Buttons.get(1).doClick();
            drag(applet.jaifd3d.jp3js_s_1, 40);
            Graphics2D g2 = image.createGraphics();
            g2.setColor(Color.WHITE);
            g2.fillRect(0, 0, image.getWidth(), image.getHeight());
            applet.jaifd2d.jCanvas.update(g2);
        });
        assertEquals("S 1 vs S 1", applet.jaifd2d.getTitle());
        assertEquals(Color.BLUE.getRGB(), image.getRGB(image.getWidth() / 2 + 72, image.getHeight() / 2 - 72));
    }
}
