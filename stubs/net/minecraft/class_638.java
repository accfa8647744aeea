// Plain stand-in for the game's client world: flat ground, solid from the world bottom up to groundTop, air elsewhere.
package net.minecraft;

public class class_638 {
    private final int bottomY, groundTop;

    public class_638(int bottomY, int groundTop) {
        this.bottomY = bottomY;
        this.groundTop = groundTop;
    }

    public int method_31607() {
        return bottomY;
    }

    public class_2680 method_8320(class_2338 pos) {
        int y = pos.method_10264();
        return y >= bottomY && y < groundTop ? class_2680.SOLID : class_2680.AIR;
    }
}
