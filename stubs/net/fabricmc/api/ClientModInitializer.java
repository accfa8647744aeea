// Replacement for the loader's client entrypoint type, written from the mod's use; not the loader's code.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
