// Plain stand-in for the game's player abilities: flying and creative mode.
package net.minecraft;

public class class_1656 {
    public boolean field_7479, field_7477;
}
