// Stand-in for Forge's IModBusEvent: marks an event of the mod bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
