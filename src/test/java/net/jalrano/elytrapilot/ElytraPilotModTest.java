/*
 * Drives the mod through the host stub: the client is started once for the class, and the flight
 * tests then begin with ready, which puts the button, chest item, world and pitch back in place.
 * After that each test feeds a height and speed for every tick and checks the pitch and the chat
 * lines that the tick produced. Tests share static state (the client singleton, its player and the
 * listeners the mod registered), so a test that skips ready inherits whatever the last one left.
 */
package net.jalrano.elytrapilot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Launcher;
import java.util.List;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ElytraPilotModTest {
    /**
     * The same singleton Launcher fills and passes to the tick listeners, so fields set on it here
     * are what the mod sees.
     */
    private static final class_310 CLIENT = class_310.method_1551();
    /**
     * Chat texts the mod sends; a pull-up line ends with the ground distance to one decimal, as in
     * 3.5.
     */
    private static final String PULL_UP = "⬆️ PULLING UP! Ground distance: ", STALL = "⬇️ IMPENDING STALL - DESCENDING";

    @BeforeAll
    static void start() throws Exception {
        Launcher.startClient();
    }

    // The mod is started once; each test sets the autopilot with the button and lands to reset the flight.
    private static class_746 ready(boolean enabled) {
        class_4185 button = Launcher.openInventory().buttons.get(0);
        // Presses only when the label differs from the wanted state, since each press flips it.
        if (button.getMessage().method_10851().equals("Enabled") != enabled) button.press();
        class_746 player = CLIENT.field_1724;
        player.chest = new class_1799(class_1802.field_8833);
        // Resets the world, because a test replaces it with one whose bottom and ground top are
        // both at 60.
        CLIENT.field_1687 = new class_638(-64, Launcher.GROUND_TOP);
        // A tick at the ground top sets onGround, the landing that resets the flight; the pitch is
        // zeroed afterwards so the test starts level.
        Launcher.tick(Launcher.GROUND_TOP, 0);
        player.method_36457(0);
        return player;
    }

    private static void dive() {
        // 39 ticks at one degree a step are enough to reach the 32.5 down angle, which the forced
        // dive test shows is where the pitch stops.
        for (int i = 0; i < 39; i++) Launcher.tick(100, 1);
    }

    @Test
    void dataGenerationEntrypointRunsFromModJson() throws Exception {
        assertEquals(List.of(ElytrapilotmodDataGenerator.class),
                Launcher.entrypoints("fabric-datagen").stream().map(Object::getClass).toList());
        // With this argument main only runs the datagen entrypoints and returns; the test passes
        // if nothing throws.
        Launcher.main(new String[] {"datagen"});
    }

    @Test
    void inventoryButtonTogglesTheAutopilot() {
        class_746 player = ready(false);
        List<class_4185> buttons = Launcher.openInventory().buttons;
        assertEquals(1, buttons.size());
        class_4185 button = buttons.get(0);
        // Label, x, y, width and height on the 427 by 240 screen; it reads Disabled because
        // ready(false) set it so.
        assertEquals(List.of("Disabled", 293, 40, 80, 20),
                List.of(button.getMessage().method_10851(), button.x, button.y, button.width, button.height));
        class_437 other = new class_437();
        // A screen that is not the inventory gets no button.
        ScreenEvents.AFTER_INIT.invoker().afterInit(CLIENT, other, Launcher.SCREEN_WIDTH, Launcher.SCREEN_HEIGHT);
        assertEquals(List.of(), other.buttons);

        button.press();
        assertEquals("Enabled", button.getMessage().method_10851());
        assertEquals("Elytra Pilot: Enabled", player.actionBar.get(player.actionBar.size() - 1).method_10851());
        Launcher.tick(100, 1);
        // One tick after enabling moves the pitch from 0 to 1; after disabling, a further tick
        // leaves it at 1.
        assertEquals(1f, player.method_36455());

        button.press();
        assertEquals("Disabled", button.getMessage().method_10851());
        Launcher.tick(100, 1);
        assertEquals(1f, player.method_36455());
    }

    @Test
    void forcedDiveStepsOneDegreeToDownAngleWithNoPullUp() {
        class_746 player = ready(true);
        // y 66 is 2 blocks over ground top 64, yet the dive ticks give no pull-up and no chat.
        assertEquals(List.of(), Launcher.tick(66, 1));
        assertEquals(1f, player.method_36455());
        for (int i = 0; i < 38; i++) assertEquals(List.of(), Launcher.tick(66, 1));
        // 1 plus 38 one-degree steps would give 39, so the pitch stops at 32.5.
        assertEquals(32.5f, player.method_36455());
    }

    @Test
    void pullsUpUnderFourBlocksInSixDegreeSteps() {
        class_746 player = ready(true);
        dive();
        // y 68 is exactly 4 blocks up and does not pull up; 67.5 is 3.5 and does, taking the pitch
        // from 32.5 to 26.5.
        assertEquals(List.of(), Launcher.tick(68, 2));
        assertEquals(List.of(PULL_UP + "3.5"), Launcher.tick(67.5, 2));
        assertEquals(26.5f, player.method_36455());
        for (int i = 0; i < 13; i++) Launcher.tick(70, 2);
        // Thirteen more 6 degree steps would reach -51.5, so the climb stops at -49.
        assertEquals(-49f, player.method_36455());
    }

    @Test
    void stallWhileClimbingTurnsBackToTheDive() {
        class_746 player = ready(true);
        dive();
        Launcher.tick(67, 2);
        Launcher.tick(68, 1.9);
        Launcher.tick(69, 1.8);
        // The pull-up at 67 and the next two ticks take 32.5 down to 14.5 in 6 degree steps; the
        // fourth climbing tick, at speed 1.7, still steps to 8.5 and reports the stall.
        assertEquals(List.of(STALL), Launcher.tick(70, 1.7));
        assertEquals(8.5f, player.method_36455());
        Launcher.tick(71, 1.7);
        // Back in the dive, the pitch rises 1 degree per tick again.
        assertEquals(9.5f, player.method_36455());

        // A second pull-up at 3 blocks, then a stall report on the next tick when speed drops to
        // 0.7.
        assertEquals(List.of(PULL_UP + "3.0"), Launcher.tick(67, 1.7));
        assertEquals(List.of(STALL), Launcher.tick(68, 0.7));
    }

    @Test
    void noControlUnlessGlidingWithElytraThenAFreshDive() {
        class_746 player = ready(true);
        dive();
        Launcher.tick(Launcher.GROUND_TOP, 1);
        // On the ground the pitch is left at 32.5.
        assertEquals(32.5f, player.method_36455());
        player.method_36457(0);
        player.fallFlying = false;
        Launcher.tick(66, 1);
        player.fallFlying = true;
        // After a tick without gliding, the next gliding tick starts a new dive from 0, giving 1.
        assertEquals(List.of(), Launcher.tick(66, 1));
        assertEquals(1f, player.method_36455());

        dive();
        player.chest = new class_1799(null);
        assertEquals(List.of(), Launcher.tick(66, 1));
        // With an empty chest stack the pitch stays at 32.5 and nothing is sent.
        assertEquals(32.5f, player.method_36455());
        player.chest = new class_1799(class_1802.field_8833);
        assertEquals(List.of(), Launcher.tick(66, 1));
    }

    @Test
    void groundDistanceStopsAtTwentyBlocksAndAtTheWorldBottom() {
        ready(true);
        dive();
        for (int i = 0; i < 9; i++) Launcher.tick(100, 1);
        // The 49th flight tick after ready reports the distance; from y 100 over ground top 64 it
        // would be 36, but it stops at 20.
        assertEquals(List.of("Ground distance: 20.0, Climbing: false"), Launcher.tick(100, 1));
        CLIENT.field_1687 = new class_638(60, 60);
        for (int i = 0; i < 9; i++) Launcher.tick(70.5, 1);
        // In this world no block is solid, so the distance stops at the bottom: 70.5 minus 60 is
        // 10.5.
        assertEquals(List.of("Ground distance: 10.5, Climbing: false"), Launcher.tick(70.5, 1));
    }
}
