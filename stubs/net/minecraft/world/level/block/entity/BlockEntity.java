// A plain stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity {
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Always empty here, ignoring both arguments; Forge's version returns any capabilities
        // attached to the block entity.
        return LazyOptional.empty();
    }
}
