// Stand-in for Forge's FMLConstructModEvent: queued work waits until the host runs it.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FMLConstructModEvent {
    private final List<Runnable> work = new ArrayList<>();

    /**
     * Returns nothing here; Forge returns a CompletableFuture.
     */
    public void enqueueWork(Runnable work) {
        this.work.add(work);
    }

    /** The host runs the queued work once the mods are constructed. */
    public void runQueuedWork() {
        work.forEach(Runnable::run);
        work.clear();
    }
}
