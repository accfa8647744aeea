package net.jalrano.elytrapilot;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Tick-driven autopilot: dives at DOWN_ANGLE, pulls up to UP_ANGLE near ground, and dives again
 * when a stall looks likely. Flight state is per instance; the enable flag is static so the
 * inventory button can flip it.
 */
public class ElytraPilotMod implements ClientModInitializer {
    private static boolean modEnabled = false;
    private static final class_310 CLIENT = class_310.method_1551();
    
    // Flight state variables
    private boolean isClimbing = false;
    private float previousVelocity = 0;
    private float velocityBeforeThat = 0;
    private int velocityDecreaseCounter = 0;
    private int flightTicks = 0;
    private int debugTicks = 0; // Counter for debug messages
    
    // Flight angle parameters
    private static final float DOWN_ANGLE = 32.5f; // +32.5 degrees down
    private static final float UP_ANGLE = -49.0f;  // -49 degrees up
    private static final float MOUSE_MOVEMENT_PER_TICK = 0.5f; // Slow movement for descent
    private static final float FAST_MOUSE_MOVEMENT = 3.0f; // Faster movement for ascent
    private static final int INITIAL_DESCENT_TICKS = 40; // Initial descent period (2 seconds)
    private static final double CLIMB_DISTANCE_THRESHOLD = 4.0; // Start climbing when ground is 4 blocks away

