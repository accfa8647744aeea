// Plain stand-in for the game's block state: air or solid.
package net.minecraft;

public class class_2680 {
    static final class_2680 AIR = new class_2680(true), SOLID = new class_2680(false);
    private final boolean air;

    private class_2680(boolean air) {
        this.air = air;
    }

    public boolean method_26215() {
        return air;
    }
}
