/*
 * Holds no state: a static switch maps five atomic numbers (26, 27, 28, 64, 66) to fixed values,
 * so callers need no instance.
 */
package net.dralalia.sand.chemistry.general.model.element.references;

public class CuriePointReference {

    //Returns K, or null if unknown
    public static Integer get(int atomicNumber) {
        switch (atomicNumber) {
            case 26: return 1043;
            case 27: return 1394;
            case 28: return 627;
            case 64: return 292;
            case 66: return 88;
            default: return null;
        }
    }

}
