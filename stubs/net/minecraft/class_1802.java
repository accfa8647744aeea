// Plain stand-in for the game's item list: the elytra alone.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8833 = new class_1792();
}
