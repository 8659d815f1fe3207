package LordaTec;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.util.Random;

import javax.media.j3d.PointArray;
import javax.media.j3d.Transform3D;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;

/**
 * Control palette for the RRRP mechanism. It holds three tabs (input data, plot choice, slider
 * control) and a readout panel below them. Dragging a slider solves the loop closure, poses the
 * five link groups and traces the coupler point.
 */
public class RRRP_internal_frame extends JInternalFrame
{

  /**
   * Colour of the coupler trace. All three channels start at 1.0, which gives white until the
   * first Update picks random channels.
   */
  float randomcolor1 = 1.0f;
  float randomcolor2 = 1.0f;
  float randomcolor3 = 1.0f;

  //I/O Control Panel GUI declarations
  JTabbedPane         jtp;

  JPanel              jp1;
  JPanel              jp2;
  JPanel              jp3;
  GridLayout          gl;
  //JLabel Declaration
  JLabel              jp1l1;
  JLabel              jp1l2;
  JLabel              jp1l3;
  JLabel              jp1l4;
  JLabel              jp1l5;
  JLabel              jp1l6;

  //JTextField Declaration
  JTextField          jp1t1;
  JTextField          jp1t2;
  JTextField          jp1t3;
  JTextField          jp1t4;
  JTextField          jp1t5;
  JTextField          jp1t6;

  //JButton Declaration
  JButton             UpdateButton;

  //JSlider Declaration
  JSlider             jp3js_theta_2;
  JSlider             jp3js_theta_3;
  JSlider             jp3js_s_1;
  //JLabel Declaration for Sliders
  JLabel              jsjl_theta_2;
  JLabel              jsjl_theta_3;
  JLabel              jsjl_s_1;
  //Slider Readout Panel
  JLabel              jsjl1;
  JLabel              jsjl2;
  JLabel              jsjl3;
  JLabel              jsjl4;
  JLabel              jsjl5;

  JTextField          jsjtf1;
  JTextField          jsjtf2;
  JTextField          jsjtf3;
  JTextField          jsjtf4;
  JTextField          jsjtf5;

  JPanel              jp4;
  JPanel              jp5;

  JLabel              jp5l1;
  JLabel              jp5l2;
  JLabel              jp5l3;

  // Assembly Mode JToggleButton Declarations
  JToggleButton       AssemblyMode;

  RRRP_main_int_frame spl;
  /**
   * Last solved values, written by jSliderStateChanged and read by updateCanvas2D. Both angles are
   * in degrees within 0..360 once a negative value is mapped, and the slide value is a percentage
   * of link_length_2 + link_length_3.
   */
  float               canvas2d_dh_theta_2;
  float               canvas2d_dh_theta_3;
  float               canvas2d_dh_s_5;


