/*
 * Fabric data-generation entry point whose hook does nothing, so this mod contributes no generated
 * data.
 */
package net.jalrano.elytrapilot;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class ElytrapilotmodDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		// No data generation needed
    }
}
