// Plain stand-in for the game's block position.
package net.minecraft;

public class class_2338 {
    private final int y;

    /**
     * x and z are dropped; the game's block position keeps all three.
     */
    public class_2338(int x, int y, int z) {
        this.y = y;
    }

    public int method_10264() {
        return y;
    }
}
