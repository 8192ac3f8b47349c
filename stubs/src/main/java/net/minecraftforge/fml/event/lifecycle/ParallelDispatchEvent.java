// Stand-in for Forge's ParallelDispatchEvent: a setup event whose enqueued work the host runs after it.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable runnable) {
        work.add(runnable);
    }

    /** The host's part: runs the enqueued work. */
    public void runWork() {
        work.forEach(Runnable::run);
    }
}
