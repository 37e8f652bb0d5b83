// A plain stand-in for Forge's FluidStack: it holds an amount only.
package net.minecraftforge.fluids;

public class FluidStack {
    private final int amount;

    public FluidStack(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isEmpty() {
        return amount <= 0;
    }

    public FluidStack copy() {
        return new FluidStack(amount);
    }
}
