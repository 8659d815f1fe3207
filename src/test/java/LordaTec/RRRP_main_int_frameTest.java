package LordaTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;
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
}
