/*
 * Tests that drive the RRRP applet through its own Swing controls and check readout fields, applet
 * fields, the 2D plot image and the 3D scene graph. A new applet is built in a JFrame before each
 * test and cleaned up after it, both on the event dispatch thread. Most tests run their actions
 * inside invokeAndWait, so the applet's handlers have finished before the assertions read the
 * results. The helpers act as a user would: drag moves sliders, mouse sends events, and fileMenu
 * picks menu items.
 */
package LordaTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test puts a new applet into a window and initialises it as main does, then uses the
 * controls as a person does.
 */
public class RRRP_main_int_frameTest {
    /**
     * JUnit makes a new test instance for each test, so these fields hold only that test's applet
     * and window.
     */
    RRRP_main_int_frame applet;
    JFrame frame;

    @Before
    public void startApplet() throws Exception {
        // add and init come before setSize because the frame takes its size from the applet after
        // init; start follows once the frame is visible.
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
            // The universe is cleaned up before the window is disposed, so the next test builds a
            // fresh scene instead of sharing this one.
            applet.simpleU.cleanup();
            frame.dispose();
        });
    }

    /**
     * Drags a slider to value and on to the further values before it is let go: pressed, moved
     * while it reports adjusting, released. Returns the trace counter as it was at value.
     */
    int drag(JSlider slider, int value, int... onTo) {
        // Adjusting is set first, so every setValue below reports getValueIsAdjusting true;
        // setting it back to false fires one more change event at the final value, which stands in
        // for the release.
        slider.setValueIsAdjusting(true);
        slider.setValue(value);
        // The counter is read before any onTo values are applied, so drag(s, 60, 30) returns the
        // count after 60 alone.
        int traced = applet.trace_point_number;
        for (int next : onTo) {
            slider.setValue(next);
        }
        slider.setValueIsAdjusting(false);
        return traced;
    }

    /**
     * Throws NumberFormatException if the field does not hold a float.
     */
    static float readout(JTextField field) {
        return Float.parseFloat(field.getText());
    }

    /** Sends a mouse event of the given kind to a component, as a click with button 1 would. */
    static void mouse(Component target, int id, int x, int y) {
        // dispatchEvent delivers the event at once on the calling thread, with a click count of 1
        // and no popup trigger.
        target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    void fileMenu(String item) {
        // Only menu 0 is searched, and the text must match exactly; if no item matches, nothing is
        // pressed, and if several match, each one is pressed.
        for (Component menuItem : applet.getJMenuBar().getMenu(0).getMenuComponents()) {
            if (menuItem instanceof JMenuItem && ((JMenuItem) menuItem).getText().equals(item)) {
                mouse(menuItem, MouseEvent.MOUSE_PRESSED, 1, 1);
            }
        }
    }

    @Test
    public void startShowsPalettesAndLiveScene() {
        // Both palettes must sit on the same desktop pane, the root scene0 must already be live
        // after start, and all five joint groups must exist.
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
        // The canvas already has a size because setup showed the frame before this test ran.
        BufferedImage image = new BufferedImage(applet.jaifd2d.jCanvas.getWidth(), applet.jaifd2d.jCanvas.getHeight(), BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            // The panel holds one "S 1" button per plot axis; clicking the first and then the
            // second selects S 1 for both axes, which gives the title checked below.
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
            // The colours of the canvas, as its own graphics have them.
            g2.setColor(Color.BLACK);
            g2.setBackground(Color.WHITE);
            // update paints into the image rather than the screen, so single pixels can be
            // checked.
            applet.jaifd2d.jCanvas.update(g2);
        });
        assertEquals("S 1 vs S 1", applet.jaifd2d.getTitle());
        // With S 1 at 40 on both axes, the point lies 72 pixels right of and above the centre: 40
        // units at 1.8 pixels per unit.
        assertEquals(Color.BLUE.getRGB(), image.getRGB(image.getWidth() / 2 + 72, image.getHeight() / 2 - 72));
        // The choice wiped the plot, and the "100" above the origin stays over the wipe.
        boolean labelled = false;
        // Any pixel that is not white in a 20-by-10 strip just right of centre at the top edge
        // counts as the axis label.
        for (int x = image.getWidth() / 2 + 5; x < image.getWidth() / 2 + 25; x++) {
            for (int y = 0; y < 10; y++) {
                labelled |= image.getRGB(x, y) != Color.WHITE.getRGB();
            }
        }
        assertTrue(labelled);
    }

    @Test
    public void theta2SliderPosesLinksAndTracesCouplerPoint() throws Exception {
        RRRP_internal_frame palette = applet.jaifd3d;
        int[] traced = new int[1];
        // At 30 degrees the discriminant is 0 (a hair below in floating point): the loop does not
        // close and nothing moves.
        SwingUtilities.invokeAndWait(() -> traced[0] = drag(palette.jp3js_theta_2, 60, 30));
        // These are the readouts at 60 degrees: theta 3 at 39.34, slide at 63.67 and coupler point
        // (0.299, 0.931), which shows that the later value 30 changed none of them.
        assertEquals(39.343975f, readout(palette.jsjtf2), 1e-3);
        assertEquals(63.66769f, readout(palette.jsjtf3), 1e-3);
        assertEquals(0.29927802f, readout(palette.jsjtf4), 1e-3);
        assertEquals(0.9305785f, readout(palette.jsjtf5), 1e-3);
        // The count is 2 at 60 and is still 2 after the move to 30 and the release, so a pose that
        // does not close adds no trace point.
        assertEquals(2, traced[0]);
        assertEquals(2, applet.trace_point_number);
        // A quarter turn of joint 1 turns the coupler point with it.
        applet.DH_THETA_1_ini = Math.PI / 2;
        SwingUtilities.invokeAndWait(() -> drag(palette.jp3js_theta_2, 60));
        assertEquals(-0.9305785f, readout(palette.jsjtf4), 1e-3);
        assertEquals(0.29927802f, readout(palette.jsjtf5), 1e-3);
    }

    @Test
    public void theta3SliderSolvesClosingPose() throws Exception {
        RRRP_internal_frame palette = applet.jaifd3d;
        SwingUtilities.invokeAndWait(() -> drag(palette.jp3js_theta_3, 60));
        // Angles are read in degrees; jsjtf3 gives the slide as a percent of link 2 plus link 3,
        // so 63.67 means 0.6367 of that sum.
        double theta2 = Math.toRadians(readout(palette.jsjtf1));
        double theta3 = Math.toRadians(readout(palette.jsjtf2));
        double slide = readout(palette.jsjtf3) / 100.0 * (applet.link_length_2 + applet.link_length_3);
        // theta 3 at 60 yields the same 39.34 and 63.67 as theta 2 at 60 in the test above, with
        // the two angle readouts swapped.
        assertEquals(39.343975f, readout(palette.jsjtf1), 1e-3);
        assertEquals(63.66769f, readout(palette.jsjtf3), 1e-3);
        // These are the two closure equations: the horizontal components of links 2 and 3 add up
        // to the slide, and the vertical components add up to link 4.
        assertEquals(slide, applet.link_length_2 * Math.cos(theta2) + applet.link_length_3 * Math.cos(theta3), 1e-3);
        assertEquals(applet.link_length_4, applet.link_length_2 * Math.sin(theta2) + applet.link_length_3 * Math.sin(theta3), 1e-3);
    }

    @Test
    public void s1SliderSolvesAnglesAndSkipsSlidesNoPoseCloses() throws Exception {
        RRRP_internal_frame palette = applet.jaifd3d;
        int[] traced = new int[1];
        // No pose closes at 100 (negative discriminant): the readout and trace keep the pose at 40.
        SwingUtilities.invokeAndWait(() -> traced[0] = drag(palette.jp3js_s_1, 40, 100));
        // The solved -329.86 degrees reads in 0..360.
        assertEquals(30.13919f, readout(palette.jsjtf1), 1e-3);
        // The slide readout stays at 40 after 100, which shows the pose at 40 was kept.
        assertEquals(93.71584f, readout(palette.jsjtf2), 1e-3);
        assertEquals(40f, readout(palette.jsjtf3), 1e-3);
        // The release at 100 traces nothing, so the counter matches the value drag returned at 40.
        assertEquals(traced[0], applet.trace_point_number);
    }

    @Test
    public void toggleSwitchesAssemblyMode() throws Exception {
        RRRP_internal_frame palette = applet.jaifd3d;
        SwingUtilities.invokeAndWait(() -> {
            // The mode is toggled before the drag, so the pose at 60 is solved in the new mode.
            palette.AssemblyMode.doClick();
            drag(palette.jp3js_theta_2, 60);
        });
        assertEquals(-1, applet.assembly_mode);
        // In the other mode theta 3 is 180 - 39.343975 = 140.656025, which keeps its sine and
        // flips its cosine, so the slide becomes negative.
        assertEquals(-13.667694f, readout(palette.jsjtf3), 1e-3);
        assertEquals(140.65602f, readout(palette.jsjtf2), 1e-3);
        SwingUtilities.invokeAndWait(() -> palette.AssemblyMode.doClick());
        assertEquals(1, applet.assembly_mode);
    }

    @Test
    public void updateRebuildsMechanismFromInputData() throws Exception {
        RRRP_internal_frame palette = applet.jaifd3d;
        // Kept so the test can show that Update builds a new scene instead of changing this one.
        Object oldScene = applet.scene;
        int[] clear = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            drag(palette.jp3js_theta_2, 60);
            // The fields are link 2, link 3, link 4, coupler length and coupler angle in degrees;
            // 30 becomes π/6.
            palette.jp1t2.setText("0.6");
            palette.jp1t3.setText("0.7");
            palette.jp1t4.setText("0.5");
            palette.jp1t5.setText("0.4");
            palette.jp1t6.setText("30");
            mouse(palette.UpdateButton, MouseEvent.MOUSE_CLICKED, 5, 5);
            // Read inside the same task, right after the click, before anything else can change
            // it.
            clear[0] = applet.jaifd2d.jCanvas.clear;
        });
        assertEquals(0.6f, applet.link_length_2, 1e-6);
        assertEquals(0.7f, applet.link_length_3, 1e-6);
        assertEquals(0.5f, applet.link_length_4, 1e-6);
        assertEquals(0.4f, applet.coupler_length, 1e-6);
        assertEquals(Math.PI / 6, applet.coupler_angle, 1e-6);
        assertEquals(1, applet.trace_point_number);
        assertEquals(-1, clear[0]);
        assertTrue(applet.scene != oldScene && applet.scene.isLive());
        // The new scene is attached under the same root scene0 that the old one hung from.
        assertSame(applet.scene0, applet.scene.getParent());
        SwingUtilities.invokeAndWait(() -> drag(palette.jp3js_theta_2, 90));
        // With theta 2 at 90: 0.6 + 0.7·sin θ3 = 0.5 gives sin θ3 = -1/7, so θ3 = -8.21°, read as
        // 351.79; the slide is 0.7·cos θ3 = 0.6928, and 0.6928/1.3 = 53.29%.
        assertEquals(351.78677f, readout(palette.jsjtf2), 1e-3);
        assertEquals(53.293873f, readout(palette.jsjtf3), 1e-3);
        Object builtScene = applet.scene;
        // An empty field after valid ones takes none of them.
        SwingUtilities.invokeAndWait(() -> {
            palette.jp1t2.setText("0.9");
            palette.jp1t3.setText("0.9");
            palette.jp1t4.setText("");
            mouse(palette.UpdateButton, MouseEvent.MOUSE_CLICKED, 5, 5);
        });
        // The valid 0.9 values typed before the empty field were not applied, and the scene was
        // not rebuilt.
        assertEquals(0.6f, applet.link_length_2, 1e-6);
        assertEquals(0.7f, applet.link_length_3, 1e-6);
        assertSame(builtScene, applet.scene);
    }

    @Test
    public void mouseDragTurnsScene() throws Exception {
        // Waits for two rendered frames, so the view and its behaviours are running before any
        // events are sent.
        while (applet.canvas3D.getView().getFrameNumber() < 2) {
            Thread.sleep(50);
        }
        // The mouse behaviours read the last event of each wake-up, so the events come apart in time.
        mouse(applet.canvas3D, MouseEvent.MOUSE_PRESSED, 600, 500);
        // Five drag events, 100 ms apart, move the pointer 80 pixels to the right from the press
        // point.
        for (int x = 620; x <= 700; x += 20) {
            Thread.sleep(100);
            mouse(applet.canvas3D, MouseEvent.MOUSE_DRAGGED, x, 500);
        }
        Thread.sleep(1000);
        // The global group can be read once the scene is detached, as Update does.
        applet.scene.detach();
        // A new Transform3D is the identity, so the check only requires that the drag changed
        // child 2's transform.
        Transform3D turned = new Transform3D();
        ((TransformGroup) applet.scene.getChild(2)).getTransform(turned);
        assertTrue(!turned.equals(new Transform3D()));
    }

    @Test
    public void fileMenuHidesAndShowsPalettes() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            fileMenu("Hide Control Tools");
            fileMenu("Hide Output Palette");
        });
        assertTrue(!applet.jaifd3d.isVisible() && !applet.jaifd2d.isVisible());
        SwingUtilities.invokeAndWait(() -> {
            fileMenu("Show Control Tools");
            fileMenu("Show Output Palette");
        });
        assertTrue(applet.jaifd3d.isVisible() && applet.jaifd2d.isVisible());
        // Shown again, the control palette is 250 by 400 at the origin, and the output palette is
        // a 360 square just below it.
        assertEquals(new java.awt.Rectangle(0, 0, 250, 400), applet.jaifd3d.getBounds());
        assertEquals(new java.awt.Rectangle(0, 400, 360, 360), applet.jaifd2d.getBounds());
    }

    @Test
    public void fileExitHidesApplet() throws Exception {
        // Exit is checked only by the applet's visibility.
        SwingUtilities.invokeAndWait(() -> fileMenu("Exit"));
        assertTrue(!applet.isVisible());
    }

    @Test
    public void traceHoldsAtMostThousandPoints() throws Exception {
        // Values that alternate between 60 and 61 differ from the previous value each time, so
        // nearly all 1010 setValue calls fire a change and try to add a point; the count stops at
        // 1000.
        JSlider theta2 = applet.jaifd3d.jp3js_theta_2;
        SwingUtilities.invokeAndWait(() -> {
            theta2.setValueIsAdjusting(true);
            for (int event = 0; event < 1010; event++) {
                theta2.setValue(60 + event % 2);
            }
            theta2.setValueIsAdjusting(false);
        });
        assertEquals(1000, applet.trace_point_number);
    }
}
