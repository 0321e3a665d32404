// Stand-in for Forge's MinecraftForge: its game event bus, on which this stand-in posts nothing.
package net.minecraftforge.common;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    public static class EventBus {
        public void register(Object target) {
        }
    }
}
