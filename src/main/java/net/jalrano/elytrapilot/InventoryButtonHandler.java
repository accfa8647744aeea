/*
 * Adds a button to every class_490 screen each time it initializes; clicking calls
 * ElytraPilotMod.toggleMod and relabels the button from a local flag.
 */
package net.jalrano.elytrapilot;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_490;

public class InventoryButtonHandler {
    /**
     * This label flag matches the mod's own flag only while toggleMod is called from this button.
     */
    private static boolean enabled = false;

    public static void init() {
        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
            if (screen instanceof class_490) {
                int buttonWidth = 80;
                int buttonHeight = 20;
                // For example, on a 400 by 300 screen the button sits at x 280, y 70.
                int x = (width / 2) + 80;
                int y = (height / 2) - 80;

                class_4185 button = class_4185.method_46430(
                    class_2561.method_43470(enabled ? "Enabled" : "Disabled"),
                    (btn) -> {
                        ElytraPilotMod.toggleMod();
                        enabled = !enabled;
                        btn.method_25355(class_2561.method_43470(enabled ? "Enabled" : "Disabled"));
                    })
                    .method_46434(x, y, buttonWidth, buttonHeight)
                    .method_46431();

                Screens.getButtons(screen).add(button);
            }
        });
    }
}
