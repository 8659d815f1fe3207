package LordaTec;

import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Point3f;

/**
 * Lines along the X, Y and Z axes through the origin, from -1 to 1, the length of the axis
 * cylinders drawn beside them.
 */
public class Axis extends Shape3D{

    public Axis(){
        // A LineArray draws one segment per pair of vertices, so six vertices give three lines:
        // 0-1 along X, 2-3 along Y, 4-5 along Z.
        LineArray axisLines = new LineArray(6, LineArray.COORDINATES);
        axisLines.setCoordinate(0, new Point3f(-1f, 0f, 0f));
        axisLines.setCoordinate(1, new Point3f(1f, 0f, 0f));
        axisLines.setCoordinate(2, new Point3f(0f, -1f, 0f));
        axisLines.setCoordinate(3, new Point3f(0f, 1f, 0f));
        axisLines.setCoordinate(4, new Point3f(0f, 0f, -1f));
        axisLines.setCoordinate(5, new Point3f(0f, 0f, 1f));
        setGeometry(axisLines);
    }// Axis constructor

}// Axis class
