// Stand-in for NeoForge (FML).
package net.neoforged.fml;

public record ModContainer(net.neoforged.bus.api.IEventBus getEventBus) {
}
