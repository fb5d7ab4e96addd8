// Stand-in for Fabric API.
package net.fabricmc.fabric.api.networking.v1;

/** A type the join callback names; a player's payloads go through ServerPlayNetworking here. */
public interface PacketSender {
}
