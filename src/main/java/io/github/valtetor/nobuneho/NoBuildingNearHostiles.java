/*
 * Entry point that Forge constructs for the mod; its constructor registers the common config spec
 * and a factory that builds the mod's config screen.
 */
package io.github.valtetor.nobuneho;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(NoBuildingNearHostiles.MODID)
public class NoBuildingNearHostiles {
    public static final String MODID = "no_building_near_hostiles";

    public NoBuildingNearHostiles() {
        // A COMMON config is kept in one file named MODID-common.toml.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Config button in the mods list
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new ConfigScreen()));
    }
}
