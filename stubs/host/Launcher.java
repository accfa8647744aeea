// The start: does the host's part (loader and game) around the mod and no more; not the loader's or the game's code.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_490;
import net.minecraft.class_638;
import net.minecraft.class_746;

public final class Launcher {
    public static final int GROUND_TOP = 64, SCREEN_WIDTH = 427, SCREEN_HEIGHT = 240;

    public static List<Object> entrypoints(String key) throws Exception {
        List<Object> instances = new ArrayList<>();
        String json = new String(Launcher.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), StandardCharsets.UTF_8);
        // Each entrypoint must be a plain class name string, built with its no-argument
        // constructor; Fabric Loader also accepts objects with an adapter and a value, and field
        // or method references, which this stub does not handle.
        for (JsonElement name : JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            instances.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        }
        return instances;
    }

    public static void startClient() throws Exception {
        class_746 player = new class_746();
        player.chest = new class_1799(class_1802.field_8833);
        player.fallFlying = true;
        class_310.method_1551().field_1724 = player;
        class_310.method_1551().field_1687 = new class_638(-64, GROUND_TOP);
        for (Object mod : entrypoints("client")) {
            ((ClientModInitializer) mod).onInitializeClient();
        }
    }

    public static class_490 openInventory() {
        class_490 screen = new class_490();
        ScreenEvents.AFTER_INIT.invoker().afterInit(class_310.method_1551(), screen, SCREEN_WIDTH, SCREEN_HEIGHT);
        return screen;
    }

    public static List<String> tick(double y, double speed) {
        class_746 player = class_310.method_1551().field_1724;
        player.y = y;
        player.velocity = new class_243(speed, 0, 0);
        // Ground contact comes from the fixed GROUND_TOP, not from the current world, whereas the
        // game works it out from collisions.
        player.onGround = y <= GROUND_TOP;
        int before = player.chat.size();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
        return player.chat.subList(before, player.chat.size()).stream().map(class_2561::method_10851).toList();
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("datagen")) {
            for (Object generator : entrypoints("fabric-datagen")) {
                ((DataGeneratorEntrypoint) generator).onInitializeDataGenerator(new FabricDataGenerator());
                System.out.println("Data generation ran: " + generator.getClass().getName());
            }
            return;
        }
        startClient();
        class_490 inventory = openInventory();
        for (class_4185 button : inventory.buttons) {
            System.out.printf("Inventory button \"%s\" at %d,%d size %dx%d%n",
                    button.getMessage().method_10851(), button.x, button.y, button.width, button.height);
        }
        class_4185 button = inventory.buttons.get(0);
        button.press();
        System.out.printf("Pressed: \"%s\", action bar: %s%n", button.getMessage().method_10851(),
                class_310.method_1551().field_1724.actionBar.get(0).method_10851());

        Scanner flight = new Scanner(System.in);
        for (int tick = 0; flight.hasNextDouble(); ) {
            double y = flight.nextDouble(), speed = flight.nextDouble();
            List<String> chat = tick(y, speed);
            System.out.printf("tick %d y=%.1f speed=%.1f pitch=%.1f%n", ++tick, y, speed,
                    class_310.method_1551().field_1724.method_36455());
            chat.forEach(message -> System.out.println("  chat: " + message));
        }
    }
}