  public RRRP_internal_frame (RRRP_main_int_frame spl)
  {
    //Assigns the parameter SPL to the module known to the GUI
    this.spl = spl;
    //Sets up default font for use
    UIDefaults defaults = UIManager.getDefaults();
    // UIManager defaults are global to the look and feel. Every Swing component created after this
    // point, in any window, gets the 9 pt Tahoma fonts, not only this frame.
    defaults.put("defaultFont", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("Button.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("ToggleButton.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("RadioButton.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("CheckBox.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("ColorChooser.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("ComboBox.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("Label.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("List.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("MenuBar.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("MenuItem.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("RadioButtonMenuItem.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("CheckBoxMenuItem.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("Menu.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("PopupMenu.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("OptionPane.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("Panel.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("ProgressBar.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("ScrollPane.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("Viewport.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("TabbedPane.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("Table.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("TableHeader.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("TextField.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("PasswordField.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("TextArea.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("TextPane.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("EditorPane.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("TitledBorder.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("ToolBar.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("ToolTip.font", new Font("Tahoma", Font.PLAIN, 9));
    defaults.put("Tree.font", new Font("Tahoma", Font.PLAIN, 9));

    //Set up desired default values and size parameters
    setBounds (0, 0, 250, 400);
    setResizable (true);
    setIconifiable (false);
    setTitle ("I/O Control Palette");
    //Set up the layout
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    setLayout (gbl);
    //Default grid coordinates
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets (1, 1, 1, 1);
    //Input Data Tab
    //jLabel declarations
    jp1l1 = new JLabel();
    jp1l1.setText ("Link length 1:");
    jp1l2 = new JLabel();
    jp1l2.setText ("Link length 2:");
    jp1l3 = new JLabel();
    jp1l3.setText ("Link length 3:");
    jp1l4 = new JLabel();
    jp1l4.setText ("Link length 4:");
    jp1l5 = new JLabel();
    jp1l5.setText ("Coupler length:");
    jp1l6 = new JLabel();
    jp1l6.setText ("Coupler Angle:");
    //JText declarations
    jp1t1 = new JTextField();
    jp1t2 = new JTextField();
    jp1t3 = new JTextField();
    jp1t4 = new JTextField();
    jp1t5 = new JTextField();
    jp1t6 = new JTextField();
    //JButton declarations
    UpdateButton = new JButton();
    UpdateButton.setText ("Update");
    UpdateButton.addMouseListener (new MouseAdapter()
    {
      public void mouseClicked (MouseEvent evt)
      {
        jButton1MouseClicked (evt);
      }
    });
    //Input data panel
    jp1 = new JPanel();
    // Eight rows of two cells. The Update button takes the cell after the last label and field
    // pair.
    GridLayout jp1gl = new GridLayout (8, 2);
    jp1gl.setHgap (2);
    jp1gl.setVgap (2);
    jp1.setLayout (jp1gl);
    jp1.add (jp1l2);
    jp1.add (jp1t2);
    jp1.add (jp1l3);
    jp1.add (jp1t3);
    jp1.add (jp1l4);
    jp1.add (jp1t4);
    jp1.add (jp1l5);
    jp1.add (jp1t5);
    jp1.add (jp1l6);
    jp1.add (jp1t6);
    jp1.add (UpdateButton);
    // Slider Tab
    //Slider Panel
    jsjl_theta_2 = new JLabel ("Theta 2");
    jp3js_theta_2 = new JSlider();
    // The slider value is in degrees and is converted to radians in jSliderStateChanged. The range
    // of -360..360 allows up to two full turns of input.
    jp3js_theta_2.setMinimum (-360);
    jp3js_theta_2.setMaximum (360);
    jp3js_theta_2.setValue (0);
    jp3js_theta_2.setPaintLabels (true);
    jp3js_theta_2.setPaintTicks (true);
    jp3js_theta_2.setPaintTrack (true);
    jp3js_theta_2.setMajorTickSpacing (120);
    jp3js_theta_2.setAutoscrolls (true);
    jp3js_theta_2.setMinorTickSpacing (30);
    jp3js_theta_2.setAutoscrolls (true);
    jp3js_theta_2.setCursor (new Cursor (Cursor.HAND_CURSOR));
    jp3js_theta_2.addChangeListener (new javax.swing.event.ChangeListener()
    {
      public void stateChanged (javax.swing.event.ChangeEvent evt)
      {
        jSliderStateChanged (evt);
      }
    });
    jsjl_theta_3 = new JLabel ("Theta 3");
    jp3js_theta_3 = new JSlider();
    jp3js_theta_3.setMinimum (-360);
    jp3js_theta_3.setMaximum (360);
    jp3js_theta_3.setValue (0);
    jp3js_theta_3.setPaintLabels (true);
    jp3js_theta_3.setPaintTicks (true);
    jp3js_theta_3.setPaintTrack (true);
    jp3js_theta_3.setMajorTickSpacing (120);
    jp3js_theta_3.setAutoscrolls (true);
    jp3js_theta_3.setMinorTickSpacing (30);
    jp3js_theta_3.setAutoscrolls (true);
    jp3js_theta_3.setCursor (new Cursor (Cursor.HAND_CURSOR));
    jp3js_theta_3.addChangeListener (new javax.swing.event.ChangeListener()
    {
      public void stateChanged (javax.swing.event.ChangeEvent evt)
      {
        jSliderStateChanged (evt);
      }
    });
    jsjl_s_1 = new JLabel ("S 1");
    jp3js_s_1 = new JSlider();
    // The slider value is a percentage of link_length_2 + link_length_3, so -100..100 spans the
    // full reach either way.
    jp3js_s_1.setMinimum (-100);
    jp3js_s_1.setMaximum (100);
    jp3js_s_1.setValue (0);
    jp3js_s_1.setPaintLabels (true);
    jp3js_s_1.setPaintTicks (true);
    jp3js_s_1.setPaintTrack (true);
    jp3js_s_1.setMajorTickSpacing (50);
    jp3js_s_1.setAutoscrolls (true);
    jp3js_s_1.setMinorTickSpacing (10);
    jp3js_s_1.setAutoscrolls (true);
    jp3js_s_1.setCursor (new Cursor (Cursor.HAND_CURSOR));
    jp3js_s_1.addChangeListener (new javax.swing.event.ChangeListener()
    {
      public void stateChanged (javax.swing.event.ChangeEvent evt)
      {
        jSliderStateChanged (evt);
      }
    });
    //Add JSliders to the output values panel (MASTER Panel)
    jp3 = new JPanel();
    GridLayout jp3gl = new GridLayout (6, 1);
    jp3.setLayout (jp3gl);
    jp3.add (jsjl_theta_2);
    jp3.add (jp3js_theta_2);
    jp3.add (jsjl_theta_3);
    jp3.add (jp3js_theta_3);
    jp3.add (jsjl_s_1);
    jp3.add (jp3js_s_1);
    jp5 = new JPanel();
    GridLayout jp5gl = new GridLayout (4, 3);
    jp5.setLayout (jp5gl);
    //Set up buttongroup to allow only one variable of each type to be plotted
    ButtonGroup plot_input = new ButtonGroup();
    ButtonGroup plot_output = new ButtonGroup();
    //Radio Button declarations
    JRadioButton aRadioButton = new JRadioButton ("Theta 2");
    JRadioButton bRadioButton = new JRadioButton ("Theta 3");
    JRadioButton cRadioButton = new JRadioButton ("S 1");
    JRadioButton dRadioButton = new JRadioButton ("Theta 2");
    JRadioButton eRadioButton = new JRadioButton ("Theta 3");
    JRadioButton fRadioButton = new JRadioButton ("S 1");
    // A single listener is shared by the three buttons of a group, and the handler tells them
    // apart by their text.
    ActionListener PlotInputActionListener = new ActionListener()
    {
      public void actionPerformed (ActionEvent evt)
      {
        jPlotInputButtonactionPerformed (evt);
      }
    };
    ActionListener PlotOutputActionListener = new ActionListener()
    {
      public void actionPerformed (ActionEvent evt)
      {
        jPlotOutputButtonactionPerformed (evt);
      }
    };
    jp5l1 = new JLabel ("Input variables");
    jp5.add (jp5l1);
    jp5.add (new JLabel (""));
    jp5.add (new JLabel (""));
    jp5.add (aRadioButton);
    plot_input.add (aRadioButton);
    jp5.add (bRadioButton);
    plot_input.add (bRadioButton);
    jp5.add (cRadioButton);
    plot_input.add (cRadioButton);
    jp5l2 = new JLabel ("Output variables");
    jp5.add (jp5l2);
    jp5.add (new JLabel (""));
    jp5.add (new JLabel (""));
    jp5.add (dRadioButton);
    plot_output.add (dRadioButton);
    jp5.add (eRadioButton);
    plot_output.add (eRadioButton);
    jp5.add (fRadioButton);
    plot_output.add (fRadioButton);
    //Add ActionListeners
    aRadioButton.addActionListener (PlotInputActionListener);
    bRadioButton.addActionListener (PlotInputActionListener);
    cRadioButton.addActionListener (PlotInputActionListener);
    dRadioButton.addActionListener (PlotOutputActionListener);
    eRadioButton.addActionListener (PlotOutputActionListener);
    fRadioButton.addActionListener (PlotOutputActionListener);
    jtp = new JTabbedPane();
    jtp.add ("Input Data", jp1);
    jtp.add ("Plot Data", jp5);
    jtp.add ("Output Control", jp3);
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weighty = 1.0;
    c.weightx = 1.0;
    add (jtp, c);
    jsjl1 = new JLabel ("Theta 2");
    jsjtf1 = new JTextField();
    jsjl2 = new JLabel ("Theta 3");
    jsjtf2 = new JTextField();
    jsjl3 = new JLabel ("S 1");
    jsjtf3 = new JTextField();
    jsjl4 = new JLabel ("Coupler X");
    jsjtf4 = new JTextField();
    jsjl5 = new JLabel ("Coupler Y");
    jsjtf5 = new JTextField();
    // The ToggleButton Settings for the Assembly Mode
    AssemblyMode = new JToggleButton ("Toggle");
    // A change listener fires on every model change, including arm and press, not only on
    // selection. The handler therefore reads the selected state each time instead of flipping a
    // value.
    AssemblyMode.addChangeListener (new javax.swing.event.ChangeListener()
    {
      public void stateChanged (javax.swing.event.ChangeEvent evt)
      {
        jToggleButtonStateChanged (evt);
      }
    });
    jp4 = new JPanel();
    jp4.setBorder (BorderFactory.createTitledBorder ("Slider Panel"));
    jp4.setLayout (new GridLayout (6, 2));
    jp4.add (jsjl1);
    jp4.add (jsjtf1);
    jp4.add (jsjl2);
    jp4.add (jsjtf2);
    jp4.add (jsjl3);
    jp4.add (jsjtf3);
    jp4.add (jsjl4);
    jp4.add (jsjtf4);
    jp4.add (jsjl5);
    jp4.add (jsjtf5);
    jp4.add (AssemblyMode);
    c.gridx = 0;
    c.gridy = 1;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weighty = 0.0;
    c.weightx = 0.0;
    add (jp4, c);
  }//Close Constructor
  //Jradiobutton actions..
  private void jPlotInputButtonactionPerformed (ActionEvent evt)
  {
    //Gain access to the radio button
    AbstractButton PlotInputButton = (AbstractButton) evt.getSource();
    PlotInputButton.setSelected (true);

    // The comparison uses the exact button text, so renaming a radio button label silently stops
    // it from setting the plot variable.
    if (PlotInputButton.getText().equals ("Theta 2"))
      spl.plot_input_var = 1;

    if (PlotInputButton.getText().equals ("Theta 3"))
      spl.plot_input_var = 2;

    if (PlotInputButton.getText().equals ("S 1"))
      spl.plot_input_var = 3;

    //Toggle to -1 for clear
    spl.jaifd2d.jCanvas.clear = -1;
  }

  private void jPlotOutputButtonactionPerformed (ActionEvent evt)
  {
    //Gain access to the radio button
    AbstractButton PlotOutputButton = (AbstractButton) evt.getSource();
    PlotOutputButton.setSelected (true);

    if (PlotOutputButton.getText().equals ("Theta 2"))
      spl.plot_output_var = 1;

    if (PlotOutputButton.getText().equals ("Theta 3"))
      spl.plot_output_var = 2;

    if (PlotOutputButton.getText().equals ("S 1"))
      spl.plot_output_var = 3;

    //Toggle to -1 for clear
    spl.jaifd2d.jCanvas.clear = -1;
  }

  //Switches the assembly mode between the two closures of the mechanism
  private void jToggleButtonStateChanged (ChangeEvent evt)
  {
    //Gain access to the ToggleButton
    AbstractButton abstractButton = (AbstractButton) evt.getSource();
    //Read the selection state of the button
    boolean selected = abstractButton.getModel().isSelected();

    // assembly_mode is the ±1 sign that picks which root of the closure equation is used. Selected
    // gives -1, which updateCanvas2D draws in red; unselected gives +1, drawn in blue.
    if (selected)
    {
      spl.assembly_mode = -1;
    }
    else
    {
      spl.assembly_mode = 1;
    }
  }

  public void actionPerformed (ActionEvent evt)
  {
  }

  /**
   * Runs for every change on any of the three sliders. A branch only runs while its own slider
   * reports getValueIsAdjusting, so the final event on release and any programmatic setValue
   * produce no solve. Each branch starts from the *_ini values of spl, so nothing carries over
   * between events except the slider values and the trace counter.
   */
  private void jSliderStateChanged (javax.swing.event.ChangeEvent evt)
  {
    //Initialize parameters using the master file
    double DH_S_1 = spl.DH_S_1_ini;
    double DH_S_2 = spl.DH_S_2_ini;
    double DH_S_3 = spl.DH_S_3_ini;
    double DH_S_4 = spl.DH_S_4_ini;
    double DH_S_5 = spl.DH_S_5_ini;
    double DH_THETA_1 = spl.DH_THETA_1_ini;
    double DH_THETA_2 = spl.DH_THETA_2_ini;
    double DH_THETA_3 = spl.DH_THETA_3_ini;
    double DH_THETA_4 = spl.DH_THETA_4_ini;
    double DH_THETA_5 = spl.DH_THETA_5_ini;
    double DH_ALPHA_1 = spl.DH_ALPHA_1_ini;
    double DH_ALPHA_2 = spl.DH_ALPHA_2_ini;
    double DH_ALPHA_3 = spl.DH_ALPHA_3_ini;
    double DH_ALPHA_4 = spl.DH_ALPHA_4_ini;
    double DH_ALPHA_5 = spl.DH_ALPHA_5_ini;
    double DH_L_1 = spl.DH_L_1_ini;
    double DH_L_2 = spl.DH_L_2_ini;
    double DH_L_3 = spl.DH_L_3_ini;
    double DH_L_4 = spl.DH_L_4_ini;
    double DH_L_5 = spl.DH_L_5_ini;
    //These actions are run while a slider is being dragged
    double slidervalue_3 = 0;
    double deltaslidervalue_3 = 0;
    double slidervalue_5 = 0;
    double deltaslidervalue_5 = 0;
    double slidervalue_8 = 0;
    double deltaslidervalue_8 = 0;

    //Theta_2 option on slider
    if (jp3js_theta_2.getValueIsAdjusting())
    {
      slidervalue_3 = jp3js_theta_2.getValue();
      deltaslidervalue_3 = slidervalue_3 - spl.slidervalue_3;
      spl.slidervalue_3 = slidervalue_3;
      double DH_THETA_2_temp = spl.slidervalue_3 * Math.PI / 180; //Sets theta 2 value by user
      //Theta 4 is fixed at 90 degrees
      DH_THETA_4 = Math.PI / 2.0;
      //Initialize values for the quadratic polynomial in S 5
      double A = -2.0 * DH_L_2 * Math.cos (DH_THETA_2_temp);
      double B = DH_L_2 * DH_L_2 + DH_L_4 * DH_L_4
                 - DH_L_3 * DH_L_3 - 2.0 * DH_L_2 * DH_L_4 * Math.sin (DH_THETA_2_temp);
      double D = A * A - 4.0 * B;

      // Only a positive discriminant is accepted. When D ≤ 0 the loop cannot close, and the slider
      // moves without the mechanism, the readout or the trace changing. A double root, where D ==
      // 0, is rejected as well.
      if (D > 0) //If THETA_2_temp is valid within the constraints of the mechanism
      {
        DH_THETA_2 = DH_THETA_2_temp;
        A = -2.0 * DH_L_2 * Math.cos (DH_THETA_2);
        B = DH_L_2 * DH_L_2 + DH_L_4 * DH_L_4
            - DH_L_3 * DH_L_3 - 2.0 * DH_L_2 * DH_L_4 * Math.sin (DH_THETA_2);
        D = A * A - 4.0 * B;
        //Get S 5
        DH_S_5 = ( -A + spl.assembly_mode * Math.sqrt (A * A - 4.0 * B)) / 2.0;
        DH_THETA_4 = Math.PI / 2.0;
        DH_ALPHA_4 = Math.PI / 2.0;
        // The absolute angle of link 3 is the direction from the end of link 2 to the end of link
        // 4, which sits at (S 5 + L4·cos θ4, L4·sin θ4).
        DH_THETA_3 = Math.atan2 (DH_L_4 * Math.sin (DH_THETA_4) - DH_L_2 * Math.sin (DH_THETA_2),
                                 DH_S_5 + DH_L_4 * Math.cos (DH_THETA_4) - DH_L_2 * Math.cos (DH_THETA_2));
        //convert these values to degrees before posting to the readout
        canvas2d_dh_theta_2 = (float) (DH_THETA_2 * 180 / Math.PI);
        canvas2d_dh_theta_3 = (float) (DH_THETA_3 * 180 / Math.PI);
        // This reverses the slider scaling in the S 1 branch. For example, S 5 = 4 with
        // link_length_2 + link_length_3 = 8 reads 50.
        canvas2d_dh_s_5 = (float) (DH_S_5 / (spl.link_length_2 + spl.link_length_3)) * 100;

        //Map negative angles into 0..360 for the readout
        if (DH_THETA_3 < 0)
          canvas2d_dh_theta_3 = 360 + canvas2d_dh_theta_3;
        //Transform THETA_4 to the Denavit-Hartenberg Notation
        DH_THETA_4 = -(Math.PI - (DH_THETA_4 - DH_THETA_3));
        //Direct kinematics correction
        DH_THETA_4 = -(Math.PI / 2 + DH_THETA_3);
        // From here on, theta 3 is relative to link 2, because the transforms are chained. The
        // readout values were captured before this change and stay absolute.
        DH_THETA_3 = DH_THETA_3 - DH_THETA_2; //Makes theta 3 relative to link 2

        // This subtracts a single turn, and only when the magnitude exceeds 2π. A value such as 5π
        // becomes 3π and is not brought fully into range.
        if (Math.abs (DH_THETA_3) > 2 * Math.PI)
          DH_THETA_3 = Math.signum (DH_THETA_3) * (Math.abs (DH_THETA_3) - 2 * Math.PI); //Sets a circuit breaker for theta 3

        //Set up the transforms for each link
        //Rz(theta_1) Z-axis Spin
        //Tz(S_1) Z-sliding
        //Tx(L_1) X-sliding
        //Rx(Alpha_1) X-axis twist
        //now set up transform for JOINT #1
        Transform3D T_S_Z_J_1 = new Transform3D();  //Z Sliding
        Transform3D R_THETA_Z_J_1 = new Transform3D();  //Z Spin
        Transform3D T_L_X_J_1 = new Transform3D();  //X sliding accounting for the length
        Transform3D R_ALPHA_X_J_1 = new Transform3D();  //Alpha twist angle
        //T-J-1 Master transform...
        Transform3D T_J_1 = new Transform3D();
        //trans is the temporary placeholder...
        Transform3D trans_DH_1 = new Transform3D();
        // Each joint transform is Rz(θ)·Tz(S)·Tx(L)·Rx(α). mul right-multiplies, so the order of
        // these calls is the Denavit-Hartenberg order, and swapping any two changes the pose.
        R_THETA_Z_J_1.rotZ (DH_THETA_1);
        trans_DH_1.mul (R_THETA_Z_J_1);
        T_S_Z_J_1.setTranslation (new Vector3d (0.0, 0.0, DH_S_1));
        trans_DH_1.mul (T_S_Z_J_1);
        T_L_X_J_1.setTranslation (new Vector3d (DH_L_1, 0.0, 0.0));
        trans_DH_1.mul (T_L_X_J_1);
        R_ALPHA_X_J_1.rotX (DH_ALPHA_1);
        trans_DH_1.mul (R_ALPHA_X_J_1);
        // T_J_1 starts as identity, so multiplying by the result is the same as setting it.
        T_J_1.mul (trans_DH_1);
        spl.G_1.setTransform (T_J_1);
        //now set up transform for JOINT #2
        Transform3D T_S_Z_J_2 = new Transform3D();  //Z Sliding
        Transform3D R_THETA_Z_J_2 = new Transform3D();  //Z Spin
        Transform3D T_L_X_J_2 = new Transform3D();  //X sliding accounting for the length
        Transform3D R_ALPHA_X_J_2 = new Transform3D();  //Alpha twist angle
        //T-J-2 Master transform...
        Transform3D T_J_2 = new Transform3D();
        //trans is the temporary placeholder...
        Transform3D trans_DH_2 = new Transform3D();
        R_THETA_Z_J_2.rotZ (DH_THETA_2);
        trans_DH_2.mul (R_THETA_Z_J_2);
        T_S_Z_J_2.setTranslation (new Vector3d (0.0, 0.0, DH_S_2));
        trans_DH_2.mul (T_S_Z_J_2);
        T_L_X_J_2.setTranslation (new Vector3d (DH_L_2, 0.0, 0.0));
        trans_DH_2.mul (T_L_X_J_2);
        R_ALPHA_X_J_2.rotX (DH_ALPHA_2);
        trans_DH_2.mul (R_ALPHA_X_J_2);
        T_J_2.set (trans_DH_2);
        spl.G_2.setTransform (T_J_2);
        //now set up transform for JOINT #3
        Transform3D T_S_Z_J_3 = new Transform3D();  //Z Sliding
        Transform3D R_THETA_Z_J_3 = new Transform3D();  //Z Spin
        Transform3D T_L_X_J_3 = new Transform3D();  //X sliding accounting for the length
        Transform3D R_ALPHA_X_J_3 = new Transform3D();  //Alpha twist angle
        //T-J-3 Master transform...
        Transform3D T_J_3 = new Transform3D();
        //trans is the temporary placeholder...
        Transform3D trans_DH_3 = new Transform3D();
        R_THETA_Z_J_3.rotZ (DH_THETA_3);
        trans_DH_3.mul (R_THETA_Z_J_3);
        T_S_Z_J_3.setTranslation (new Vector3d (0.0, 0.0, DH_S_3));
        trans_DH_3.mul (T_S_Z_J_3);
        T_L_X_J_3.setTranslation (new Vector3d (DH_L_3, 0.0, 0.0));
        trans_DH_3.mul (T_L_X_J_3);
        R_ALPHA_X_J_3.rotX (DH_ALPHA_3);
        trans_DH_3.mul (R_ALPHA_X_J_3);
        T_J_3.set (trans_DH_3);
        spl.G_3.setTransform (T_J_3);
        //now set up transform for JOINT #4
        Transform3D T_S_Z_J_4 = new Transform3D();  //Z Sliding
        Transform3D R_THETA_Z_J_4 = new Transform3D();  //Z Spin
        Transform3D T_L_X_J_4 = new Transform3D();  //X sliding accounting for the length
        Transform3D R_ALPHA_X_J_4 = new Transform3D();  //Alpha twist angle
        //T-J-4 Master transform...
        Transform3D T_J_4 = new Transform3D();
        //trans is the temporary placeholder...
        Transform3D trans_DH_4 = new Transform3D();
        R_THETA_Z_J_4.rotZ (DH_THETA_4);
        trans_DH_4.mul (R_THETA_Z_J_4);
        T_S_Z_J_4.setTranslation (new Vector3d (0.0, 0.0, DH_S_4));
        trans_DH_4.mul (T_S_Z_J_4);
        T_L_X_J_4.setTranslation (new Vector3d (DH_L_4, 0.0, 0.0));
        trans_DH_4.mul (T_L_X_J_4);
        R_ALPHA_X_J_4.rotX (DH_ALPHA_4);
        trans_DH_4.mul (R_ALPHA_X_J_4);
        T_J_4.set (trans_DH_4);
        spl.G_4.setTransform (T_J_4);
        //now set up transform for JOINT #5
        Transform3D T_S_Z_J_5 = new Transform3D();  //Z Sliding
        Transform3D R_THETA_Z_J_5 = new Transform3D();  //Z Spin
        Transform3D T_L_X_J_5 = new Transform3D();  //X sliding accounting for the length
        Transform3D R_ALPHA_X_J_5 = new Transform3D();  //Alpha twist angle
        //T-J-5 Master transform...
        Transform3D T_J_5 = new Transform3D();
        //trans is the temporary placeholder...
        Transform3D trans_DH_5 = new Transform3D();
        R_THETA_Z_J_5.rotZ (DH_THETA_5);
        trans_DH_5.mul (R_THETA_Z_J_5);
        T_S_Z_J_5.setTranslation (new Vector3d (0.0, 0.0, DH_S_5));
        trans_DH_5.mul (T_S_Z_J_5);
        T_L_X_J_5.setTranslation (new Vector3d (DH_L_5, 0.0, 0.0));
        trans_DH_5.mul (T_L_X_J_5);
        R_ALPHA_X_J_5.rotX (DH_ALPHA_5);
        trans_DH_5.mul (R_ALPHA_X_J_5);
        T_J_5.set (trans_DH_5);
        spl.G_5.setTransform (T_J_5);
        //Coupler point in the frame of link 3
        Point3f CouplerPoint = new Point3f (-spl.link_length_3 + (float) (spl.coupler_length * Math.cos (spl.coupler_angle)),
                                            (float) (spl.coupler_length * Math.sin (spl.coupler_angle)),
                                            4.0f * spl.link_radius_3);

        //Compose the link transforms to get the global coordinates of the coupler point
        Transform3D G1G2G3 = new Transform3D();
        G1G2G3.set (T_J_1);
        G1G2G3.mul (T_J_2);
        G1G2G3.mul (T_J_3);
        G1G2G3.transform (CouplerPoint);
        // The trace index is trace_point_number - 1, so trace_point_number must stay at least 1.
        // Update resets it to 1.
        spl.coupler_trace.setCoordinate (spl.trace_point_number - 1, CouplerPoint);
        spl.coupler_trace.setColor (spl.trace_point_number - 1, new Color3f (randomcolor1, randomcolor2, randomcolor3));
        spl.trace_point_number = spl.trace_point_number + 1;

        //Cap the number of points traced by the coupler
        if (spl.trace_point_number > 1000)
          spl.trace_point_number = 1000;

        jsjtf1.setText (String.valueOf (canvas2d_dh_theta_2));
        jsjtf2.setText (String.valueOf (canvas2d_dh_theta_3));
        jsjtf3.setText (String.valueOf (canvas2d_dh_s_5));
        jsjtf4.setText (String.valueOf (CouplerPoint.getX()));
        jsjtf5.setText (String.valueOf (CouplerPoint.getY()));
      }
    }

    //Theta 3 option on slider
    if (jp3js_theta_3.getValueIsAdjusting())
    {
      slidervalue_5 = jp3js_theta_3.getValue();
      deltaslidervalue_5 = slidervalue_5 - spl.slidervalue_5;
      spl.slidervalue_5 = slidervalue_5;
      double DH_THETA_3_temp = spl.slidervalue_5 * Math.PI / 180; //Sets theta 3 value by user
      //Theta 4 is fixed at 90 degrees
      DH_THETA_4 = Math.PI / 2.0;
      //Initialize values for the quadratic polynomial in S 5
      double A = -2.0 * DH_L_3 * Math.cos (DH_THETA_3_temp);
      double B = DH_L_3 * DH_L_3 + DH_L_4 * DH_L_4
                 - DH_L_2 * DH_L_2 - 2.0 * DH_L_3 * DH_L_4 * Math.sin (DH_THETA_3_temp);
      double D = A * A - 4.0 * B;

      if (D > 0) //If THETA_3_temp is valid within the constraints of the mechanism
      {
        DH_THETA_3 = DH_THETA_3_temp;
        A = -2.0 * DH_L_3 * Math.cos (DH_THETA_3);
        B = DH_L_3 * DH_L_3 + DH_L_4 * DH_L_4
            - DH_L_2 * DH_L_2 - 2.0 * DH_L_3 * DH_L_4 * Math.sin (DH_THETA_3);
        D = A * A - 4.0 * B;
        //Get S 5
        DH_S_5 = ( -A + spl.assembly_mode * Math.sqrt (A * A - 4.0 * B)) / 2.0;
        DH_ALPHA_4 = Math.PI / 2.0;
        // Theta 2 is found from the theta 3 side with the same construction as above. Theta 4
        // still holds π/2 from the assignment above.
        DH_THETA_2 = Math.atan2 (DH_L_4 * Math.sin (DH_THETA_4) - DH_L_3 * Math.sin (DH_THETA_3),
                                 DH_S_5 + DH_L_4 * Math.cos (DH_THETA_4) - DH_L_3 * Math.cos (DH_THETA_3));
        //convert these values to degrees before posting to the readout
        canvas2d_dh_theta_2 = (float) (DH_THETA_2 * 180 / Math.PI);
        canvas2d_dh_theta_3 = (float) (DH_THETA_3 * 180 / Math.PI);
        canvas2d_dh_s_5 = (float) (DH_S_5 / (spl.link_length_2 + spl.link_length_3)) * 100;

        //Map negative angles into 0..360 for the readout
        if (DH_THETA_2 < 0)
          canvas2d_dh_theta_2 = 360 + canvas2d_dh_theta_2;
        //Transform THETA_4 to the Denavit-Hartenberg Notation
        DH_THETA_4 = -(Math.PI - (DH_THETA_4 - DH_THETA_3));
        // Theta 3 is made relative to the freshly solved theta 2 before the transforms are built.
        DH_THETA_3 = DH_THETA_3 - DH_THETA_2; //Makes theta 3 relative to link 2

        if (Math.abs (DH_THETA_2) > 2 * Math.PI)
          DH_THETA_2 = Math.signum (DH_THETA_2) * (Math.abs (DH_THETA_2) - 2 * Math.PI); //Sets a circuit breaker for theta 2

        //Set up the transforms for each link
        //Rz(theta_1) Z-axis Spin
        //Tz(S_1) Z-sliding
        //Tx(L_1) X-sliding
        //Rx(Alpha_1) X-axis twist
        //now set up transform for JOINT #1
        Transform3D T_S_Z_J_1 = new Transform3D();  //Z Sliding
        Transform3D R_THETA_Z_J_1 = new Transform3D();  //Z Spin
        Transform3D T_L_X_J_1 = new Transform3D();  //X sliding accounting for the length
        Transform3D R_ALPHA_X_J_1 = new Transform3D();  //Alpha twist angle
        //T-J-1 Master transform...
        Transform3D T_J_1 = new Transform3D();
        //trans is the temporary placeholder...
        Transform3D trans_DH_1 = new Transform3D();
        R_THETA_Z_J_1.rotZ (DH_THETA_1);
        trans_DH_1.mul (R_THETA_Z_J_1);
        T_S_Z_J_1.setTranslation (new Vector3d (0.0, 0.0, DH_S_1));
        trans_DH_1.mul (T_S_Z_J_1);
        T_L_X_J_1.setTranslation (new Vector3d (DH_L_1, 0.0, 0.0));
        trans_DH_1.mul (T_L_X_J_1);
        R_ALPHA_X_J_1.rotX (DH_ALPHA_1);
        trans_DH_1.mul (R_ALPHA_X_J_1);
        T_J_1.mul (trans_DH_1);
        spl.G_1.setTransform (T_J_1);
        //now set up transform for JOINT #2
        Transform3D T_S_Z_J_2 = new Transform3D();  //Z Sliding
        Transform3D R_THETA_Z_J_2 = new Transform3D();  //Z Spin
        Transform3D T_L_X_J_2 = new Transform3D();  //X sliding accounting for the length
        Transform3D R_ALPHA_X_J_2 = new Transform3D();  //Alpha twist angle
        //T-J-2 Master transform...
        Transform3D T_J_2 = new Transform3D();
        //trans is the temporary placeholder...
        Transform3D trans_DH_2 = new Transform3D();
        R_THETA_Z_J_2.rotZ (DH_THETA_2);
        trans_DH_2.mul (R_THETA_Z_J_2);
        T_S_Z_J_2.setTranslation (new Vector3d (0.0, 0.0, DH_S_2));
        trans_DH_2.mul (T_S_Z_J_2);
        T_L_X_J_2.setTranslation (new Vector3d (DH_L_2, 0.0, 0.0));
        trans_DH_2.mul (T_L_X_J_2);
        R_ALPHA_X_J_2.rotX (DH_ALPHA_2);
        trans_DH_2.mul (R_ALPHA_X_J_2);
        T_J_2.set (trans_DH_2);
        spl.G_2.setTransform (T_J_2);
        //now set up transform for JOINT #3
        Transform3D T_S_Z_J_3 = new Transform3D();  //Z Sliding
        Transform3D R_THETA_Z_J_3 = new Transform3D();  //Z Spin
        Transform3D T_L_X_J_3 = new Transform3D();  //X sliding accounting for the length
        Transform3D R_ALPHA_X_J_3 = new Transform3D();  //Alpha twist angle
        //T-J-3 Master transform...
        Transform3D T_J_3 = new Transform3D();
        //trans is the temporary placeholder...
        Transform3D trans_DH_3 = new Transform3D();
        R_THETA_Z_J_3.rotZ (DH_THETA_3);
        trans_DH_3.mul (R_THETA_Z_J_3);
        T_S_Z_J_3.setTranslation (new Vector3d (0.0, 0.0, DH_S_3));
        trans_DH_3.mul (T_S_Z_J_3);
        T_L_X_J_3.setTranslation (new Vector3d (DH_L_3, 0.0, 0.0));
        trans_DH_3.mul (T_L_X_J_3);
        R_ALPHA_X_J_3.rotX (DH_ALPHA_3);
        trans_DH_3.mul (R_ALPHA_X_J_3);
        T_J_3.set (trans_DH_3);
        spl.G_3.setTransform (T_J_3);
        //now set up transform for JOINT #4
        Transform3D T_S_Z_J_4 = new Transform3D();  //Z Sliding
        Transform3D R_THETA_Z_J_4 = new Transform3D();  //Z Spin
        Transform3D T_L_X_J_4 = new Transform3D();  //X sliding accounting for the length
        Transform3D R_ALPHA_X_J_4 = new Transform3D();  //Alpha twist angle
        //T-J-4 Master transform...
        Transform3D T_J_4 = new Transform3D();
        //trans is the temporary placeholder...
        Transform3D trans_DH_4 = new Transform3D();
        R_THETA_Z_J_4.rotZ (DH_THETA_4);
        trans_DH_4.mul (R_THETA_Z_J_4);
        T_S_Z_J_4.setTranslation (new Vector3d (0.0, 0.0, DH_S_4));
        trans_DH_4.mul (T_S_Z_J_4);
        T_L_X_J_4.setTranslation (new Vector3d (DH_L_4, 0.0, 0.0));
        trans_DH_4.mul (T_L_X_J_4);
        R_ALPHA_X_J_4.rotX (DH_ALPHA_4);
        trans_DH_4.mul (R_ALPHA_X_J_4);
        T_J_4.set (trans_DH_4);
        spl.G_4.setTransform (T_J_4);
        //now set up transform for JOINT #5
        Transform3D T_S_Z_J_5 = new Transform3D();  //Z Sliding
        Transform3D R_THETA_Z_J_5 = new Transform3D();  //Z Spin
        Transform3D T_L_X_J_5 = new Transform3D();  //X sliding accounting for the length
        Transform3D R_ALPHA_X_J_5 = new Transform3D();  //Alpha twist angle
        //T-J-5 Master transform...
        Transform3D T_J_5 = new Transform3D();
        //trans is the temporary placeholder...
        Transform3D trans_DH_5 = new Transform3D();
        R_THETA_Z_J_5.rotZ (DH_THETA_5);
        trans_DH_5.mul (R_THETA_Z_J_5);
        T_S_Z_J_5.setTranslation (new Vector3d (0.0, 0.0, DH_S_5));
        trans_DH_5.mul (T_S_Z_J_5);
        T_L_X_J_5.setTranslation (new Vector3d (DH_L_5, 0.0, 0.0));
        trans_DH_5.mul (T_L_X_J_5);
        R_ALPHA_X_J_5.rotX (DH_ALPHA_5);
        trans_DH_5.mul (R_ALPHA_X_J_5);
        T_J_5.set (trans_DH_5);
        spl.G_5.setTransform (T_J_5);
        //Coupler point in the frame of link 3
        Point3f CouplerPoint = new Point3f (-spl.link_length_3 + (float) (spl.coupler_length * Math.cos (spl.coupler_angle)),
                                            (float) (spl.coupler_length * Math.sin (spl.coupler_angle)),
                                            4.0f * spl.link_radius_3);

        //Use only the first 3 transforms to compute the global coordinates of the coupler point
        Transform3D G1G2G3 = new Transform3D();
        G1G2G3.set (T_J_1);
        G1G2G3.mul (T_J_2);
        G1G2G3.mul (T_J_3);
        G1G2G3.transform (CouplerPoint);
        spl.coupler_trace.setCoordinate (spl.trace_point_number - 1, CouplerPoint);
        spl.coupler_trace.setColor (spl.trace_point_number - 1, new Color3f (randomcolor1, randomcolor2, randomcolor3));
        spl.trace_point_number = spl.trace_point_number + 1;

        //Cap the number of points traced by the coupler
        if (spl.trace_point_number > 1000)
          spl.trace_point_number = 1000;

        jsjtf1.setText (String.valueOf (canvas2d_dh_theta_2));
        jsjtf2.setText (String.valueOf (canvas2d_dh_theta_3));
        jsjtf3.setText (String.valueOf (canvas2d_dh_s_5));
        jsjtf4.setText (String.valueOf (CouplerPoint.getX()));
        jsjtf5.setText (String.valueOf (CouplerPoint.getY()));
      }
    }

    //S_1 option on slider
    if (jp3js_s_1.getValueIsAdjusting())
    {
      slidervalue_8 = jp3js_s_1.getValue();
      deltaslidervalue_8 = slidervalue_8 - spl.slidervalue_8;
      spl.slidervalue_8 = slidervalue_8;
      // Converts the percentage back to a length. For example, 50 with link_length_2 +
      // link_length_3 = 8 gives 4.0.
      double DH_S_5_temp = spl.slidervalue_8 * (spl.link_length_2 + spl.link_length_3) / (100);
      //Theta 4 is fixed at 90 degrees
      DH_THETA_4 = Math.PI / 2.0;
      //Initialize the coefficients for theta 2
      double A = 2.0 * DH_L_2 * DH_S_5_temp;
      double B = 2.0 * DH_L_2 * DH_L_4 * Math.sin (DH_THETA_4);
      double C = (DH_S_5_temp) * (DH_S_5_temp) + DH_L_2 * DH_L_2 + DH_L_4 * DH_L_4 - DH_L_3 * DH_L_3;
      double D = B * B - C * C + A * A;

      if (D > 0) //If S_5_temp is valid within the constraints of the mechanism
      {
        DH_S_5 = DH_S_5_temp;
        //Initialize the coefficients for theta 2
        A = 2.0 * DH_L_2 * DH_S_5;
        B = 2.0 * DH_L_2 * DH_L_4;
        // The sign of C is flipped here, but D squares C and so is unchanged.
        C = -((DH_S_5) * (DH_S_5) + DH_L_2 * DH_L_2 + DH_L_4 * DH_L_4 - DH_L_3 * DH_L_3);
        D = B * B - C * C + A * A;
        //Get Theta 2 and Theta 3
        DH_THETA_2 = 2 * Math.atan2 ( -B + spl.assembly_mode * Math.sqrt (D), C - A);
        DH_THETA_3 = Math.atan2 (DH_L_4 * Math.sin (DH_THETA_4) - DH_L_2 * Math.sin (DH_THETA_2),
                                 DH_S_5 + DH_L_4 * Math.cos (DH_THETA_4) - DH_L_2 * Math.cos (DH_THETA_2));

        //convert these values to degrees before posting to the readout
        canvas2d_dh_theta_2 = (float) (DH_THETA_2 * 180 / Math.PI);
        canvas2d_dh_theta_3 = (float) (DH_THETA_3 * 180 / Math.PI);
        canvas2d_dh_s_5 = (float) (DH_S_5 / (spl.link_length_2 + spl.link_length_3)) * 100;

        //Map negative angles into 0..360 for the readout
        if (DH_THETA_2 < 0)
        {
          canvas2d_dh_theta_2 = 360 + canvas2d_dh_theta_2;
        }

        if (DH_THETA_3 < 0)
          canvas2d_dh_theta_3 = 360 + canvas2d_dh_theta_3;

        //Reset DH_THETA_4 and DH_ALPHA_4 to 90 degrees
        DH_THETA_4 = Math.PI / 2.0;
        DH_ALPHA_4 = Math.PI / 2.0;

        //Transform THETA_4 to the Denavit-Hartenberg Notation
        DH_THETA_4 = -(Math.PI - (DH_THETA_4 - DH_THETA_3));
        DH_THETA_3 = DH_THETA_3 - DH_THETA_2; //Makes theta 3 relative to link 2

        //Sets a circuit breaker for theta 2
        if (Math.abs (DH_THETA_2) > 2 * Math.PI)
          DH_THETA_2 = Math.signum (DH_THETA_2) * (Math.abs (DH_THETA_2) - 2 * Math.PI);

        if (Math.abs (DH_THETA_3) > 2 * Math.PI)
          DH_THETA_3 = Math.signum (DH_THETA_3) * (Math.abs (DH_THETA_3) - 2 * Math.PI); //Sets a circuit breaker for theta 3

        //Set up the transforms for each link
        //Rz(theta_1) Z-axis Spin
        //Tz(S_1) Z-sliding
        //Tx(L_1) X-sliding
        //Rx(Alpha_1) X-axis twist
        //now set up transform for JOINT #1
        Transform3D T_S_Z_J_1 = new Transform3D();  //Z Sliding
        Transform3D R_THETA_Z_J_1 = new Transform3D();  //Z Spin
        Transform3D T_L_X_J_1 = new Transform3D();  //X sliding accounting for the length
        Transform3D R_ALPHA_X_J_1 = new Transform3D();  //Alpha twist angle
        //T-J-1 Master transform...
        Transform3D T_J_1 = new Transform3D();
        //trans is the temporary placeholder...
        Transform3D trans_DH_1 = new Transform3D();
        R_THETA_Z_J_1.rotZ (DH_THETA_1);
        trans_DH_1.mul (R_THETA_Z_J_1);
        T_S_Z_J_1.setTranslation (new Vector3d (0.0, 0.0, DH_S_1));
        trans_DH_1.mul (T_S_Z_J_1);
        T_L_X_J_1.setTranslation (new Vector3d (DH_L_1, 0.0, 0.0));
        trans_DH_1.mul (T_L_X_J_1);
        R_ALPHA_X_J_1.rotX (DH_ALPHA_1);
        trans_DH_1.mul (R_ALPHA_X_J_1);
        T_J_1.mul (trans_DH_1);
        spl.G_1.setTransform (T_J_1);
        //now set up transform for JOINT #2
        Transform3D T_S_Z_J_2 = new Transform3D();  //Z Sliding
        Transform3D R_THETA_Z_J_2 = new Transform3D();  //Z Spin
        Transform3D T_L_X_J_2 = new Transform3D();  //X sliding accounting for the length
        Transform3D R_ALPHA_X_J_2 = new Transform3D();  //Alpha twist angle
        //T-J-2 Master transform...
        Transform3D T_J_2 = new Transform3D();
        //trans is the temporary placeholder...
        Transform3D trans_DH_2 = new Transform3D();
        R_THETA_Z_J_2.rotZ (DH_THETA_2);
        trans_DH_2.mul (R_THETA_Z_J_2);
        T_S_Z_J_2.setTranslation (new Vector3d (0.0, 0.0, DH_S_2));
        trans_DH_2.mul (T_S_Z_J_2);
        T_L_X_J_2.setTranslation (new Vector3d (DH_L_2, 0.0, 0.0));
        trans_DH_2.mul (T_L_X_J_2);
        R_ALPHA_X_J_2.rotX (DH_ALPHA_2);
        trans_DH_2.mul (R_ALPHA_X_J_2);
        T_J_2.set (trans_DH_2);
        spl.G_2.setTransform (T_J_2);
        //now set up transform for JOINT #3
        Transform3D T_S_Z_J_3 = new Transform3D();  //Z Sliding
        Transform3D R_THETA_Z_J_3 = new Transform3D();  //Z Spin
        Transform3D T_L_X_J_3 = new Transform3D();  //X sliding accounting for the length
        Transform3D R_ALPHA_X_J_3 = new Transform3D();  //Alpha twist angle
        //T-J-3 Master transform...
        Transform3D T_J_3 = new Transform3D();
        //trans is the temporary placeholder...
        Transform3D trans_DH_3 = new Transform3D();
        R_THETA_Z_J_3.rotZ (DH_THETA_3);
        trans_DH_3.mul (R_THETA_Z_J_3);
        T_S_Z_J_3.setTranslation (new Vector3d (0.0, 0.0, DH_S_3));
        trans_DH_3.mul (T_S_Z_J_3);
        T_L_X_J_3.setTranslation (new Vector3d (DH_L_3, 0.0, 0.0));
        trans_DH_3.mul (T_L_X_J_3);
        R_ALPHA_X_J_3.rotX (DH_ALPHA_3);
        trans_DH_3.mul (R_ALPHA_X_J_3);
        T_J_3.set (trans_DH_3);
        spl.G_3.setTransform (T_J_3);
        //now set up transform for JOINT #4
        Transform3D T_S_Z_J_4 = new Transform3D();  //Z Sliding
        Transform3D R_THETA_Z_J_4 = new Transform3D();  //Z Spin
        Transform3D T_L_X_J_4 = new Transform3D();  //X sliding accounting for the length
        Transform3D R_ALPHA_X_J_4 = new Transform3D();  //Alpha twist angle
        //T-J-4 Master transform...
        Transform3D T_J_4 = new Transform3D();
        //trans is the temporary placeholder...
        Transform3D trans_DH_4 = new Transform3D();
        R_THETA_Z_J_4.rotZ (DH_THETA_4);
        trans_DH_4.mul (R_THETA_Z_J_4);
        T_S_Z_J_4.setTranslation (new Vector3d (0.0, 0.0, DH_S_4));
        trans_DH_4.mul (T_S_Z_J_4);
        T_L_X_J_4.setTranslation (new Vector3d (DH_L_4, 0.0, 0.0));
        trans_DH_4.mul (T_L_X_J_4);
        R_ALPHA_X_J_4.rotX (DH_ALPHA_4);
        trans_DH_4.mul (R_ALPHA_X_J_4);
        T_J_4.set (trans_DH_4);
        spl.G_4.setTransform (T_J_4);
        //now set up transform for JOINT #5
        Transform3D T_S_Z_J_5 = new Transform3D();  //Z Sliding
        Transform3D R_THETA_Z_J_5 = new Transform3D();  //Z Spin
        Transform3D T_L_X_J_5 = new Transform3D();  //X sliding accounting for the length
        Transform3D R_ALPHA_X_J_5 = new Transform3D();  //Alpha twist angle
        //T-J-5 Master transform...
        Transform3D T_J_5 = new Transform3D();
        //trans is the temporary placeholder...
        Transform3D trans_DH_5 = new Transform3D();
        R_THETA_Z_J_5.rotZ (DH_THETA_5);
        trans_DH_5.mul (R_THETA_Z_J_5);
        T_S_Z_J_5.setTranslation (new Vector3d (0.0, 0.0, DH_S_5));
        trans_DH_5.mul (T_S_Z_J_5);
        T_L_X_J_5.setTranslation (new Vector3d (DH_L_5, 0.0, 0.0));
        trans_DH_5.mul (T_L_X_J_5);
        R_ALPHA_X_J_5.rotX (DH_ALPHA_5);
        trans_DH_5.mul (R_ALPHA_X_J_5);
        T_J_5.set (trans_DH_5);
        spl.G_5.setTransform (T_J_5);
        //Coupler point in the frame of link 3
        Point3f CouplerPoint = new Point3f (-spl.link_length_3 + (float) (spl.coupler_length * Math.cos (spl.coupler_angle)),
                                            (float) (spl.coupler_length * Math.sin (spl.coupler_angle)),
                                            4.0f * spl.link_radius_3);

        //Use only the first 3 transforms to compute the global coordinates of the coupler point
        Transform3D G1G2G3 = new Transform3D();
        G1G2G3.set (T_J_1);
        G1G2G3.mul (T_J_2);
        G1G2G3.mul (T_J_3);
        G1G2G3.transform (CouplerPoint);
        spl.coupler_trace.setCoordinate (spl.trace_point_number - 1, CouplerPoint);
        spl.coupler_trace.setColor (spl.trace_point_number - 1, new Color3f (randomcolor1, randomcolor2, randomcolor3));
        spl.trace_point_number = spl.trace_point_number + 1;

        //Cap the number of points traced by the coupler
        if (spl.trace_point_number > 1000)
          spl.trace_point_number = 1000;

        jsjtf1.setText (String.valueOf (canvas2d_dh_theta_2));
        jsjtf2.setText (String.valueOf (canvas2d_dh_theta_3));
        jsjtf3.setText (String.valueOf (canvas2d_dh_s_5));
        jsjtf4.setText (String.valueOf (CouplerPoint.getX()));
        jsjtf5.setText (String.valueOf (CouplerPoint.getY()));
      }
    }

    //Force internal canvas to update
    spl.jaifd2d.jCanvas.repaint();
  }//Close method

  /*
  Draws the current plot point on the 2D canvas
   */
  public void updateCanvas2D (Graphics2D g2)
  {
    // When assembly_mode is 0, neither colour is set and the previous colour of the Graphics2D is
    // kept.
    if (spl.assembly_mode > 0)
    {
      g2.setColor (Color.BLUE);
    }

    if (spl.assembly_mode < 0)
    {
      g2.setColor (Color.RED);
    }

    //Construct THETA 2 vs THETA 2 Plot
    if (spl.plot_input_var == 1 && spl.plot_output_var == 1)
    {
      // Degrees are halved, so 0..360 maps to 0..180 pixels. For example, theta 2 = 270 draws at x
      // = 135 - 2 = 133.
      Ellipse2D.Double circle
          = new Ellipse2D.Double ( canvas2d_dh_theta_2 * 180 / 360 - 2,
                                   canvas2d_dh_theta_2 * 180 / 360 - 2, 4, 4);
      g2.fill (circle);
    }

    //Construct THETA 2 vs THETA 3 Plot
    if (spl.plot_input_var == 1 && spl.plot_output_var == 2)
    {
      Ellipse2D.Double circle
          = new Ellipse2D.Double ( canvas2d_dh_theta_2 * 180 / 360 - 2,
                                   canvas2d_dh_theta_3 * 180 / 360 - 2, 4, 4);
      g2.fill (circle);
    }

    //Construct THETA 2 vs S 5 Plot
    if (spl.plot_input_var == 1 && spl.plot_output_var == 3)
    {
      // The percentage is scaled by 1.8, so 100 maps to 180 pixels to match the angle axis. A
      // negative slide falls off the left or top edge.
      Ellipse2D.Double circle
          = new Ellipse2D.Double ( canvas2d_dh_theta_2 * 180 / 360 - 2,
                                   canvas2d_dh_s_5 * 180 / 100 - 2, 4, 4);
      g2.fill (circle);
    }

    //Construct THETA 3 vs THETA 2 Plot
    if (spl.plot_input_var == 2 && spl.plot_output_var == 1)
    {
      // Halving here gives the same 0..180 span as the 180/360 factor used for theta 2.
      Ellipse2D.Double circle
          = new Ellipse2D.Double ( canvas2d_dh_theta_3 / 2 - 2,
                                   canvas2d_dh_theta_2 / 2 - 2, 4, 4);
      g2.fill (circle);
    }

    //Construct THETA 3 vs THETA 3 Plot
    if (spl.plot_input_var == 2 && spl.plot_output_var == 2)
    {
      Ellipse2D.Double circle
          = new Ellipse2D.Double ( canvas2d_dh_theta_3 / 2 - 2,
                                   canvas2d_dh_theta_3 / 2 - 2, 4, 4);
      g2.fill (circle);
    }

    //Construct THETA 3 vs S 5 Plot
    if (spl.plot_input_var == 2 && spl.plot_output_var == 3)
    {
      Ellipse2D.Double circle
          = new Ellipse2D.Double ( canvas2d_dh_theta_3 / 2 - 2,
                                   canvas2d_dh_s_5 * 180 / 100 - 2, 4, 4);
      g2.fill (circle);
    }

    //Construct S 5 vs THETA 2 Plot
    if (spl.plot_input_var == 3 && spl.plot_output_var == 1)
    {
      Ellipse2D.Double circle
          = new Ellipse2D.Double ( canvas2d_dh_s_5 * 180 / 100 - 2,
                                   canvas2d_dh_theta_2 / 2 - 2, 4, 4);
      g2.fill (circle);
    }

    //Construct S 5 vs THETA 3 Plot
    if (spl.plot_input_var == 3 && spl.plot_output_var == 2)
    {
      Ellipse2D.Double circle
          = new Ellipse2D.Double ( canvas2d_dh_s_5 * 180 / 100 - 2,
                                   canvas2d_dh_theta_3 / 2 - 2, 4, 4);
      g2.fill (circle);
    }

    //Construct S 5 vs S 5 Plot
    if (spl.plot_input_var == 3 && spl.plot_output_var == 3)
    {
      Ellipse2D.Double circle
          = new Ellipse2D.Double ( canvas2d_dh_s_5 * 180 / 100 - 2,
                                   canvas2d_dh_s_5 * 180 / 100 - 2, 4, 4);
      g2.fill (circle);
    }

    canvas2d_dh_s_5 = 0;
    canvas2d_dh_theta_3 = 0;
    canvas2d_dh_theta_2 = 0;
  }

  //An event that mandates the removal of the normal scene in favor of the new scene variables
  private void jButton1MouseClicked (MouseEvent evt)
  {
    // Every field must read as a number before any is taken, so an empty or non-numeric field
    // leaves the mechanism as it was.
    try
    {
      for (JTextField field : new JTextField[] {jp1t2, jp1t3, jp1t4, jp1t5, jp1t6})
        new Double (field.getText().trim());
    }
    catch (NumberFormatException e)
    {
      return;
    }
    spl.link_length_2 = Math.abs (new Float (jp1t2.getText().trim()).floatValue());
    spl.link_length_3 = Math.abs (new Float (jp1t3.getText().trim()).floatValue());
    spl.link_length_4 = Math.abs (new Float (jp1t4.getText().trim()).floatValue());
    spl.coupler_length = Math.abs (new Float (jp1t5.getText().trim()).floatValue());
    spl.coupler_angle = new Double (jp1t6.getText().trim()).doubleValue()
                        * Math.PI / 180;

    // Each Update gets a fresh random trace colour, so successive link sets can be told apart in
    // the 3D view.
    Random newcolour = new Random();
    randomcolor1 = newcolour.nextFloat();
    randomcolor2 = newcolour.nextFloat();
    randomcolor3 = newcolour.nextFloat();
    //Sets your point number counter back to One...
    spl.trace_point_number = 1;
    //remove the old scene
    spl.scene0.removeChild (spl.scene);
    //setup the morph
    spl.coupler_trace.setCapability (PointArray.ALLOW_COORDINATE_WRITE);
    spl.coupler_trace.setCapability (PointArray.ALLOW_COLOR_WRITE);
    spl.scene = spl.createSceneGraph();
    spl.scene0.addChild (spl.scene);
    // This clears the 2D plot, because points from the old link lengths no longer belong to the
    // mechanism.
    spl.jaifd2d.jCanvas.clear = -1;
  }

} //Close the public RRRP_internal_frame Class
