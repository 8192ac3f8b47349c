// Stand-in for Forge's DeferredRegister: entries for one registry, registered once it is attached to a mod bus; the mod adds none.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>();
    }

    /** With no entries there is nothing to register on the bus. */
    public void register(IEventBus bus) {
    }
}
