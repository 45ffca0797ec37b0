// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class BuiltInRegistries {
    public static final EntityTypes f_256780_ = type -> new ResourceLocation(type.id());

    public interface EntityTypes {
        ResourceLocation m_7981_(EntityType type);
    }
}
