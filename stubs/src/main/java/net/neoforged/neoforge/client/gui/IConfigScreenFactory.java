// Stand-in for NeoForge.
package net.neoforged.neoforge.client.gui;

import net.minecraft.*;

public interface IConfigScreenFactory {
    class_437 createScreen(class_310 minecraft, class_437 modListScreen);
}
