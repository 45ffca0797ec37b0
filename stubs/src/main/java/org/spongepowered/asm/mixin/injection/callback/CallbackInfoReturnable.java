// Stand-in for Mixin's CallbackInfoReturnable.
package org.spongepowered.asm.mixin.injection.callback;

/**
 * Unlike Mixin's, cancel and setReturnValue never throw when the injection is not cancellable.
 */
public class CallbackInfoReturnable<R> {
    public R returnValue;
    public boolean cancelled;

    public void setReturnValue(R returnValue) {
        this.returnValue = returnValue;
        cancel();
    }

    public void cancel() {
        cancelled = true;
    }
}
