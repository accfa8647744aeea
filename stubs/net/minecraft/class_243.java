// Plain stand-in for the game's 3D vector.
package net.minecraft;

public class class_243 {
    private final double x, y, z;

    public class_243(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_1033() {
        return Math.sqrt(x * x + y * y + z * z);
    }
}