    @Override
    public void onInitializeClient() {
        // Initialize inventory button handler
        InventoryButtonHandler.init();

        // Register tick event for flight control
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Any tick off or not flying resets state, so every new flight starts with the 40-tick
            // forced descent again.
            if (modEnabled && isPlayerFlyingWithElytra()) {
                flightTicks++; // Increment flight duration
                controlFlight();
            } else {
                // Reset state when not active
                resetFlightState();
            }
        });
    }
    
    private void resetFlightState() {
        isClimbing = false;
        previousVelocity = 0;
        velocityBeforeThat = 0;
        velocityDecreaseCounter = 0;
        flightTicks = 0;
        debugTicks = 0;
    }

    private boolean isPlayerFlyingWithElytra() {
        if (CLIENT.field_1724 == null) return false;
        
        // Check if wearing elytra
        if (!isWearingElytra(CLIENT.field_1724)) return false;
        
        // Check if gliding in the air (not on ground, not in water, not flying with creative abilities)
        return CLIENT.field_1724.method_6128() && !CLIENT.field_1724.method_24828() && 
               !CLIENT.field_1724.method_5799() && 
               !(CLIENT.field_1724.method_31549().field_7479 && CLIENT.field_1724.method_31549().field_7477);
    }
    
    private boolean isWearingElytra(class_746 player) {
        class_1799 chestItem = player.method_6118(class_1304.field_6174);
        return !chestItem.method_7960() && chestItem.method_31574(class_1802.field_8833);
    }

    /**
     * Velocity tracking is updated only after the initial descent. On the first tick after it,
     * previousVelocity is still 0 from the reset, so that tick never counts as decelerating.
     */
    private void controlFlight() {
        if (CLIENT.field_1724 == null) return;

        double groundDistance = calculateGroundDistance();
        class_243 velocity = CLIENT.field_1724.method_18798();
        float currentVelocity = (float) velocity.method_1033();
        
        // Initial descent period - force descending for first 40 ticks
        if (flightTicks < INITIAL_DESCENT_TICKS) {
            // The ground check is skipped here, so no pull-up can happen during the first 40 ticks
            // even near the ground.
            isClimbing = false; // Force to descending state
            smoothlySetPitch(DOWN_ANGLE, MOUSE_MOVEMENT_PER_TICK);
            return;
        }
        
        // Debug info every 10 ticks (0.5 seconds)
        debugTicks++;
        // Counts only post-descent ticks. flightTicks is 40 on the first call past the descent, so
        // the first message appears at flightTicks 49.
        if (debugTicks >= 10) {
            debugTicks = 0;
            CLIENT.field_1724.method_7353(class_2561.method_43470("Ground distance: " + String.format("%.1f", groundDistance) + 
                                               ", Climbing: " + isClimbing), false);
        }
        
        // Check if velocity has started decreasing
        boolean isDecelerating = currentVelocity < previousVelocity;
        if (isDecelerating) {
            velocityDecreaseCounter++;
        } else {
            velocityDecreaseCounter = 0; // Reset if velocity is not decreasing
        }
        
        // Impending stall detection
        boolean impendingStall = (velocityDecreaseCounter >= 3) || 
                                 (currentVelocity < 0.8 && isDecelerating);
        
        // Update velocity tracking
        velocityBeforeThat = previousVelocity;
        previousVelocity = currentVelocity;
        
        // Flight mode state machine - ensure descent angle is used when not climbing
        if (!isClimbing) {
            // DESCENDING - When ground is close, start climbing
            if (groundDistance < CLIMB_DISTANCE_THRESHOLD) {
                isClimbing = true;
                // Cleared so a stall during the climb needs 3 fresh decreases.
                velocityDecreaseCounter = 0;
                smoothlySetPitch(UP_ANGLE, FAST_MOUSE_MOVEMENT);
                CLIENT.field_1724.method_7353(class_2561.method_43470("⬆️ PULLING UP! Ground distance: " + String.format("%.1f", groundDistance)), false);
            } else {
                // Always use descent angle when not climbing
                smoothlySetPitch(DOWN_ANGLE, MOUSE_MOVEMENT_PER_TICK);
            }
        } else {
            // CLIMBING - When velocity starts dropping, switch to descent
            if (impendingStall) {
                // The climb pitch is still applied on this switching tick; descent pitch starts
                // next tick.
                isClimbing = false;
                velocityDecreaseCounter = 0;
                CLIENT.field_1724.method_7353(class_2561.method_43470("⬇️ IMPENDING STALL - DESCENDING"), false);
            }
            // Apply climb angle for this tick
            smoothlySetPitch(UP_ANGLE, FAST_MOUSE_MOVEMENT);
        }
    }
    
    /**
     * The pitch step is capped at movementRate × 2: 1° per tick for descent, 6° per tick for
     * climb. Going from 32.5 to -49 (81.5°) takes 14 climb ticks. Going from 0 to 32.5 takes 33
     * descent ticks, which fits in the 40-tick descent.
     */
    private void smoothlySetPitch(float targetPitch, float movementRate) {
        if (CLIENT.field_1724 == null) return;
        
        float currentPitch = CLIENT.field_1724.method_36455();
        float diff = targetPitch - currentPitch;
        
        // Limit the movement rate per tick
        float maxChange = movementRate * 2.0f;
        if (Math.abs(diff) > maxChange) {
            // Keeps the direction. A smaller diff lands exactly on the target.
            diff = Math.signum(diff) * maxChange;
        }
        
        // Set new pitch
        CLIENT.field_1724.method_36457(currentPitch + diff);
    }

    // Ground detection - scans straight down for the first non-air block
    private double calculateGroundDistance() {
        class_746 player = CLIENT.field_1724;
        class_638 world = CLIENT.field_1687;
        
        // 100 is above CLIMB_DISTANCE_THRESHOLD, so a missing player or world never triggers a
        // pull-up.
        if (player == null || world == null) return 100.0; // Default large distance
        
        double playerX = player.method_23317();
        double playerY = player.method_23318();
        double playerZ = player.method_23321();
        
        // Cast down to detect ground (check for non-air blocks below player)
        for (int i = 0; i < 20; i++) { // Check up to 20 blocks down
            // floor, not a plain cast, so negative coordinates pick the right block: -0.5 floors
            // to -1, while a cast gives 0.
            int checkY = (int)Math.floor(playerY) - i;
            
            // Check if we've reached the bottom of the world
            if (checkY < world.method_31607()) {
                // Reports the height above the world bottom instead of scanning past it.
                return playerY - world.method_31607();
            }
            
            class_2338 pos = new class_2338((int)Math.floor(playerX), checkY, (int)Math.floor(playerZ));
            class_2680 state = world.method_8320(pos);
            
            if (!state.method_26215()) {
                // Example: playerY 70.3 with the first hit at checkY 67 gives 70.3 - 68 = 2.3.
                return playerY - (checkY + 1); // Distance to block top
            }
        }
        
        // 20 stays above the 4-block threshold, so no ground in range means no pull-up.
        return 20.0; // No ground nearby
    }

    public static void toggleMod() {
        modEnabled = !modEnabled;
        if (CLIENT.field_1724 != null) {
            CLIENT.field_1724.method_7353(
                class_2561.method_43470("Elytra Pilot: " + (modEnabled ? "Enabled" : "Disabled")),
                true
            );
        }
    }
}
