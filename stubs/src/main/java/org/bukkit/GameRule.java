// Stand-in for Paper.
package org.bukkit;

public record GameRule<T>(T defaultValue) {
}
