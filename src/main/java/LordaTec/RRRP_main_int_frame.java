/*
 * Builds and shows a Java 3D model of a jointed linkage. createSceneGraph turns four
 * Denavit–Hartenberg values per joint into one transform: turn about z, shift along z, shift along
 * x, turn about x. It stores each transform in A_J_1 to A_J_5 and gives it to G_1 to G_5, which
 * are nested, so changing one joint's transform carries every later link with it. Each link's
 * shapes sit under its own group at z offsets of a few link radii, so the links stack in layers;
 * link 3 also carries a triangular coupler, and a point array for a traced path hangs under G_1.
 * init lays out the menu bar, two internal frames and the canvas, then builds the scene and makes
 * it live, so every capability must already be set by then.
 */
package LordaTec;

import com.sun.j3d.utils.behaviors.keyboard.KeyNavigatorBehavior;
import com.sun.j3d.utils.behaviors.mouse.MouseRotate;
import com.sun.j3d.utils.behaviors.mouse.MouseTranslate;
import com.sun.j3d.utils.behaviors.mouse.MouseWheelZoom;
import com.sun.j3d.utils.behaviors.mouse.MouseZoom;
import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.geometry.Sphere;
import com.sun.j3d.utils.universe.SimpleUniverse;
import com.sun.j3d.utils.universe.ViewingPlatform;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Toolkit;
import java.util.Random;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Material;
import javax.media.j3d.PointArray;
import javax.media.j3d.PointAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.media.j3d.TriangleArray;
import javax.swing.JApplet;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

/**
 * The applet is the whole program: main in this class also hosts it in a plain window, so the same
 * init path runs either way.
 */
public class RRRP_main_int_frame extends JApplet {
    int sliderValue;
    int assembly_mode = 1;
    int plot_input_var = 1;
    int plot_output_var = 1;
    String plot_title = "";
    double unitrotate = 1;
    int slidervalue = 0;
    float length1 = 1f;
    protected TransformGroup G1, G2, G3, G4;
    BranchGroup scene0 = new BranchGroup();
    BranchGroup scene = new BranchGroup ();
    Shape3D coupler_trace_shape = new Shape3D();
    int trace_point_number = 1, sliderValue_2, sliderValue_3, sliderValue_4, sliderValue_5, sliderValue_6, sliderValue_7, sliderValue_8, sliderValue_9, sliderValue_10;
    int[] stripCount = {2};
    /**
     * Holds up to 1000 points, each with a position, normal and colour; it is attached under G_1,
     * so its coordinates are read in the base joint's frame and turn with it.
     */
    PointArray coupler_trace = new PointArray(1000, PointArray.COORDINATES | PointArray.NORMALS | PointArray.COLOR_3);
    double slidervalue_1 = 0, slidervalue_2 = 0, slidervalue_3 = 0, slidervalue_4 = 0, slidervalue_5 = 0, slidervalue_6 = 0, slidervalue_7 = 0, slidervalue_8 = 0, slidervalue_9 = 0, slidervalue_10 = 0;
    /**
     * A_J_1 to A_J_5 hold each joint's starting DH transform, relative to the joint before it;
     * createSceneGraph fills them and copies each into the matching G_i.
     */
    Transform3D A_J_1 = new Transform3D();
    Transform3D A_J_2 = new Transform3D();
    Transform3D A_J_3 = new Transform3D();
    Transform3D A_J_4 = new Transform3D();
    Transform3D A_J_5 = new Transform3D();

    /**
     * createSceneGraph assigns G_1 to G_5, each a child of the one before, with read and write
     * transform rights so their joint transforms can be changed while the scene is live.
     */
    protected TransformGroup G_1, G_2, G_3, G_4, G_5, G_6, G_7, G_8;

    // DH variables
    double DH_S_1_ini, DH_THETA_1_ini, DH_ALPHA_1_ini, DH_L_1_ini,
    DH_S_2_ini, DH_THETA_2_ini, DH_ALPHA_2_ini, DH_L_2_ini,
    DH_S_3_ini, DH_THETA_3_ini, DH_ALPHA_3_ini, DH_L_3_ini,
    DH_S_4_ini, DH_THETA_4_ini, DH_ALPHA_4_ini, DH_L_4_ini,
    DH_S_5_ini, DH_THETA_5_ini, DH_ALPHA_5_ini, DH_L_5_ini;

    // Link and Joint Geometries
    float link_length_1 = 0, link_radius_1 = 0.025f, joint_radius_1 =  0.05f;
    /**
     * Each link_length_i becomes that joint's DH_L value, so it sets how far along x the next
     * joint lies. The radii also set the stacking heights: with 0.025, link 2 draws at z 0.05,
     * link 3 at 0.1 and link 4 at 0.15.
     */
    float link_length_2 = 0.5f, link_radius_2 = 0.025f, joint_radius_2 =  0.05f;
    float link_length_3 =0.5f, link_radius_3 = 0.025f, joint_radius_3 =  0.05f;
    float link_length_4 = 0.75f, link_radius_4 = 0.025f, joint_radius_4 =  0.05f;
    float link_length_5 = 0, link_radius_5 = 0.025f, joint_radius_5 =  0.05f;
    /**
     * Coupler geometry for link 3: with length 0.5 and angle π/4, the third triangle corner sits
     * 0.5·cos(π/4) ≈ 0.354 along and 0.354 above link 3's start joint.
     */
    float coupler_length = 0.5f;
    double coupler_angle = Math.PI/4; //Angle between Phi_3 revolue joint and coupler

    /**
     * init sets all of these; simpleU keeps the universe that makes scene0 live.
     */
    JDesktopPane jDesktopPane;
    RRRP_internal_frame jaifd3d;
    JAppletInternalFrameDesign2D jaifd2d;
    Canvas3D canvas3D;
    SimpleUniverse simpleU;

