/*
 * Moves energy, fluid or items from one block entity to another, at most maxTransfer units per
 * call, through Forge capabilities. Each method reads the source handler on sideFrom and the
 * target handler on the side that m_122424_ gives, with null kept as null. It runs only when both
 * handlers are present. It takes from the source first as a simulation, inserts into the target
 * for real, then takes from the source only what the target accepted.
 */
package zenletra.atomiccore.utils.helpers;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public final class WorldHelper {
    public static void doEnergyInteraction(BlockEntity entityFrom, BlockEntity entityTo, Direction sideFrom, int maxTransfer) {
        // A zero or negative limit skips the transfer entirely, before any capability is looked
        // up.
        if (maxTransfer > 0) {
            LazyOptional<IEnergyStorage> handlerFrom = entityFrom.getCapability(CapabilityEnergy.ENERGY, sideFrom);
            LazyOptional<IEnergyStorage> handlerTo = entityTo.getCapability(CapabilityEnergy.ENERGY, sideFrom == null ? null : sideFrom.m_122424_());

            handlerFrom.ifPresent(from -> handlerTo.ifPresent(to -> {
                int drain = from.extractEnergy(maxTransfer, true);
                if (drain > 0) {
                    int filled = to.receiveEnergy(drain, false);
                    // The source loses only what the target took: with maxTransfer 100, a source
                    // able to give 60 and a target that takes 40, exactly 40 is extracted.
                    from.extractEnergy(filled, false);
                }
            }));
        }
    }

    public static void doFluidInteraction(BlockEntity entityFrom, BlockEntity entityTo, Direction sideFrom, int maxTransfer) {
        if (maxTransfer > 0) {
            LazyOptional<IFluidHandler> handlerFrom = entityFrom.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, sideFrom);
            LazyOptional<IFluidHandler> handlerTo = entityTo.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, sideFrom == null ? null : sideFrom.m_122424_());

            handlerFrom.ifPresent(from -> handlerTo.ifPresent(to -> {
                FluidStack drain = from.drain(maxTransfer, IFluidHandler.FluidAction.SIMULATE);
                if (!drain.isEmpty()) {
                    // A copy of the simulated stack goes to the target, so drain itself is never
                    // handed over; the amount filled then decides how much is drained by amount.
                    int filled = to.fill(drain.copy(), IFluidHandler.FluidAction.EXECUTE);
                    from.drain(filled, IFluidHandler.FluidAction.EXECUTE);
                }
            }));
        }
    }

    public static void doItemInteraction(BlockEntity entityFrom, BlockEntity entityTo, Direction sideFrom, int slotFrom, int slotTo, int maxTransfer) {
        if (maxTransfer > 0) {
            LazyOptional<IItemHandler> handlerFrom = entityFrom.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, sideFrom);
            LazyOptional<IItemHandler> handlerTo = entityTo.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, sideFrom == null ? null : sideFrom.m_122424_());

            handlerFrom.ifPresent(from -> handlerTo.ifPresent(to -> {
                ItemStack drain = from.extractItem(slotFrom, maxTransfer, true);

                // Nothing is inserted when the simulated stack is null or m_41619_ holds on it.
                if (drain != null && !drain.m_41619_()) {
                    ItemStack remainder = to.insertItem(slotTo, drain, false);

                    // Only extract what the target actually accepted
                    if (!remainder.equals(drain, false)) {
                        // When m_41619_ holds on the returned remainder, the whole simulated
                        // m_41613_ is extracted; otherwise the remainder's m_41613_ is subtracted,
                        // so 16 offered with 4 returned extracts 12.
                        from.extractItem(slotFrom, remainder.m_41619_() ? drain.m_41613_() : drain.m_41613_() - remainder.m_41613_(),false);
                    }
                }
            }));
        }
    }
}
