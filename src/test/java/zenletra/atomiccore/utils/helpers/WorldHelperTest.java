/*
 * Checks that WorldHelper's energy, fluid and item transfers move only what the target can take.
 * Each test runs two Store block entities. Store answers every capability with itself and keeps
 * one shared counter, so the test can read what moved straight from the stored field. Store also
 * records the face it was last asked on, so the tests can also check which side of the target the
 * helper queried.
 */
package zenletra.atomiccore.utils.helpers;

import static org.junit.Assert.assertEquals;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import org.junit.Test;

public class WorldHelperTest {
    // A block entity whose single store serves as its energy, fluid and item handler.
    static class Store extends BlockEntity implements IEnergyStorage, IFluidHandler, IItemHandler {
        /**
         * One counter backs all three handler roles, so energy, fluid and item amounts all draw on
         * the same stored value.
         */
        int stored, capacity;
        /**
         * UP is only a starting mark: getCapability overwrites it, so a test that still sees UP
         * knows the target was never queried.
         */
        Direction side = Direction.UP;

        Store(int stored, int capacity) {
            this.stored = stored;
            this.capacity = capacity;
        }

        /**
         * Returns this store for every capability key and records the requested face, which may be
         * null.
         */
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            this.side = side;
            return LazyOptional.of(() -> (T) this);
        }

        public int receiveEnergy(int maxReceive, boolean simulate) {
            // Takes the smaller of the offer and the free room: with 0 of 40 stored and 100
            // offered, it takes 40. A simulated call reports the same figure but leaves stored
            // alone.
            int taken = Math.min(maxReceive, capacity - stored);
            stored += simulate ? 0 : taken;
            return taken;
        }

        public int extractEnergy(int maxExtract, boolean simulate) {
            int given = Math.min(maxExtract, stored);
            stored -= simulate ? 0 : given;
            return given;
        }

        public int fill(FluidStack resource, FluidAction action) {
            return receiveEnergy(resource.getAmount(), action == FluidAction.SIMULATE);
        }

        public FluidStack drain(int maxDrain, FluidAction action) {
            return new FluidStack(extractEnergy(maxDrain, action == FluidAction.SIMULATE));
        }

        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // Returns the part of the offer that did not fit: 16 offered with room for 12 leaves a
            // remainder of 4.
            return new ItemStack(stack.m_41613_() - receiveEnergy(stack.m_41613_(), simulate));
        }

        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return new ItemStack(extractEnergy(amount, simulate));
        }
    }

    @Test
    public void energyMovesOnlyWhatTheTargetTakes() {
        Store from = new Store(60, 60), to = new Store(0, 40);
        // A zero amount is expected to move nothing and never touch the target.
        WorldHelper.doEnergyInteraction(from, to, Direction.NORTH, 0);
        // A plain BlockEntity offers no capabilities, so nothing may leave the source.
        WorldHelper.doEnergyInteraction(from, new BlockEntity() {}, Direction.NORTH, 100);
        assertEquals(60, from.stored);
        assertEquals(Direction.UP, to.side);
        // 100 is allowed but the target has room for only 40, so the source drops from 60 to 20.
        WorldHelper.doEnergyInteraction(from, to, Direction.NORTH, 100);
        assertEquals(20, from.stored);
        assertEquals(40, to.stored);
        assertEquals(Direction.SOUTH, to.side);
    }

    @Test
    public void fluidMovesOnlyWhatTheTargetTakes() {
        Store from = new Store(60, 60), to = new Store(0, 40);
        // A null side is passed through unchanged, which is why the target records null below.
        WorldHelper.doFluidInteraction(from, to, null, 0);
        assertEquals(Direction.UP, to.side);
        WorldHelper.doFluidInteraction(from, to, null, 100);
        assertEquals(20, from.stored);
        assertEquals(40, to.stored);
        assertEquals(null, to.side);
    }

    @Test
    public void itemsMoveOnlyWhatTheTargetTakes() {
        // Room in the target, then what the source keeps of the 16 it offers.
        for (int[] c : new int[][] {{12, 4}, {64, 0}, {0, 16}}) {
            // The source offers 16. Room for 12 leaves it 4, room for 64 leaves 0, and no room
            // leaves all 16.
            Store from = new Store(16, 16), to = new Store(0, c[0]);
            WorldHelper.doItemInteraction(from, to, Direction.WEST, 0, 1, 64);
            assertEquals(c[1], from.stored);
            assertEquals(Direction.EAST, to.side);
        }
    }
}