    /**
     * Returns a new, not yet live root holding lights, the axes, the global group G__00 with its
     * view behaviours, and the chain G_1→G_2→G_3→G_4→G_5. It also overwrites the A_J_i, DH_*_ini,
     * G_i and coupler_trace_shape fields, so calling it twice rebinds those fields to the newest
     * graph.
     */
    public BranchGroup createSceneGraph() {
        // Create the root of the branch graph
        BranchGroup objRoot = new BranchGroup();
        // Scene boundary
        BoundingSphere bounds = new BoundingSphere(new Point3d (), 10.0);

        // Set up the ambient light
        Color3f ambientColour = new Color3f(0.2f, 0.2f, 0.2f);
        // Low grey fill light with a 100-unit influence sphere, far wider than the 2-unit axes, so
        // every shape is lit.
        AmbientLight ambientLight = new AmbientLight(ambientColour);
        ambientLight.setInfluencingBounds(new BoundingSphere(new Point3d(), 100.0));

        // Set up the directional lights
        Color3f lightColour1 = new Color3f(1f, 1f, 1f);
        // White light shining from the (+1,+1,+1) side toward the origin, which gives the links
        // shading that the ambient light alone cannot.
        Vector3f lightDir1 = new Vector3f(-1f, -1f, -1f);
        DirectionalLight light1 = new DirectionalLight(lightColour1, lightDir1);
        light1.setInfluencingBounds(new BoundingSphere(new Point3d(), 100.0));

        // Add every light to the scene
        objRoot.addChild(ambientLight);
        objRoot.addChild(light1);

        // Set up the global transform group
        Transform3D trans = new Transform3D();
        // Every visible object and all four mouse behaviours hang under this group, so moving it
        // with the mouse moves the whole model as one.
        TransformGroup G__00 = new TransformGroup(trans);
        objRoot.addChild(G__00);

        // Origin
        Appearance OriginAppearance = new Appearance();
        ColoringAttributes OriginColorAttributes = new ColoringAttributes();
        OriginColorAttributes.setColor(1f, 1f, 1f);
        OriginAppearance.setColoringAttributes(OriginColorAttributes);
        // A small white marker at the world origin; ColoringAttributes colour only shows on unlit
        // shapes, which is why the axes and marker use it and not a Material.
        Sphere OriginSphere = new Sphere(0.01f, OriginAppearance);
        G__00.addChild(OriginSphere);

        // Set up the axes
        // Z-axis
        Appearance ZaxisAppearance = new Appearance();
        ColoringAttributes ZaxisColorAttributes = new ColoringAttributes();
        ZaxisColorAttributes.setColor(1f, 0f, 0f);
        ZaxisAppearance.setColoringAttributes(ZaxisColorAttributes);
        // Java 3D cylinders run along local y and are centred, so each axis is a thin rod from -1
        // to +1 that is turned into place below.
        Cylinder Zaxis = new Cylinder(0.001f, 2.0f, Cylinder.GENERATE_NORMALS, ZaxisAppearance);

        // X-axis
        Appearance XaxisAppearance = new Appearance();
        ColoringAttributes XaxisColorAttributes = new ColoringAttributes();
        XaxisColorAttributes.setColor(0f, 1f, 0f);
        XaxisAppearance.setColoringAttributes(XaxisColorAttributes);
        Cylinder Xaxis = new Cylinder(0.001f, 2.0f, Cylinder.GENERATE_NORMALS, XaxisAppearance);

        // Y-axis
        Appearance YaxisAppearance = new Appearance();
        ColoringAttributes YaxisColorAttributes = new ColoringAttributes();
        YaxisColorAttributes.setColor(0f, 0f, 1f);
        YaxisAppearance.setColoringAttributes(YaxisColorAttributes);
        Cylinder Yaxis = new Cylinder(0.001f, 2.0f, Cylinder.GENERATE_NORMALS, YaxisAppearance);

        Transform3D transZaxis= new Transform3D();
        // A quarter turn about x takes the rod's y direction onto z, so the red rod marks the z
        // axis.
        transZaxis.rotX(Math.PI/2);
        TransformGroup TransZaxis= new TransformGroup(transZaxis);
        TransZaxis.addChild(Zaxis);

        Transform3D transXaxis= new Transform3D();
        // A quarter turn about z takes y onto -x; the centred rod still covers -1 to +1 on the x
        // axis.
        transXaxis.rotZ(Math.PI/2);
        TransformGroup TransXaxis= new TransformGroup(transXaxis);
        TransXaxis.addChild(Xaxis);

        Transform3D transYaxis= new Transform3D();
        // A zero turn leaves the blue rod on y as built.
        transYaxis.rotY(0.0);
        TransformGroup TransYaxis= new TransformGroup(transYaxis);
        TransYaxis.addChild(Yaxis);

        G__00.addChild(new Axis());
        G__00.addChild(TransZaxis);
        G__00.addChild(TransXaxis);
        G__00.addChild(TransYaxis);

        // DH link
        Appearance Appearance_Link_1 = new Appearance();
        Color3f ambientColour_Link_1 = new Color3f(1f, 1f, 1f);
        Color3f diffuseColour_Link_1 = new Color3f(0.5f, 0.5f, 0.5f);
        Color3f specularColour_Link_1 = new Color3f(1.5f, 1.5f, 1.5f);
        Color3f emissiveColour_Link_1 = new Color3f(0.1f, 0.1f, 0.1f);
        float shininess_Link_1 = 20.0f;
        // Material takes ambient, emissive, diffuse, specular and shininess in that order, which
        // is why emissive is passed second.
        Appearance_Link_1.setMaterial(new Material(ambientColour_Link_1, emissiveColour_Link_1,
                diffuseColour_Link_1, specularColour_Link_1, shininess_Link_1));
        // Set DH transformation
        Transform3D T_S_Z_J_1 = new Transform3D();
        Transform3D R_THETA_Z_J_1 = new Transform3D();
        Transform3D T_L_X_J_1 = new Transform3D();
        Transform3D R_ALPHA_X_J_1 = new Transform3D();
        Transform3D trans_DH_1 = new Transform3D();
        // Set DH parameters                                     // JOINT(1i)
        DH_S_1_ini = 0.0;                                        // Translation of shoulder revolute joint pitch
        // All four values are zero, so A_J_1 is the identity and G_1 sits exactly at the origin of
        // G__00.
        DH_THETA_1_ini = 0.0;                                    // Rotation of shoulder revolute joint pitch
        DH_ALPHA_1_ini = 0.0;                                    // Rotation of elbow revolute joint pitch
        DH_L_1_ini = 0.00;                                       // Translation of humeral head and shoulder revolute joint pitch
        // Build DH-parameter transformation (link-to-joint)
        R_THETA_Z_J_1.rotZ(DH_THETA_1_ini);
        // Transform3D.mul(t) right-multiplies, so the chain reads Rz(θ)·Tz(s)·Tx(l)·Rx(α): rotate
        // about the joint axis, slide along it, move out along the new x by the link length, then
        // tilt about that x. Swapping these steps would give a different joint frame.
        trans_DH_1.mul(R_THETA_Z_J_1);
        T_S_Z_J_1.setTranslation(new Vector3d( 0.0, 0.0, DH_S_1_ini ));
        trans_DH_1.mul(T_S_Z_J_1);
        T_L_X_J_1.setTranslation(new Vector3d( DH_L_1_ini, 0.0, 0.0 ));
        trans_DH_1.mul(T_L_X_J_1);
        R_ALPHA_X_J_1.rotX(DH_ALPHA_1_ini);
        trans_DH_1.mul(R_ALPHA_X_J_1);
        // set copies the matrix, so later edits to trans_DH_1 do not reach A_J_1.
        A_J_1.set(trans_DH_1);
        // Transformation from joint to next link
        Transform3D trans_DH_inv_1 = new Transform3D();
        trans_DH_inv_1.invert(trans_DH_1);
        // Joint geometry 1 - start link 1
        Cylinder Joint_1 = new Cylinder(joint_radius_1, link_radius_1, Cylinder.GENERATE_NORMALS, Appearance_Link_1);
        Transform3D trans_joint_geom_1 = new Transform3D();
        trans_joint_geom_1.rotX(-Math.PI/2);
        trans_joint_geom_1.setTranslation(new Vector3d( 0.0, 0.0, 0.0));
        TransformGroup trans_group_joint_geom_1 = new TransformGroup();
        trans_group_joint_geom_1.setTransform(trans_joint_geom_1);
        trans_group_joint_geom_1.addChild(Joint_1);
        // Link geometry 1 - joint sphere
        Appearance Appearance_Sphere_1 = new Appearance();
        Appearance_Sphere_1.setMaterial(new Material(ambientColour_Link_1, emissiveColour_Link_1,
                diffuseColour_Link_1, specularColour_Link_1, 0.5f*shininess_Link_1));
        TransparencyAttributes ta = new TransparencyAttributes(TransparencyAttributes.NICEST, 0.5f);
        Appearance_Sphere_1.setTransparencyAttributes(ta);
        Sphere Sphere_1 = new Sphere(link_length_1, Sphere.GENERATE_NORMALS, 100, Appearance_Sphere_1);
        // Group: complete set of link geometries
        TransformGroup Link_Joint_geom_1 = new TransformGroup();
        // Only the joint disc goes in for link 1, so the base joint shows as a disc with no arm.
        Link_Joint_geom_1.addChild(trans_group_joint_geom_1);
        // Transformation of TGroup for each link and joint
        G_1 = new TransformGroup();
        // Copying A_J_1 here and allowing transform writes is what lets the joint be driven after
        // the scene is live.
        G_1.setTransform(A_J_1);
        G_1.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        G_1.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        G_1.addChild(Link_Joint_geom_1);

        // Create a Shape3D node to store a PointArray
        Appearance pointApp = new Appearance();
        PointAttributes pointAtt = new PointAttributes();
        // A 5-pixel, anti-aliased white dot per point, so single trace points stay visible.
        pointAtt.setPointSize(5.0f);
        ColoringAttributes pointColorAttributes = new ColoringAttributes();
        pointColorAttributes.setColor(1f, 1f, 1f);
        pointApp.setColoringAttributes(pointColorAttributes);
        pointAtt.setPointAntialiasingEnable(true);
        pointApp.setPointAttributes(pointAtt);
        // The field is replaced with the shape built around coupler_trace, so later code that
        // reaches the shape through this field gets the one in the live graph.
        coupler_trace_shape = new Shape3D(coupler_trace, pointApp);
        G_1.addChild (coupler_trace_shape);
        // Coordinate and colour writes must be allowed before the graph goes live in init; Java 3D
        // refuses capability changes on a live node.
        coupler_trace.setCapability(PointArray.ALLOW_COORDINATE_WRITE);
        coupler_trace.setCapability(PointArray.ALLOW_COLOR_WRITE);
        // Add link to vertex TGroup
                G__00.addChild(G_1);

        ///////// DH link 2 SCARA /////////
        // Random colour generation
        Random newcolour = new Random();
        float randomcolor1 = newcolour.nextFloat();
        float randomcolor2 = newcolour.nextFloat();
        float randomcolor3 = newcolour.nextFloat();
        
        // Link 2
        Appearance Appearance_Link_2 = new Appearance();
        randomcolor1 = newcolour.nextFloat();
        randomcolor2 = newcolour.nextFloat();
        randomcolor3 = newcolour.nextFloat();
        // One random triple scaled by 0.5, 1.5 and 0.1 gives diffuse, specular and emissive shades
        // of the same hue.
        Color3f ambientColour_Link_2 = new Color3f(randomcolor2, randomcolor2, randomcolor3);
        Color3f diffuseColour_Link_2 = new Color3f(0.5f*randomcolor1, 0.5f*randomcolor2, 0.5f*randomcolor3);
        Color3f specularColour_Link_2 = new Color3f(1.5f*randomcolor1, 1.5f*randomcolor2, 1.5f*randomcolor3);
        Color3f emissiveColour_Link_2 = new Color3f(0.1f*randomcolor1, 0.1f*randomcolor2, 0.1f*randomcolor3);
        float shininess_Link_2 = 20.0f;
        Appearance_Link_2.setMaterial(new Material(ambientColour_Link_2, emissiveColour_Link_2,
                diffuseColour_Link_2, specularColour_Link_2, shininess_Link_2));
        // Set DH transformation
        Transform3D T_S_Z_J_2 = new Transform3D();
        Transform3D R_THETA_Z_J_2 = new Transform3D();
        Transform3D T_L_X_J_2 = new Transform3D();
        Transform3D R_ALPHA_X_J_2 = new Transform3D();
        Transform3D trans_DH_2 = new Transform3D();
        // Set DH parameters                                          //  JOINT(2i)
        DH_S_2_ini = 0.0;                                            // Translation of elbow revolute joint pitch
        DH_THETA_2_ini = 0.0;                                        // Rotation of shoulder revolute joint pitch
        DH_ALPHA_2_ini = 0.0;                                        // Rotation of elbow revolute joint pitch
        // With θ, s and α zero and L = 0.5, A_J_2 is a plain shift of 0.5 along x, so G_2's
        // origin, joint 2, lies at the far end of link 2.
        DH_L_2_ini = link_length_2;                                  // Translation of shoulder and elbow revolute joint pitch
        // Build DH-parameter transformation (link-to-joint)
        R_THETA_Z_J_2.rotZ(DH_THETA_2_ini);
        trans_DH_2.mul(R_THETA_Z_J_2);
        T_S_Z_J_2.setTranslation(new Vector3d( 0.0, 0.0, DH_S_2_ini ));
        trans_DH_2.mul(T_S_Z_J_2);
        T_L_X_J_2.setTranslation(new Vector3d( DH_L_2_ini, 0.0, 0.0 ));
        trans_DH_2.mul(T_L_X_J_2);
        R_ALPHA_X_J_2.rotX(DH_ALPHA_2_ini);
        trans_DH_2.mul(R_ALPHA_X_J_2);
        A_J_2.set(trans_DH_2);
        // Transformation from joint to next link
        Transform3D trans_DH_inv_2 = new Transform3D();
        // Undoes A_J_2. It is used below to place a part back in G_1's frame while keeping it a
        // child of G_2.
        trans_DH_inv_2.invert(trans_DH_2);
        // Joint geometry 2 - start link 2
        Cylinder Joint_2 = new Cylinder(joint_radius_2, link_radius_2, Cylinder.GENERATE_NORMALS, Appearance_Link_2);
        Transform3D trans_joint_geom_2 = new Transform3D();
        trans_joint_geom_2.rotX(-Math.PI/2);
        // z = 2r = 0.05 lifts link 2 above the base disc so the two layers do not overlap.
        trans_joint_geom_2.setTranslation(new Vector3d( 0.0, 0.0, 2*link_radius_2));
        TransformGroup trans_group_joint_geom_2 = new TransformGroup();
        trans_group_joint_geom_2.setTransform(trans_joint_geom_2);
        trans_group_joint_geom_2.addChild(Joint_2);
        // Link geometry 2a - link bend on x +ve
        float offset_xx_2_length = link_length_2;
        // Arm of length L along local y, centred; the rotation and shift below lay it from joint 2
        // back to joint 1.
        Cylinder Link_offset_xx_2 = new Cylinder(link_radius_2, offset_xx_2_length, Cylinder.GENERATE_NORMALS, Appearance_Link_2);
        Transform3D trans_link_offset_xx_geom_2 = new Transform3D();
        trans_link_offset_xx_geom_2.rotZ(-Math.PI/2);
        // rotZ(-π/2) takes local y onto +x, and the centre moves to x = -L/2. For L = 0.5 the arm
        // covers x from -0.5 to 0 at height 0.05, from the previous joint to this one;
        // setTranslation keeps the rotation.
        trans_link_offset_xx_geom_2.setTranslation(new Vector3d(-offset_xx_2_length/2, 0.0, 2*link_radius_2));
        TransformGroup trans_group_link_offset_xx_geom_2 = new TransformGroup();
        trans_group_link_offset_xx_geom_2.setTransform(trans_link_offset_xx_geom_2);
        trans_group_link_offset_xx_geom_2.addChild(Link_offset_xx_2);
            // Link geometry 2b - link bend on y -ve
            Sphere Link_offset_x_bend_2 = new Sphere(link_radius_2, Sphere.GENERATE_NORMALS, Appearance_Link_2);
            Transform3D trans_link_offset_x_bend_geom_2 = new Transform3D();
            // Set in the arm's own frame, where -y maps to -x. Local (0,-0.25,0) becomes x =
            // -0.25, plus the arm's -0.25 shift, so the rounded end sits at x = -0.5, on joint 1.
            trans_link_offset_x_bend_geom_2.setTranslation(new Vector3d( 0.0, -offset_xx_2_length/2, 0.0));
            TransformGroup trans_group_link_offset_x_bend_geom_2 = new TransformGroup();
            trans_group_link_offset_x_bend_geom_2.setTransform(trans_link_offset_x_bend_geom_2);
            trans_group_link_offset_x_bend_geom_2.addChild(Link_offset_x_bend_2);
        trans_group_link_offset_xx_geom_2.addChild(trans_group_link_offset_x_bend_geom_2);
        TransformGroup trans_group_link_offset_x_geom_2 = new TransformGroup();
        trans_group_link_offset_x_geom_2.addChild(trans_group_link_offset_xx_geom_2);
        // Group: complete set of link geometries
        TransformGroup Link_Joint_geom_2 = new TransformGroup();
        Link_Joint_geom_2.addChild(trans_group_joint_geom_2);
        Link_Joint_geom_2.addChild(trans_group_link_offset_x_geom_2);
        // Link geometry 2c - DH link length
        TransformGroup trans_group_link_offset_z_geom_2 = new TransformGroup();
        // A short post of height 2r that joins link 2's layer down to the layer below.
        Cylinder Link_offset_zz_2 = new Cylinder(link_radius_2, 2*link_radius_2, Cylinder.GENERATE_NORMALS, Appearance_Link_2);
        Transform3D trans_link_offset_zz_geom_2 = new Transform3D();
        trans_link_offset_zz_geom_2.rotX(-Math.PI/2);
        // Turned upright and centred at z = r, the post spans z from 0 to 2r.
        trans_link_offset_zz_geom_2.setTranslation(new Vector3d( 0.0, 0.0, link_radius_2));
        // mul(a,b) sets this to a·b, so the inverse DH transform is applied after the local
        // offset. Inside G_2 this cancels A_J_2 and puts the post at G_1's origin, where link 2
        // starts. That holds at the starting pose, before joint 2 is moved.
        trans_link_offset_zz_geom_2.mul(trans_DH_inv_2, trans_link_offset_zz_geom_2);
        TransformGroup trans_group_link_offset_zz_geom_2 = new TransformGroup();
        trans_group_link_offset_zz_geom_2.setTransform(trans_link_offset_zz_geom_2);
        trans_group_link_offset_zz_geom_2.addChild(Link_offset_zz_2);
        trans_group_link_offset_z_geom_2.addChild(trans_group_link_offset_zz_geom_2);
        Link_Joint_geom_2.addChild(trans_group_link_offset_z_geom_2);
        // Transformation of TGroup for each link and joint
        G_2 = new TransformGroup();
        // Link 2's whole shape group sits under G_2, so writing G_2's transform swings the arm,
        // disc and post together.
        G_2.setTransform(A_J_2);
        G_2.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        G_2.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        G_2.addChild(Link_Joint_geom_2);
        // Add link to vertex TGroup
        G_1.addChild(G_2);

        ///////// DH link 3 Parallelogram /////////
        // Link 3
        Appearance Appearance_Link_3 = new Appearance();
        randomcolor1 = newcolour.nextFloat();
        randomcolor2 = newcolour.nextFloat();
        randomcolor3 = newcolour.nextFloat();
        Color3f ambientColour_Link_3 = new Color3f(randomcolor2, randomcolor2, randomcolor3);
        Color3f diffuseColour_Link_3 = new Color3f(0.5f*randomcolor1, 0.5f*randomcolor2, 0.5f*randomcolor3);
        Color3f specularColour_Link_3 = new Color3f(1.5f*randomcolor1, 1.5f*randomcolor2, 1.5f*randomcolor3);
        Color3f emissiveColour_Link_3 = new Color3f(0.1f*randomcolor1, 0.1f*randomcolor2, 0.1f*randomcolor3);
        float shininess_Link_3 = 20.0f;
        Appearance_Link_3.setMaterial(new Material(ambientColour_Link_3, emissiveColour_Link_3,
                diffuseColour_Link_3, specularColour_Link_3, shininess_Link_3));
        // Set DH transformation
        Transform3D T_S_Z_J_3 = new Transform3D();
        Transform3D R_THETA_Z_J_3 = new Transform3D();
        Transform3D T_L_X_J_3 = new Transform3D();
        Transform3D R_ALPHA_X_J_3 = new Transform3D();
        Transform3D trans_DH_3 = new Transform3D();
        // Set DH parameters                                          //  JOINT(3i)
        DH_S_3_ini = 0.0;                                            // Translation of elbow revolute joint pitch
        DH_THETA_3_ini = 0.0;                                        // Rotation of shoulder revolute joint pitch
        DH_ALPHA_3_ini = 0.0;                                        // Rotation of elbow revolute joint pitch
        // L3 = 0.5 puts joint 3 half a unit along link 3's x from joint 2.
        DH_L_3_ini = link_length_3;                                  // Length of shoulder and elbow revolute joint pitch
        // Build DH-parameter transformation (link-to-joint)
        R_THETA_Z_J_3.rotZ(DH_THETA_3_ini);
        trans_DH_3.mul(R_THETA_Z_J_3);
        T_S_Z_J_3.setTranslation(new Vector3d( 0.0, 0.0, DH_S_3_ini ));
        trans_DH_3.mul(T_S_Z_J_3);
        T_L_X_J_3.setTranslation(new Vector3d( DH_L_3_ini, 0.0, 0.0 ));
        trans_DH_3.mul(T_L_X_J_3);
        R_ALPHA_X_J_3.rotX(DH_ALPHA_3_ini);
        trans_DH_3.mul(R_ALPHA_X_J_3);
        A_J_3.set(trans_DH_3);
        // Transformation from joint to next link
        Transform3D trans_DH_inv_3 = new Transform3D();
        trans_DH_inv_3.invert(trans_DH_3);
        // Joint geometry 3 - start link 3
        Cylinder Joint_3 = new Cylinder(joint_radius_3, link_radius_3, Cylinder.GENERATE_NORMALS, Appearance_Link_3);
        Transform3D trans_joint_geom_3 = new Transform3D();
        trans_joint_geom_3.rotX(-Math.PI/2);
        // z = 4r = 0.1 is link 3's layer, one step above link 2.
        trans_joint_geom_3.setTranslation(new Vector3d( 0.0, 0.0, 4*link_radius_3));
        TransformGroup trans_group_joint_geom_3 = new TransformGroup();
        trans_group_joint_geom_3.setTransform(trans_joint_geom_3);
        trans_group_joint_geom_3.addChild(Joint_3);
        // Link geometry 3a - link bend on x +ve
        float offset_xx_3_length = link_length_3;
        Cylinder Link_offset_xx_3 = new Cylinder(link_radius_3, offset_xx_3_length, Cylinder.GENERATE_NORMALS, Appearance_Link_3);
        Transform3D trans_link_offset_xx_geom_3 = new Transform3D();
        trans_link_offset_xx_geom_3.rotZ(-Math.PI/2);
        // As for link 2: the arm covers x from -0.5 to 0 at z 0.1, from joint 2 to joint 3.
        trans_link_offset_xx_geom_3.setTranslation(new Vector3d(-offset_xx_3_length/2, 0.0, 4*link_radius_3));
        TransformGroup trans_group_link_offset_xx_geom_3 = new TransformGroup();
        trans_group_link_offset_xx_geom_3.setTransform(trans_link_offset_xx_geom_3);
        trans_group_link_offset_xx_geom_3.addChild(Link_offset_xx_3);
            // Link geometry 3b - link bend on y -ve
            Sphere Link_offset_x_bend_3 = new Sphere(link_radius_3, Sphere.GENERATE_NORMALS, Appearance_Link_3);
            Transform3D trans_link_offset_x_bend_geom_3 = new Transform3D();
            trans_link_offset_x_bend_geom_3.setTranslation(new Vector3d( 0.0, -offset_xx_3_length/2, 0.0));
            TransformGroup trans_group_link_offset_x_bend_geom_3 = new TransformGroup();
            trans_group_link_offset_x_bend_geom_3.setTransform(trans_link_offset_x_bend_geom_3);
            trans_group_link_offset_x_bend_geom_3.addChild(Link_offset_x_bend_3);
        trans_group_link_offset_xx_geom_3.addChild(trans_group_link_offset_x_bend_geom_3);
        TransformGroup trans_group_link_offset_x_geom_3 = new TransformGroup();
        trans_group_link_offset_x_geom_3.addChild(trans_group_link_offset_xx_geom_3);
        // Group: complete set of link geometries
        TransformGroup Link_Joint_geom_3 = new TransformGroup();
        Link_Joint_geom_3.addChild(trans_group_joint_geom_3);
        Link_Joint_geom_3.addChild(trans_group_link_offset_x_geom_3);
        // Link geometry 3c - DH link length
        TransformGroup trans_group_link_offset_z_geom_3 = new TransformGroup();
        Cylinder Link_offset_zz_3 = new Cylinder(link_radius_3, 2*link_radius_3, Cylinder.GENERATE_NORMALS, Appearance_Link_3);
        Transform3D trans_link_offset_zz_geom_3 = new Transform3D();
        trans_link_offset_zz_geom_3.rotX(-Math.PI/2);
        // Centred at 3r with height 2r, this post spans 2r to 4r and bridges link 2's layer up to
        // link 3's.
        trans_link_offset_zz_geom_3.setTranslation(new Vector3d( 0.0, 0.0, 3*link_radius_3));
        // Cancels A_J_3, so the post stands at G_2's origin, joint 2, where link 3 begins.
        trans_link_offset_zz_geom_3.mul(trans_DH_inv_3, trans_link_offset_zz_geom_3);
        TransformGroup trans_group_link_offset_zz_geom_3 = new TransformGroup();
        trans_group_link_offset_zz_geom_3.setTransform(trans_link_offset_zz_geom_3);
        trans_group_link_offset_zz_geom_3.addChild(Link_offset_zz_3);
        trans_group_link_offset_z_geom_3.addChild(trans_group_link_offset_zz_geom_3);
        Link_Joint_geom_3.addChild(trans_group_link_offset_z_geom_3);
        // Coupler
        Shape3D Coupler = new Shape3D();
            // A flat triangle at link 3's height with corners at joint 3 (x = 0), joint 2 (x =
            // -L3) and a third point set by coupler_length and coupler_angle.
            TriangleArray tri1 = new TriangleArray(3, GeometryArray.COORDINATES | GeometryArray.NORMALS);
            tri1.setCoordinate(0, new Point3f(0.0f, 0.0f, 4f*link_radius_3));
            // Measured from joint 2 at x = -0.5: -0.5 + 0.5·cos(π/4) ≈ -0.146 and y = 0.5·sin(π/4)
            // ≈ 0.354.
            tri1.setCoordinate(1, new Point3f(-link_length_3+(float)(coupler_length*Math.cos(coupler_angle)), (float)(coupler_length*Math.sin(coupler_angle)), 4f*link_radius_3));
            tri1.setCoordinate(2, new Point3f(-link_length_3, 0.0f, 4f*link_radius_3));
            Vector3f triNormal1 = new Vector3f(0.0f,0.0f,1.0f);
            tri1.setNormal(0, triNormal1);
            tri1.setNormal(1, triNormal1);
            tri1.setNormal(2, triNormal1);
            // The same three corners in reverse order with a -z normal. Java 3D culls back faces
            // by default, so this second face keeps the coupler visible from below as well as
            // above.
            TriangleArray tri2 = new TriangleArray(3, GeometryArray.COORDINATES | GeometryArray.NORMALS);
            tri2.setCoordinate(0, new Point3f(-link_length_3, 0.0f, 4f*link_radius_3));
            tri2.setCoordinate(1, new Point3f(-link_length_3+(float)(coupler_length*Math.cos(coupler_angle)), (float)(coupler_length*Math.sin(coupler_angle)), 4f*link_radius_3));
            tri2.setCoordinate(2, new Point3f(0.0f, 0.0f, 4f*link_radius_3));
            Vector3f triNormal2 = new Vector3f(0.0f,0.0f,-1.0f);
            tri2.setNormal(0, triNormal2);
            tri2.setNormal(1, triNormal2);
            tri2.setNormal(2, triNormal2);
            Coupler.addGeometry(tri1);  // Add triangles to the shape
            Coupler.addGeometry(tri2);
        // Shares link 3's material, so the coupler shows as part of link 3 and moves with G_3.
        Coupler.setAppearance(Appearance_Link_3);
        Link_Joint_geom_3.addChild(Coupler);
        // Transformation of TGroup for each link and joint
        G_3 = new TransformGroup();
        G_3.setTransform(A_J_3);
        G_3.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        G_3.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        G_3.addChild(Link_Joint_geom_3);
        // Add link to vertex TGroup
        G_2.addChild(G_3);

        ///////// DH link 4 End Effector /////////
        // Link 4
        Appearance Appearance_Link_4 = new Appearance();
        randomcolor1 = newcolour.nextFloat();
        randomcolor2 = newcolour.nextFloat();
        randomcolor3 = newcolour.nextFloat();
        Color3f ambientColour_Link_4 = new Color3f(randomcolor2, randomcolor2, randomcolor3);
        Color3f diffuseColour_Link_4 = new Color3f(0.5f*randomcolor1, 0.5f*randomcolor2, 0.5f*randomcolor3);
        Color3f specularColour_Link_4 = new Color3f(1.5f*randomcolor1, 1.5f*randomcolor2, 1.5f*randomcolor3);
        Color3f emissiveColour_Link_4 = new Color3f(0.1f*randomcolor1, 0.1f*randomcolor2, 0.1f*randomcolor3);
        float shininess_Link_4 = 20.0f;
        Appearance_Link_4.setMaterial(new Material(ambientColour_Link_4, emissiveColour_Link_4,
                diffuseColour_Link_4, specularColour_Link_4, shininess_Link_4));
        // Set DH transformation
        Transform3D T_S_Z_J_4 = new Transform3D();
        Transform3D R_THETA_Z_J_4 = new Transform3D();
        Transform3D T_L_X_J_4 = new Transform3D();
        Transform3D R_ALPHA_X_J_4 = new Transform3D();
        Transform3D trans_DH_4 = new Transform3D();
        // Set DH parameters                                          //  JOINT(4i)
        DH_S_4_ini = 0.0;                                            // Translation of elbow revolute joint pitch
        DH_THETA_4_ini = 0.0;                                        // Rotation of shoulder revolute joint pitch
        // α = π/2 tilts link 4's frame a quarter turn about x. Its local y then points along G_3's
        // z, which is why link 4's offsets below use y and not z.
        DH_ALPHA_4_ini = Math.PI/2;                                  // Rotation of elbow revolute joint pitch
        DH_L_4_ini = link_length_4;                                  // Length of shoulder and elbow revolute joint pitch
        // Build DH-parameter transformation (link-to-joint)
        R_THETA_Z_J_4.rotZ(DH_THETA_4_ini);
        trans_DH_4.mul(R_THETA_Z_J_4);
        T_S_Z_J_4.setTranslation(new Vector3d(0.0, 0.0, DH_S_4_ini ));
        trans_DH_4.mul(T_S_Z_J_4);
        T_L_X_J_4.setTranslation(new Vector3d( DH_L_4_ini, 0.0, 0.0 ));
        trans_DH_4.mul(T_L_X_J_4);
        R_ALPHA_X_J_4.rotX(DH_ALPHA_4_ini);
        trans_DH_4.mul(R_ALPHA_X_J_4);
        // Tx(0.75) then Rx(π/2): joint 4 lies 0.75 along G_3's x, with its frame turned upright.
        A_J_4.set(trans_DH_4);
        // Transformation from joint to next link
        Transform3D trans_DH_inv_4 = new Transform3D();
        trans_DH_inv_4.invert(trans_DH_4);
        // Joint geometry 4 - start link 4
        Box Joint_4 = new Box(1f*link_radius_4, 2f*link_radius_4, 2f*link_radius_4, Box.GENERATE_NORMALS, Appearance_Link_4);
        Transform3D trans_joint_geom_4 = new Transform3D();
        trans_joint_geom_4.rotX(-Math.PI/2);
        // Local y = 6r maps through the quarter turn onto G_3's z = 0.15, link 4's layer.
        trans_joint_geom_4.setTranslation(new Vector3d( 0.0, 6*link_radius_4, 0.0));
        TransformGroup trans_group_joint_geom_4 = new TransformGroup();
        trans_group_joint_geom_4.setTransform(trans_joint_geom_4);
        trans_group_joint_geom_4.addChild(Joint_4);
        // Link geometry 4a - link bend on x +ve
        float offset_xx_4_length = link_length_4;
        Cylinder Link_offset_xx_4 = new Cylinder(link_radius_4, offset_xx_4_length, Cylinder.GENERATE_NORMALS, Appearance_Link_4);
        Transform3D trans_link_offset_xx_geom_4 = new Transform3D();
        trans_link_offset_xx_geom_4.rotZ(-Math.PI/2);
        // The arm covers x from -0.75 to 0 at local y = 6r, so seen from G_3 it runs from joint 3
        // to joint 4 at height 0.15.
        trans_link_offset_xx_geom_4.setTranslation(new Vector3d(-offset_xx_4_length/2, 6*link_radius_4, 0.0));
        TransformGroup trans_group_link_offset_xx_geom_4 = new TransformGroup();
        trans_group_link_offset_xx_geom_4.setTransform(trans_link_offset_xx_geom_4);
        trans_group_link_offset_xx_geom_4.addChild(Link_offset_xx_4);
            // Link geometry 4b - link bend on y -ve
            Sphere Link_offset_x_bend_4 = new Sphere(link_radius_4, Sphere.GENERATE_NORMALS, Appearance_Link_4);
            Transform3D trans_link_offset_x_bend_geom_4 = new Transform3D();
            trans_link_offset_x_bend_geom_4.setTranslation(new Vector3d( 0.0, -offset_xx_4_length/2, 0.0));
            TransformGroup trans_group_link_offset_x_bend_geom_4 = new TransformGroup();
            trans_group_link_offset_x_bend_geom_4.setTransform(trans_link_offset_x_bend_geom_4);
            trans_group_link_offset_x_bend_geom_4.addChild(Link_offset_x_bend_4);
        trans_group_link_offset_xx_geom_4.addChild(trans_group_link_offset_x_bend_geom_4);
        TransformGroup trans_group_link_offset_x_geom_4 = new TransformGroup();
        trans_group_link_offset_x_geom_4.addChild(trans_group_link_offset_xx_geom_4);
        // Group: complete set of link geometries
        TransformGroup Link_Joint_geom_4 = new TransformGroup();
        Link_Joint_geom_4.addChild(trans_group_joint_geom_4);
        Link_Joint_geom_4.addChild(trans_group_link_offset_x_geom_4);
        // Link geometry 4c - DH link length
        TransformGroup trans_group_link_offset_z_geom_4 = new TransformGroup();
        Cylinder Link_offset_zz_4 = new Cylinder(link_radius_4, 2*link_radius_4, Cylinder.GENERATE_NORMALS, Appearance_Link_4);
        Transform3D trans_link_offset_zz_geom_4 = new Transform3D();
        trans_link_offset_zz_geom_4.rotX(-Math.PI/2);
        // Centred at 5r with height 2r, the post spans 4r to 6r, bridging link 3's layer to link
        // 4's.
        trans_link_offset_zz_geom_4.setTranslation(new Vector3d( 0.0, 0.0, 5*link_radius_4));
        // Cancelling A_J_4, tilt included, puts the post upright at G_3's origin, joint 3, where
        // link 4 begins.
        trans_link_offset_zz_geom_4.mul(trans_DH_inv_4, trans_link_offset_zz_geom_4);
        TransformGroup trans_group_link_offset_zz_geom_4 = new TransformGroup();
        trans_group_link_offset_zz_geom_4.setTransform(trans_link_offset_zz_geom_4);
        trans_group_link_offset_zz_geom_4.addChild(Link_offset_zz_4);
        trans_group_link_offset_z_geom_4.addChild(trans_group_link_offset_zz_geom_4);
        Link_Joint_geom_4.addChild(trans_group_link_offset_z_geom_4);
        // Transformation of TGroup for each link and joint
        G_4 = new TransformGroup();
        G_4.setTransform(A_J_4);
        G_4.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        G_4.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        G_4.addChild(Link_Joint_geom_4);
        // Add link to vertex TGroup
        G_3.addChild(G_4);

        ///////// DH link 5 Slider /////////
        // Link 5
        Appearance Appearance_Link_5 = new Appearance();
        // A fixed grey, not random, and half transparent through the same ta object used for the
        // sphere appearance above.
        Color3f ambientColour_Link_5 = new Color3f(1f, 1f, 1f);
        Color3f diffuseColour_Link_5 = new Color3f(0.5f, 0.5f, 0.5f);
        Color3f specularColour_Link_5 = new Color3f(1.5f, 1.5f, 1.5f);
        Color3f emissiveColour_Link_5 = new Color3f(0.1f, 0.1f, 0.1f);
        float shininess_Link_5 = 20.0f;
        Appearance_Link_5.setMaterial(new Material(ambientColour_Link_5, emissiveColour_Link_5,
                diffuseColour_Link_5, specularColour_Link_5, shininess_Link_5));
        Appearance_Link_5.setTransparencyAttributes(ta);
        // Set DH transformation
        Transform3D T_S_Z_J_5 = new Transform3D();
        Transform3D R_THETA_Z_J_5 = new Transform3D();
        Transform3D T_L_X_J_5 = new Transform3D();
        Transform3D R_ALPHA_X_J_5 = new Transform3D();
        Transform3D trans_DH_5 = new Transform3D();
        // Set DH parameters                                          //  JOINT(5i)
        DH_S_5_ini = 0.0;                                            // Translation of elbow revolute joint pitch
        DH_THETA_5_ini = 0.0;                                        // Rotation of shoulder revolute joint pitch
        // L = 0 and α = π/2 make A_J_5 a pure quarter turn about x with no shift, so G_5 shares
        // joint 4's origin.
        DH_ALPHA_5_ini = Math.PI/2;                                  // Rotation of elbow revolute joint pitch
        DH_L_5_ini = link_length_5;                                  // Length of shoulder and elbow revolute joint pitch
        // Build DH-parameter transformation (link-to-joint)
        R_THETA_Z_J_5.rotZ(DH_THETA_5_ini);
        trans_DH_5.mul(R_THETA_Z_J_5);
        T_S_Z_J_5.setTranslation(new Vector3d( 0.0, 0.0, DH_S_5_ini ));
        trans_DH_5.mul(T_S_Z_J_5);
        T_L_X_J_5.setTranslation(new Vector3d( DH_L_5_ini, 0.0, 0.0 ));
        trans_DH_5.mul(T_L_X_J_5);
        R_ALPHA_X_J_5.rotX(DH_ALPHA_5_ini);
        trans_DH_5.mul(R_ALPHA_X_J_5);
        A_J_5.set(trans_DH_5);
        // Transformation from joint to next link
        Transform3D trans_DH_inv_5 = new Transform3D();
        trans_DH_inv_5.invert(trans_DH_5);
        // Joint geometry 5 - start link 5
        TransformGroup Link_Joint_geom_5 = new TransformGroup();
        // Link geometry 5a - DH link length
        Box Link_offset_zz_5 = new Box(1f*link_radius_5, 2f*(link_length_2+link_length_3), 1f*link_radius_5, Box.GENERATE_NORMALS, Appearance_Link_5);
        Transform3D trans_link_offset_zz_geom_5 = new Transform3D();
        // Through G_5's turn, local z = -7r becomes G_4's +y = 0.175, and G_4's turn maps that to
        // G_3's z. The bar therefore sits at height 0.175 over the end of link 4, with its long
        // side along G_3's y in the starting pose.
        trans_link_offset_zz_geom_5.setTranslation(new Vector3d( 0.0, 0.0, -7*link_radius_5));
        TransformGroup trans_group_link_offset_zz_geom_5 = new TransformGroup();
        trans_group_link_offset_zz_geom_5.setTransform(trans_link_offset_zz_geom_5);
        trans_group_link_offset_zz_geom_5.addChild(Link_offset_zz_5);
        TransformGroup trans_group_link_offset_z_geom_5 = new TransformGroup();
        trans_group_link_offset_z_geom_5.addChild(trans_group_link_offset_zz_geom_5);
        Link_Joint_geom_5.addChild(trans_group_link_offset_z_geom_5);
        // Transformation of TGroup for each link and joint
        G_5 = new TransformGroup();
        G_5.setTransform(A_J_5);
        G_5.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        G_5.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        G_5.addChild(Link_Joint_geom_5);
        // Add link to vertex TGroup
        G_4.addChild(G_5);        
        
        // Set capabilities for tranform group objects
        G__00.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        G__00.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);        
        // Now, add the MouseBehaviour nodes as children of the original TransformGroup objects:
        // 3D mouse behaviour nodes
        MouseRotate mr = new MouseRotate();
        // Each mouse behaviour reads G__00's current transform and composes its own change onto
        // it. The four are independent, so drag rotate, right-drag translate, middle-drag zoom and
        // wheel zoom all act on the same group.
        mr.setTransformGroup (G__00);           // Mouse rotate node operates all children objects
        // Behaviours only run while the view's activation region meets these bounds, the 10-unit
        // sphere around the origin.
        mr.setSchedulingBounds(bounds);
        // Radians per pixel of drag; 0.005 means a 200-pixel drag turns the model about one
        // radian.
        mr.setFactor (0.005);
        G__00.addChild (mr);                    // Add the rotate behavior to the transform group
        MouseTranslate mt = new MouseTranslate();
        mt.setTransformGroup (G__00);           // Mouse translate node operates all children objects
        mt.setSchedulingBounds (bounds);
        // Scene units per pixel of drag, so 100 pixels moves the model by 1 unit.
        mt.setFactor (0.01);
        G__00.addChild (mt);                    // Add the translate behavior to the transform group
        MouseZoom mz = new MouseZoom();
        mz.setTransformGroup (G__00);           // Mouse zoom node operates all children objects
        mz.setSchedulingBounds (bounds);
        mz.setFactor (0.01);
        G__00.addChild (mz);                    // Add the zoom behavior to the transform group
        MouseWheelZoom mwz = new MouseWheelZoom();
        mwz.setTransformGroup (G__00);          // Mouse wheel zoom node operates all children objects
        mwz.setSchedulingBounds (bounds);
        mwz.setFactor (0.01);
        G__00.addChild (mwz);                   // Add the mouse wheel zoom behavior to the transform group
        // Keyboard navigation
        KeyNavigatorBehavior keyNavBeh = new KeyNavigatorBehavior(G__00);
        keyNavBeh.setSchedulingBounds(new BoundingSphere(new Point3d(), 1.0));
        objRoot.addChild(keyNavBeh);
        // Set the branchgroup to allow detaching:
        objRoot.setCapability(BranchGroup.ALLOW_DETACH);
        objRoot.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
        objRoot.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
        objRoot.setCapability(BranchGroup.ALLOW_LOCALE_READ);
        objRoot.setCapability(BranchGroup.ALLOW_PARENT_READ);
        // Return the root of the scene graph
        return objRoot;
    }//createSceneGraph

    @Override
    public void init() {
        // Sizes the applet to the full screen; main later copies that size onto its window.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(screenSize);
        RRRP_MenuBar appMenuBar;
        // The menu bar builder gets this applet, then its result becomes the applet's menu bar.
        appMenuBar = new RRRP_MenuBar(this);
        setJMenuBar(appMenuBar.createMenuBar());
        // Base panel with internal frame
        jDesktopPane = new JDesktopPane();
        jDesktopPane.setSize(screenSize);
        // Both internal frames get this applet as their constructor argument, and are added before
        // the canvas.
        jaifd3d = new RRRP_internal_frame(this);
        jDesktopPane.add(jaifd3d);
        jaifd3d.setVisible(true);
        jaifd2d = new JAppletInternalFrameDesign2D(this);
        jDesktopPane.add(jaifd2d);
        jaifd2d.setVisible(true);
        // SimpleUniverse picks a graphics setup that suits Java 3D; a Canvas3D needs one when it
        // is built.
        GraphicsConfiguration config = SimpleUniverse.getPreferredConfiguration();
        // Canvas to draw in
        canvas3D = new Canvas3D(config);
        canvas3D.setSize(screenSize);
        jDesktopPane.add(canvas3D);
        canvas3D.setVisible(true);
        add(jDesktopPane);
        // The scene is built after the UI but before the universe, so all its capabilities are set
        // while it is still not live.
        scene = createSceneGraph();
        // Add the scene to the root of the branch graph
        scene0.setCapability(BranchGroup.ALLOW_DETACH);
        scene0.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
        scene0.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
        scene0.setCapability(BranchGroup.ALLOW_LOCALE_READ);
        scene0.setCapability(BranchGroup.ALLOW_PARENT_READ);
        scene0.addChild(scene);
        // SimpleUniverse - Canvas renderer for Java3D graphics
        simpleU = new SimpleUniverse(canvas3D);
        // Sets the standard view that fits -1 to +1 in the window. Its rotation is kept below, and
        // only its position is replaced.
        simpleU.getViewingPlatform().setNominalViewingTransform();
        // Put the viewer back a little so we can see across the entire plane
        ViewingPlatform vp = simpleU.getViewingPlatform();
        // Index 0 is the transform group the viewing platform uses for the camera, the same one
        // setNominalViewingTransform wrote.
        TransformGroup View_TransformGroup = vp.getMultiTransformGroup().getTransformGroup(0);
        Transform3D View_Transform3D = new Transform3D();
        View_TransformGroup.getTransform(View_Transform3D);
        // Moves the camera to z = 5, looking toward the origin. That is farther than the nominal
        // distance, so the roughly 2-unit-long slider bar and the axes fit in view.
        View_Transform3D.setTranslation(new Vector3f(0, 0, 5));
        View_TransformGroup.setTransform(View_Transform3D);
        // This will move the ViewPlatform back a bit so the objects in the scene can be viewed
        simpleU.addBranchGraph(scene0);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
    }

    /**
     * Plays the applet host: the applet goes into a window that exits on close, is initialised,
     * shown at the size init gives it, and started.
     * @param args
     */
    public static void main(String[] args) {
        RRRP_main_int_frame applet = new RRRP_main_int_frame();
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(applet);
        applet.init();
        // init has already sized the applet to the screen, so the window opens at full screen
        // size.
        frame.setSize(applet.getSize());
        frame.setVisible(true);
        applet.start();
    }

}
