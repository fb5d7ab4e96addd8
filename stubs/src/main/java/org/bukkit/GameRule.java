// Stand-in for Paper.
package org.bukkit;

public class GameRule<T> {
}
