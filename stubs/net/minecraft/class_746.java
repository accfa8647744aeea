// Plain stand-in for the game's client player: the host moves it; the mod reads it and sets its pitch.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 {
    public double x, y, z;
    public class_243 velocity = new class_243(0, 0, 0);
    public float pitch;
    public boolean onGround, inWater, fallFlying;
    public class_1799 chest = new class_1799(null);
    public final class_1656 abilities = new class_1656();
    public final List<class_2561> chat = new ArrayList<>(), actionBar = new ArrayList<>();

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_6128() {
        return fallFlying;
    }

    public boolean method_5799() {
        return inWater;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    /**
     * Ignores the slot and always returns the chest stack; the game returns the stack in the slot
     * asked for.
     */
    public class_1799 method_6118(class_1304 slot) {
        return chest;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBar : chat).add(message);
    }
}
